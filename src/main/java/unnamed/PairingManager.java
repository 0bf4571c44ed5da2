/*
 * Pairs controllers with one display device through a short-lived session and a six-digit code.
 * createSession stores a salted SHA-256 proof of the code and returns the code to show.
 * completePairing checks a controller's request against that proof, counting attempts, and parks
 * the controller's identity on the session. consumePairingSession then turns that identity into a
 * paired controller with a fresh random token, keeping only the token's hash. The pending and
 * paired maps are the shared state, and each method that reads or changes them is synchronized on
 * the instance.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

public final class PairingManager {
    /**
     * Calls to completePairing allowed per session before the session is dropped.
     */
    public final byte maxAttempts;
    /**
     * Keyed by controller id, so pairing the same id again replaces its entry.
     */
    public final LinkedHashMap pairedControllers;
    /**
     * Keyed by session id; entries leave on expiry, on too many attempts, or when consumed.
     */
    public final LinkedHashMap pendingSessions;
    public final String displayDeviceId;
    public final SecureRandom random;
    public final int timeoutMillis;

    public PairingManager(String displayDeviceId) {
        SecureRandom secureRandom = new SecureRandom();
        this.displayDeviceId = displayDeviceId;
        this.random = secureRandom;
        this.timeoutMillis = 120000;
        this.maxAttempts = (byte) 5;
        // The device id must be 8 to 100 letters, digits, dots, underscores or hyphens.
        if (!Pattern.compile("^[A-Za-z0-9._-]{8,100}$").matcher(displayDeviceId).matches()) {
            Preconditions.fail("invalid_display_device_id");
            throw null;
        }
        this.pendingSessions = new LinkedHashMap<>();
        this.pairedControllers = new LinkedHashMap<>();
    }

    /**
     * Hashes the salt, then the UTF-8 session id, then one zero byte, then the ASCII code, all as
     * one input; the zero byte marks where the id ends and the code begins.
     */
    public static byte[] computeProof(String sessionId, String code, byte[] salt) throws NoSuchAlgorithmException {
        MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
        Charset charset = StandardCharsets.UTF_8;
        byte[] bytes = sessionId.getBytes(charset);
        byte[] prefix = ArrayUtil.plus(ArrayUtil.plus(salt, bytes), new byte[]{0});
        Charset asciiCharset = StandardCharsets.US_ASCII;
        byte[] codeBytes = code.getBytes(asciiCharset);
        return sha256.digest(ArrayUtil.plus(prefix, codeBytes));
    }

    public final synchronized SettingsKey consumePairingSession(long now, String sessionId) throws NoSuchAlgorithmException {
        PairedController pairedController;
        PendingSession session = (PendingSession) this.pendingSessions.get(sessionId);
        if (session == null) {
            return null;
        }
        if (now >= session.expiresAt) {
            this.pendingSessions.remove(sessionId);
            return null;
        }
        ControllerIdentity identity = session.pendingController;
        // A live session without a verified identity is left in place, so completePairing can
        // still succeed on it later.
        if (identity == null) {
            return null;
        }
        // The raw 32-byte token goes back to the caller only; the stored controller keeps just its
        // SHA-256 digest.
        byte[] token = new byte[32];
        this.random.nextBytes(token);
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(token);
        Objects.requireNonNull(digest);
        String controllerId = identity.controllerId;
        String displayName = identity.displayName;
        pairedController = new PairedController(controllerId, displayName, digest, identity.fingerprint, now);
        this.pairedControllers.put(controllerId, pairedController);
        // Removing the session makes it single-use: a second consume with the same id returns
        // null.
        this.pendingSessions.remove(sessionId);
        return new SettingsKey(identity.controllerId, token, (byte) 16);
    }

    public final synchronized PairingInfo createSession(int port, long now, String host) throws IOException, NoSuchAlgorithmException {
        boolean validHost;
        // The host must be non-blank, at most 253 characters, and free of whitespace, slashes,
        // backslashes and characters below a space.
        if (!TextUtils.isBlank(host) && host.length() <= 253) {
            validHost = true;
            for (int i = 0; i < host.length(); i++) {
                char charAt = host.charAt(i);
                if (CharChecks.isWhitespace(charAt) || charAt == '/' || charAt == '\\' || charAt < ' ') {
                    validHost = false;
                    break;
                }
            }
        } else {
            validHost = false;
        }
        if (!validHost) {
            throw new IllegalArgumentException("invalid_host");
        }
        if (!(1 <= port && port < 65536)) {
            throw new IllegalArgumentException("invalid_port");
        }
        byte[] idBytes = new byte[16];
        this.random.nextBytes(idBytes);
        String sessionId = ArrayUtil.joinToString(idBytes, new ByteFormatFunction((byte) 6));
        // The code is a random number below one million, padded to six digits; for example, 4217
        // becomes "004217".
        String code = String.format(Locale.ROOT, "%06d", Arrays.copyOf(new Object[]{Integer.valueOf(this.random.nextInt(1000000))}, 1));
        byte[] salt = new byte[16];
        this.random.nextBytes(salt);
        byte[] proof = computeProof(sessionId, code, salt);
        int timeout = this.timeoutMillis;
        // Saturate instead of overflowing when adding the timeout
        long expiresAt = Long.MAX_VALUE - now >= ((long) timeout) ? now + timeout : Long.MAX_VALUE;
        this.pendingSessions.put(sessionId, new PendingSession(salt, proof, expiresAt));
        // Expired sessions are purged only here, after the new session is stored.
        Iterator it = this.pendingSessions.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (((PendingSession) entry.getValue()).expiresAt <= now) {
                it.remove();
            }
        }
        return new PairingInfo(sessionId, this.displayDeviceId, host, port, code, expiresAt);
    }

    public final synchronized ArrayList listPairedControllers() {
        ArrayList list;
        Iterable values = this.pairedControllers.values();
        list = new ArrayList(CollectionUtil.sizeOrDefault(values));
        Iterator it = values.iterator();
        while (it.hasNext()) {
            PairedController controller = (PairedController) it.next();
            byte[] tokenHash = controller.tokenHash;
            // Each returned controller is a new object with its own copy of the token hash, so
            // callers cannot change the stored arrays.
            byte[] tokenHashCopy = Arrays.copyOf(tokenHash, tokenHash.length);
            String controllerId = controller.controllerId;
            String displayName = controller.displayName;
            String fingerprint = controller.fingerprint;
            long pairedAt = controller.pairedAt;
            list.add(new PairedController(controllerId, displayName, tokenHashCopy, fingerprint, pairedAt));
        }
        return list;
    }

    public final synchronized PairingContent completePairing(PairingRequest pairingRequest, long now) throws NoSuchAlgorithmException {
        boolean validName = false;
        boolean matches;
        // Checks run in this order: missing or expired session, identity already parked, too many
        // attempts, then the request's fields.
        PendingSession session = (PendingSession) this.pendingSessions.get(pairingRequest.sessionId);
        if (session == null) {
            return new PairingFailure("pairing_session_expired");
        }
        if (now >= session.expiresAt) {
            this.pendingSessions.remove(pairingRequest.sessionId);
            return new PairingFailure("pairing_session_expired");
        }
        // Once an identity is parked, further requests are refused without counting an attempt.
        if (session.pendingController != null) {
            return new PairingFailure("pairing_already_pending");
        }
        int attempts = session.attempts;
        if (attempts >= this.maxAttempts) {
            this.pendingSessions.remove(pairingRequest.sessionId);
            return new PairingFailure("too_many_attempts");
        }
        // The attempt is counted before any input is validated, so malformed requests use up
        // attempts too; a session whose count has reached maxAttempts is removed on its next call.
        session.attempts = attempts + 1;
        String controllerId = pairingRequest.controllerId;
        boolean validCode = false;
        if (Pattern.compile("^[A-Za-z0-9._-]{8,100}$").matcher(controllerId).matches()) {
            if (Pattern.compile("^[A-Fa-f0-9]{64}$").matcher(pairingRequest.publicKeyHash).matches()) {
                // The name may be up to 200 characters, with no character below a space other than
                // tab.
                if (pairingRequest.controllerName.length() <= 200) {
                    String name = pairingRequest.controllerName;
                    int i = 0;
                    while (true) {
                        if (i >= name.length()) {
                            validName = true;
                            break;
                        } else {
                            char charAt = name.charAt(i);
                            if (charAt < ' ' && charAt != '\t') {
                                break;
                            }
                            i++;
                        }
                    }
                    if (validName) {
                        // The code must be exactly six characters, each accepted by
                        // Character.isDigit.
                        matches = pairingRequest.code.length() == 6;
                        if (matches) {
                            String code = pairingRequest.code;
                            int j = 0;
                            while (true) {
                                if (j >= code.length()) {
                                    validCode = true;
                                    break;
                                }
                                if (!Character.isDigit(code.charAt(j))) {
                                    break;
                                }
                                j++;
                            }
                        }
                        if (!validCode) {
                            return new PairingFailure("invalid_pairing_code");
                        }
                        // The proof is recomputed from the request's session id and code with the
                        // stored salt, then compared with MessageDigest.isEqual.
                        if (MessageDigest.isEqual(session.proof, computeProof(pairingRequest.sessionId, pairingRequest.code, session.salt))) {
                            // The stored name is cut to 80 characters and replaced by "Controller"
                            // when blank; the key hash is stored in lower case.
                            String shortName = TextUtils.take(pairingRequest.controllerName, 80);
                            session.pendingController = new ControllerIdentity(pairingRequest.sessionId, pairingRequest.controllerId, TextUtils.isBlank(shortName) ? "Controller" : shortName, pairingRequest.publicKeyHash.toLowerCase(Locale.ROOT), now);
                            return new PairingSuccess(session.pendingController);
                        }
                        return new PairingFailure("invalid_pairing_code");
                    }
                }
            }
        }
        // Reached when the controller id, the key hash (64 hex characters) or the name fails its
        // check.
        return new PairingFailure("invalid_controller_identity");
    }
}
