// Stand-in for Google sign-in's AuthorizationResult: the access token granted. authorize is the sign-in itself:
// the cloud stand-in (CloudServer) issues the token; without it running, sign-in fails.
package unnamed;

public final class AuthorizationResult {
    private final String accessToken;

    public AuthorizationResult(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public static AuthorizationResult authorize() {
        CloudServer server = CloudServer.running;
        if (server == null) throw new IllegalStateException("Google sign-in is not available.");
        return new AuthorizationResult(server.issueToken());
    }
}
