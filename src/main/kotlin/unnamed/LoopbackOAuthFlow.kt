package unnamed

import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.util.Base64
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.SocketTimeoutException
import java.security.MessageDigest
import java.security.SecureRandom

class LoopbackOAuthFlow(
    private val owner: ImageFetcher,
    private val clientId: String,
    private val context: Context,
) {
    suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope): String {
        val profile = owner.source
        // 32 random bytes encode to a 43-character URL-safe string with no padding or line breaks,
        // which is within the PKCE verifier length range.
        val verifier = Base64.encodeToString(
            ByteArray(32).also { SecureRandom().nextBytes(it) },
            Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP,
        )
        // The redirect echoes the state back, and only requests that carry it are accepted below.
        val state = Base64.encodeToString(
            ByteArray(32).also { SecureRandom().nextBytes(it) },
            Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP,
        )
        // The S256 challenge is the SHA-256 of the verifier text, base64url-encoded without
        // padding; the verifier itself is sent only in the token request.
        val challenge = Base64.encodeToString(
            MessageDigest.getInstance("SHA-256")
                .digest(verifier.toByteArray(Charsets.DEFAULT)),
            Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP,
        )
        val authorizationUri = Uri.parse(profile.authorizationEndpoint).buildUpon()
            .appendQueryParameter("client_id", clientId)
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("redirect_uri", "http://localhost:53682/")
            .appendQueryParameter("scope", profile.scopes)
            .appendQueryParameter("state", state)
            .appendQueryParameter("code_challenge", challenge)
            .appendQueryParameter("code_challenge_method", "S256")
            .build()
        return ServerSocket().use { server ->
            server.reuseAddress = true
            // The socket is bound before the authorization page opens, so the listener already
            // exists when the browser redirects; the backlog allows 4 pending connections.
            server.bind(
                InetSocketAddress(
                    InetAddress.getByName("127.0.0.1"),
                    53682,
                ),
                4,
            )
            // accept() gives up after one second, so the loop can recheck the deadline and
            // cancellation between connections.
            server.soTimeout = 1_000
            BuildSchemaSelector.withDispatcher(
                UiDispatchers.MAIN,
                OpenAuthorizationPage(context, authorizationUri, null),
            )
            // 180_000 ms is three minutes, counted from just after the page is opened.
            val deadline = SystemClock.elapsedRealtime() + 180_000L
            var callback: Uri? = null
            // Each pass waits for the redirect while callback is null, and exchanges its code once
            // it is set; a missed deadline and a callback without a code both fall through to the
            // throw.
            while (true) {
                val current = callback
                if (current == null) {
                    if (SystemClock.elapsedRealtime() < deadline) {
                        CancellationCheck.ensureActive(scope.coroutineContext)
                        val socket = try {
                            server.accept()
                        } catch (timeout: SocketTimeoutException) {
                            continue
                        }
                        try {
                            socket.use {
                                // A client that stalls longer than this makes the read fail, and
                                // it is dropped by the IOException handler below.
                                socket.soTimeout = 1_000
                                val input = socket.getInputStream()
                                // Request line: "GET /?code=...&state=... HTTP/1.1"
                                val path = ImageFetcher.readFirstLine(input).split(' ').getOrNull(1) ?: ""
                                // Header lines are read and discarded up to the blank line, at
                                // most 40 of them, before the response is written.
                                var headerCount = 0
                                while (headerCount < 40 && ImageFetcher.readFirstLine(input).isNotEmpty()) {
                                    headerCount++
                                }
                                // Only root paths with a query are parsed; for example, a browser
                                // fetching /favicon.ico gets null here and so receives 400.
                                val requestUri = if (path.startsWith("/?")) Uri.parse("http://localhost$path") else null
                                val stateMatches = requestUri?.getQueryParameter("state") == state
                                val message = if (stateMatches) "Return to Lumaview to continue." else "Request ignored."
                                val output = socket.getOutputStream()
                                val status = if (stateMatches) "200 OK" else "400 Bad Request"
                                output.write(
                                    ("HTTP/1.1 " + status +
                                        "\r\nContent-Type: text/plain\r\nCache-Control: no-store\r\nConnection: close\r\nContent-Length: " +
                                        message.length + "\r\n\r\n" + message).toByteArray(Charsets.DEFAULT),
                                )
                                // Setting callback makes the next pass take the token-exchange
                                // branch.
                                if (stateMatches) {
                                    callback = requestUri
                                }
                            }
                        } catch (dropped: IOException) {
                            // A client that stalls, closes or resets is dropped; keep waiting for
                            // the redirect.
                        }
                        continue
                    }
                } else {
                    val code = current.getQueryParameter("code")
                    if (code != null) {
                        // Uri.Builder is used only to produce a percent-encoded query string,
                        // which is posted as a form body rather than JSON.
                        val form = Uri.Builder()
                            .appendQueryParameter("grant_type", "authorization_code")
                            .appendQueryParameter("client_id", clientId)
                            .appendQueryParameter("redirect_uri", "http://localhost:53682/")
                            .appendQueryParameter("code", code)
                            .appendQueryParameter("code_verifier", verifier)
                            .build()
                            .encodedQuery
                            .orEmpty()
                        // The access_token is returned out of use, which closes the server socket
                        // after the token request completes.
                        return@use ImageFetcher.requestJson(
                            owner, url = profile.tokenEndpoint,
                            requestBody = form, jsonBody = false,
                        ).getString("access_token")
                    }
                }
                throw IOException("Sign-in was cancelled or timed out.")
            }
            @Suppress("UNREACHABLE_CODE")
            throw IllegalStateException()
        }
    }
}
