// Stand-in for the image loader's request as the Kotlin code passes it: the data to load, the loader that runs it and the request headers.
package unnamed;

import java.util.Map;

public final class Request {
    public final Object data;
    public final Loader loader;
    public final Map<String, String> headers;

    public Request(Object data, Loader loader, Map<String, String> headers) {
        this.data = data;
        this.loader = loader;
        this.headers = headers;
    }
}
