// Stand-in for the image loader's file-system path.
package unnamed;

public final class ImageLocation {
    public final String path;

    public ImageLocation(String path) {
        this.path = path;
    }

    public String asString() {
        return path;
    }
}
