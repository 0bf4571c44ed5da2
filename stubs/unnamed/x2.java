// Stand-in for Google sign-in's AuthorizationResult: the access token granted. authorize is the sign-in itself:
// the cloud stand-in (CloudServer) issues the token; without it running, sign-in fails.
package unnamed;

public final class x2 {
    private final String accessToken;

    public x2(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public static x2 authorize() {
        CloudServer server = CloudServer.running;
        if (server == null) throw new IllegalStateException("Google sign-in is not available.");
        return new x2(server.issueToken());
    }
}
