// Stand-in for a failed executed result and its response headers (may be null).
package unnamed;

import java.util.Map;

public final class ErrorResult {
    public final Map<String, String> headers;

    public ErrorResult(Map<String, String> headers) {
        this.headers = headers;
    }
}
