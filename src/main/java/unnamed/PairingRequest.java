package unnamed;

/** What a controller sends to pair: the session, the code it was given and who it is. */
public final class PairingRequest {
    public final String sessionId;
    public final String code;
    public final String controllerId;
    public final String controllerName;
    public final String publicKeyHash;

    public PairingRequest(String sessionId, String code, String controllerId, String controllerName, String publicKeyHash) {
        this.sessionId = sessionId;
        this.code = code;
        this.controllerId = controllerId;
        this.controllerName = controllerName;
        this.publicKeyHash = publicKeyHash;
    }
}
