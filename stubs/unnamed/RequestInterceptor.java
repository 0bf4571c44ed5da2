// Stand-in for an image session's interceptor: it handles a prepared request in place of the loader.
package unnamed;

public interface RequestInterceptor {
    Object handle(Loader loader, ImageConfig request);
}
