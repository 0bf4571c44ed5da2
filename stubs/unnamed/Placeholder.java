// Stand-in for the image loader's placeholder image.
package unnamed;

public interface Placeholder {
}
