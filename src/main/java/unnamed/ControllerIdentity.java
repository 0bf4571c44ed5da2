package unnamed;

/** A controller that proved the pairing code and waits for its session to be consumed. */
public final class ControllerIdentity {
    public final String sessionId;
    public final String controllerId;
    public final String displayName;
    public final String fingerprint;
    public final long verifiedAt;

    public ControllerIdentity(String sessionId, String controllerId, String displayName, String fingerprint, long verifiedAt) {
        this.sessionId = sessionId;
        this.controllerId = controllerId;
        this.displayName = displayName;
        this.fingerprint = fingerprint;
        this.verifiedAt = verifiedAt;
    }
}
