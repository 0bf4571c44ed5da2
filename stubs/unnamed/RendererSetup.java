// Stand-in for the media library's renderer configuration (only named by its holders).
package unnamed;

public final class RendererSetup {
}
