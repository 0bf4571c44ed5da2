package unnamed;

/** A paired controller as the display keeps it: only the SHA-256 hash of its token is stored. */
public final class PairedController {
    public final String controllerId;
    public final String displayName;
    public final byte[] tokenHash;
    public final String fingerprint;
    public final long pairedAt;

    public PairedController(String controllerId, String displayName, byte[] tokenHash, String fingerprint, long pairedAt) {
        this.controllerId = controllerId;
        this.displayName = displayName;
        this.tokenHash = tokenHash;
        this.fingerprint = fingerprint;
        this.pairedAt = pairedAt;
    }
}
