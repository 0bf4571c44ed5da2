// Stand-in for an error result rewrapped with merged headers (null when it had none).
package unnamed;

import java.util.Map;

public final class WrappedError {
    public final Map<String, String> headers;
    public final ErrorResult result;

    public WrappedError(Map<String, String> headers, ErrorResult result) {
        this.headers = headers;
        this.result = result;
    }
}
