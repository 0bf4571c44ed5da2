// Stand-in for the media library's renderer capabilities listener (only named by its holders).
package unnamed;

public interface RendererListener {
}
