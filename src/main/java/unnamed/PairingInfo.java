package unnamed;

/** A pairing session as published by the display: where to connect, the six-digit code and its expiry. */
public final class PairingInfo {
    public final String sessionId;
    public final String displayDeviceId;
    public final String host;
    public final int port;
    public final String code;
    public final long expiresAtMillis;

    public PairingInfo(String sessionId, String displayDeviceId, String host, int port, String code, long expiresAtMillis) {
        this.sessionId = sessionId;
        this.displayDeviceId = displayDeviceId;
        this.host = host;
        this.port = port;
        this.code = code;
        this.expiresAtMillis = expiresAtMillis;
    }
}
