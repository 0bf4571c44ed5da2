package unnamed;

/** A pairing request whose code and identity checked out; the controller now waits for approval. */
public final class PairingSuccess implements PairingContent {
    public final ControllerIdentity request;

    public PairingSuccess(ControllerIdentity request) {
        this.request = request;
    }
}
