// Stand-in for the image loader's file-backed image source: location is its path.
package unnamed;

public final class ImageSource {
    public final ImageLocation location;

    public ImageSource(ImageLocation location) {
        this.location = location;
    }
}
