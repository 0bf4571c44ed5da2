// Stand-in for an image session's error state: the resolved error content (may be null) and the response.
package unnamed;

public final class ErrorOutcome {
    public final Object resolved;
    public final ErrorResponse response;

    public ErrorOutcome(Object resolved, ErrorResponse response) {
        this.resolved = resolved;
        this.response = response;
    }
}
