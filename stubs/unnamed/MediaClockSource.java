// Stand-in for the media library's media clock (only named by its holders).
package unnamed;

public interface MediaClockSource {
}
