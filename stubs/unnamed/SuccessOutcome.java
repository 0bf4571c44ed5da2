// Stand-in for an image session's success state: the resolved content and the response.
package unnamed;

public final class SuccessOutcome {
    public final Object resolved;
    public final SuccessResponse response;

    public SuccessOutcome(Object resolved, SuccessResponse response) {
        this.resolved = resolved;
        this.response = response;
    }
}
