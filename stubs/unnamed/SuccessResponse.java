// Stand-in for the image loader's success result: the loaded content and the request it came from.
package unnamed;

public final class SuccessResponse implements Response {
    public final Object content;
    public final ImageConfig request;

    public SuccessResponse(Object content, ImageConfig request) {
        this.content = content;
        this.request = request;
    }
}
