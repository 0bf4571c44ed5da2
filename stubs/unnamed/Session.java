// Stand-in for an image session (the owner of one load): its optional interceptor, how it prepares a request and where the outcome goes, and its flags.
package unnamed;

public interface Session {
    RequestInterceptor getInterceptor();

    ImageConfig prepareRequest(Object data, boolean intercepted);

    void setOutcome(Object outcome);

    /** Whether the session has the given flag set. */
    boolean isFlagSet(byte flag);
}
