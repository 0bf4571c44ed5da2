/*
 * Pairs this device as a controller with a display over TLS, using a six-digit code in a
 * three-round exchange handled by LanPairingServer, then stores the display's details and an
 * encrypted credential. invoke has create build a fresh task holding the launch scope, then runs
 * invokeSuspend once. That method validates input, handshakes, sends hello, reads the challenge,
 * proves the code, sends pair, waits for the paired reply and saves the record to the
 * "lan_pairing" preferences. Protocol failures surface as IOExceptions carrying user-facing text,
 * and the socket is closed on every exit once it exists.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.UUID;

import javax.net.ssl.SSLSocket;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

public final class PairDisplayTask extends SuspendLambda implements Callback {
    /**
     * Holds the CoroutineScope passed to create; invokeSuspend reads it back as the launch scope.
     */
    public Object result;
    public final String $host;
    public final int $port;
    public final String $pairingCode;
    public final Context $context;

    public PairDisplayTask(String host, int port, String pairingCode, Context context, Continuation continuation) {
        super(2, continuation);
        this.$host = host;
        this.$port = port;
        this.$pairingCode = pairingCode;
        this.$context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope $this$launch = (CoroutineScope) obj;
        // Each call builds a new task through create, so separate launches never share the result
        // field; Unit is the first resume value.
        return ((PairDisplayTask) create((Continuation) obj2, $this$launch)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation object, Object object2) {
        String str = this.$pairingCode;
        Context context = this.$context;
        PairDisplayTask task = new PairDisplayTask(this.$host, this.$port, str, context, object);
        task.result = object2;
        return task;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        try {
            ResultKt.throwOnFailure(object);
            CoroutineScope $this$launch = (CoroutineScope) this.result;
            String host = this.$host;
            // 253 characters is the longest DNS host name, so blank or longer names are rejected
            // before any network work.
            if (TextUtils.isBlank(host) || host.length() > 253) {
                Preconditions.illegalArgument("Enter the display's IP address or host name.");
                return null;
            }
            int port = this.$port;
            // Accepts 1 through 65535: 443 passes, while 0 and 65536 are rejected.
            if (port < 1 || port >= 65536) {
                Preconditions.illegalArgument("Enter a valid port.");
                return null;
            }
            String code = this.$pairingCode;
            if (code.length() != 6) {
                Preconditions.illegalArgument("Enter the six-digit pairing code shown on the display.");
                return null;
            }
            // Each character must lie in '0'..'9', since ':' follows '9' in ASCII; "12a456" fails
            // at index 2 because 'a' is above ':'.
            for (int i = 0; i < code.length(); i++) {
                char ch = code.charAt(i);
                if (ch < '0' || ch >= ':') {
                    Preconditions.illegalArgument("Enter the six-digit pairing code shown on the display.");
                    return null;
                }
            }
            SSLSocket socket = (SSLSocket) LanPairingServer.INSTANCE.createSslContext().getSocketFactory().createSocket();
            try {
                // Both connect and every later read wait at most 5 seconds, so an unreachable
                // display fails quickly.
                socket.connect(new InetSocketAddress(host, port), 5_000);
                socket.setSoTimeout(5_000);
                ArrayList enabledProtocols = new ArrayList();
                // Keeps only TLSv1.3 and TLSv1.2 from what the socket supports; if neither is
                // supported, the enabled list is empty.
                for (String name : socket.getSupportedProtocols()) {
                    if (Intrinsics.areEqual(name, "TLSv1.3") || Intrinsics.areEqual(name, "TLSv1.2")) {
                        enabledProtocols.add(name);
                    }
                }
                socket.setEnabledProtocols((String[]) enabledProtocols.toArray(new String[0]));
                socket.startHandshake();
                LanPairingServer lanPairingServer = LanPairingServer.INSTANCE;
                // The display's identity is the SHA-256 hex of its first peer certificate, read
                // after the handshake so the session has peer certificates.
                Certificate[] peerCertificates = socket.getSession().getPeerCertificates();
                byte[] encoded = ((Certificate) ArrayUtil.first(peerCertificates)).getEncoded();
                String fingerprint = LanPairingServer.sha256Hex(encoded);
                // The controller's own certificate hash forms its identity; with no local
                // certificate, pairing stops with an IOException.
                Certificate[] localCertificate = socket.getSession().getLocalCertificates();
                Certificate controllerCertificate = (localCertificate == null || localCertificate.length == 0) ? null : localCertificate[0];
                byte[] controllerEncoded = controllerCertificate == null ? null : controllerCertificate.getEncoded();
                if (controllerEncoded == null) {
                    throw new IOException("The local TLS certificate is missing.");
                }
                String controllerHash = LanPairingServer.sha256Hex(controllerEncoded);
                String controllerFingerprint = fingerprint;
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(socket.getOutputStream());
                BufferedInputStream bufferedInputStream = new BufferedInputStream(socket.getInputStream());
                // Both identity strings feed every round of the code-based exchange, tying it to
                // these two certificate hashes.
                String controllerIdentity = "controller:" + controllerHash;
                String displayIdentity = "display:" + controllerFingerprint;
                PairingState pairingStateNewPairingState = LanPairingServer.createParticipant(controllerIdentity, code);
                JSONObject jsonObjectPut = new JSONObject().put("version", 3).put("type", "hello").put("round1", LanPairingServer.buildRound1Payload(pairingStateNewPairingState));
                LanPairingServer.writeMessage(bufferedOutputStream, jsonObjectPut);
                // Each reply is read as one line, with 8_192 passed to readLine as the limit.
                String display = LanPairingServer.readLine(bufferedInputStream, 8_192);
                JSONObject challenge = new JSONObject(display);
                String challengeSessionId = challenge.optString("sessionId");
                // The challenge needs type "challenge" and a sessionId of exactly 32 lowercase hex
                // characters; otherwise the display's own error text, or a default, becomes the
                // IOException message.
                if (!Intrinsics.areEqual(challenge.optString("type"), "challenge") || !challengeSessionId.matches("[a-f0-9]{32}")) {
                    String strOptString = challenge.optString("error", "The display returned an invalid pairing challenge.");
                    throw new IOException(strOptString);
                }
                JSONObject displayRound1 = challenge.getJSONObject("round1");
                LanPairingServer.validateRound1(pairingStateNewPairingState, displayIdentity, displayRound1);
                // Round 2 runs over the same streams and yields the keying material that both
                // round-3 proofs are computed from.
                BigInteger keyingMaterial = LanPairingServer.exchangeRound2(pairingStateNewPairingState, displayIdentity, bufferedInputStream, bufferedOutputStream);
                // Our proof is computed here, but it is sent only in the later pair message, after
                // the display's proof has been checked.
                String challengeProofHex = ((BigInteger) pairingStateNewPairingState.createRound3Payload(keyingMaterial).macTag).toString(16);
                String confirm = LanPairingServer.readLine(bufferedInputStream, 8_192);
                JSONObject confirmation = new JSONObject(confirm);
                if (!Intrinsics.areEqual(confirmation.optString("type"), "confirm")) {
                    String strOptString2 = confirmation.optString("error", "The display could not confirm the pairing code.");
                    throw new IOException(strOptString2);
                }
                try {
                    String proof = confirmation.getString("proof");
                    // parseHexNumber turns the display's hex proof into a BigInteger. A
                    // PairingFailure from validation means the codes differ and is reported as a
                    // mismatch; other exceptions propagate unchanged.
                    BigInteger displayProof = LanPairingServer.parseHexNumber(proof, true);
                    pairingStateNewPairingState.validateRound3Payload(new Round3Payload(displayIdentity, displayProof), keyingMaterial);
                } catch (PairingFailure unused) {
                    throw new IOException("The pairing code does not match the display. Check the code and try again.");
                }
                SharedPreferences controllerStorage = this.$context.getApplicationContext().getSharedPreferences("lan_pairing", Context.MODE_PRIVATE);
                // The controller device id is created once as "pl-" plus a random UUID, then
                // reused on later pairings.
                String controllerDeviceId = controllerStorage.getString("device_id", null);
                if (controllerDeviceId == null) {
                    controllerDeviceId = "pl-" + UUID.randomUUID();
                    controllerStorage.edit().putString("device_id", controllerDeviceId).apply();
                }
                JSONObject pairMessagePut = new JSONObject().put("type", "pair").put("proof", challengeProofHex).put("controllerDeviceId", controllerDeviceId);
                String str = Build.MODEL;
                // The controller name is the device model cut to 80 characters, with a fixed
                // fallback when that is blank.
                String strTruncate = TextUtils.take(str, 80);
                if (TextUtils.isBlank(strTruncate)) {
                    strTruncate = "EvnoMex controller";
                }
                LanPairingServer.writeMessage(bufferedOutputStream, pairMessagePut.put("controllerName", strTruncate));
                // The read timeout rises to 125 seconds for the paired reply, which leaves time
                // for approval on the display.
                socket.setSoTimeout(125_000);
                String paired = LanPairingServer.readLine(bufferedInputStream, 8_192);
                JSONObject response = new JSONObject(paired);
                if (!Intrinsics.areEqual(response.optString("type"), "paired")) {
                    String strOptString3 = response.optString("error", "Pairing was not approved on the display.");
                    throw new IOException(strOptString3);
                }
                String authToken = response.optString("token");
                // Token length must be 40 through 100: 39 or 101 characters throw, while 40 and
                // 100 pass.
                if (40 > authToken.length() || authToken.length() >= 101) {
                    throw new IOException("Display returned an invalid pairing credential.");
                }
                String encryptedToken = LanPairingServer.encryptToken(authToken);
                String displayDeviceId = response.getString("displayDeviceId");
                // Looks up any saved record for this display id, so that its stored name can be
                // kept.
                JSONObject existingDisplay = (JSONObject) LanPairingServer.loadPairedDisplays(this.$context).get(displayDeviceId);
                SharedPreferences.Editor editor = controllerStorage.edit();
                String displayKey = "display_v2_" + displayDeviceId;
                // A non-blank name stored from an earlier pairing wins over the one the display reports.
                String existingName = existingDisplay == null ? null : existingDisplay.optString("displayName");
                String storedName = (existingName == null || TextUtils.isBlank(existingName)) ? response.optString("displayName", "EvnoMex display") : existingName;
                // Stored under "display_v2_" plus the id, this record replaces any earlier one. It
                // holds host, port, session id, the display certificate fingerprint, upload port
                // and the token in encrypted form only.
                editor.putString(displayKey, new JSONObject().put("host", host).put("port", port).put("sessionId", challengeSessionId).put("fingerprint", controllerFingerprint).put("deviceId", response.optString("displayDeviceId")).put("encryptedToken", encryptedToken).put("uploadPort", response.optInt("uploadPort")).put("displayName", storedName).toString()).apply();
                // The returned message uses the name the display reported, even when an older
                // stored name was kept.
                String reportedName = response.optString("displayName", "EvnoMex display");
                LanPairingServer.refreshDiscoveredDisplays(this.$context);
                return "Paired with " + reportedName + ".";
            } finally {
                try {
                    // Close errors are swallowed, so they cannot replace the result or the
                    // exception already in flight.
                    socket.close();
                } catch (Throwable th) {
                }
            }
        } catch (Throwable undeclared) {
            // Any Throwable, checked or not, reaches the caller unchanged.
            throw sneakyRethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them on the overridden method.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
