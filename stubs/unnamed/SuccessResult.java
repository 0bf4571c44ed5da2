// Stand-in for a successful executed result and its response headers.
package unnamed;

import java.util.Map;

public final class SuccessResult {
    public final Map<String, String> headers;

    public SuccessResult(Map<String, String> headers) {
        this.headers = headers;
    }
}
