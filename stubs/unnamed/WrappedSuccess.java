// Stand-in for a success result rewrapped with merged headers.
package unnamed;

import java.util.Map;

public final class WrappedSuccess {
    public final Map<String, String> headers;
    public final SuccessResult result;

    public WrappedSuccess(Map<String, String> headers, SuccessResult result) {
        this.headers = headers;
        this.result = result;
    }
}
