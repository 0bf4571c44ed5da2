// Stand-in for the image loader's error result: the error content (may be null) and the request it came from.
package unnamed;

public final class ErrorResponse implements Response {
    public final Object content;
    public final ImageConfig request;

    public ErrorResponse(Object content, ImageConfig request) {
        this.content = content;
        this.request = request;
    }
}
