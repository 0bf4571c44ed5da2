package unnamed;

/** A pairing session waiting for its controller: the salted proof of its code, expiry and attempts. */
public final class PendingSession {
    public final byte[] salt;
    public final byte[] proof;
    public final long expiresAt;
    public int attempts;
    public ControllerIdentity pendingController;

    public PendingSession(byte[] salt, byte[] proof, long expiresAt) {
        this.salt = salt;
        this.proof = proof;
        this.expiresAt = expiresAt;
    }
}
