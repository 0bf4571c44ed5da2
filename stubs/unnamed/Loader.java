// Stand-in for the image loader: executes a prepared request into a success or error response.
package unnamed;

public interface Loader {
    Response execute(ImageConfig request);
}
