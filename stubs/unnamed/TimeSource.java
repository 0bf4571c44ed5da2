// Stand-in for the media library's clock (only named by its holders).
package unnamed;

public interface TimeSource {
}
