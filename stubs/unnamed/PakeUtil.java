// Stand-in for the J-PAKE utilities; hands on to BouncyCastle's JPAKEUtil, its failures turned into PairingFailure.
package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.agreement.jpake.JPAKEUtil;

public final class PakeUtil {
    public static final BigInteger ONE = BigInteger.ONE;
    /** The least secret x1 may be. */
    public static final BigInteger MIN_SECRET = BigInteger.ZERO;

    /** A Schnorr zero-knowledge proof of x for gx = g^x. */
    public static BigInteger[] proof(BigInteger p, BigInteger q, BigInteger g, BigInteger gx, BigInteger x, String participantId, Digest digest, SecureRandom random) {
        return JPAKEUtil.calculateZeroKnowledgeProof(p, q, g, gx, x, participantId, digest, random);
    }

    public static void checkRange(Object value, String name) {
        JPAKEUtil.validateNotNull(value, name);
    }

    /** The two sides must have different ids. */
    public static void checkId(String ownId, String peerId) throws PairingFailure {
        try {
            JPAKEUtil.validateParticipantIdsDiffer(ownId, peerId);
        } catch (CryptoException e) {
            throw new PairingFailure(e.getMessage());
        }
    }

    /** Later rounds must come from the peer of round 1. */
    public static void checkPeerId(String expectedId, String actualId) throws PairingFailure {
        try {
            JPAKEUtil.validateParticipantIdsEqual(expectedId, actualId);
        } catch (CryptoException e) {
            throw new PairingFailure(e.getMessage());
        }
    }

    public static void verifyZkp(BigInteger p, BigInteger q, BigInteger g, BigInteger gx, BigInteger[] proof, String participantId, Digest digest) throws PairingFailure {
        try {
            JPAKEUtil.validateZeroKnowledgeProof(p, q, g, gx, proof, participantId, digest);
        } catch (CryptoException e) {
            throw new PairingFailure(e.getMessage());
        }
    }
}
