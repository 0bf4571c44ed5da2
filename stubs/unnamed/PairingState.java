// Stand-in for a J-PAKE participant (the PIN-keyed exchange): the 3072-bit prime-order group, SHA-256, and the state of the rounds; hands on to BouncyCastle's J-PAKE utilities.
package unnamed;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.agreement.jpake.JPAKEPrimeOrderGroups;
import org.bouncycastle.crypto.agreement.jpake.JPAKEUtil;
import org.bouncycastle.crypto.digests.SHA256Digest;

public final class PairingState {
    public final String pairingId;
    public char[] password;
    public final BigInteger p = JPAKEPrimeOrderGroups.NIST_3072.getP();
    public final BigInteger q = JPAKEPrimeOrderGroups.NIST_3072.getQ();
    public final BigInteger g = JPAKEPrimeOrderGroups.NIST_3072.getG();
    /** The digest of the proofs and MAC tags. */
    public final Digest group = new SHA256Digest();
    public final SecureRandom random = new SecureRandom();
    public int stage;
    public String peerId;
    public BigInteger x1, x2, myGx1, myGx2, peerGx1, peerGx2, peerValue;

    public PairingState(String pairingId, char[] password) {
        if (password.length == 0) throw new IllegalArgumentException("Password must not be empty.");
        this.pairingId = pairingId;
        this.password = password.clone();
    }

    /** s, the password as a number mod q. */
    public BigInteger hashScalar() throws PairingFailure {
        try {
            return JPAKEUtil.calculateS(q, password);
        } catch (CryptoException e) {
            throw new PairingFailure(e.getMessage());
        }
    }

    /** This side's key confirmation: the MAC tag over both ids and the four round-1 values. */
    public Round3Payload createRound3Payload(BigInteger keyingMaterial) {
        return new Round3Payload(pairingId, JPAKEUtil.calculateMacTag(pairingId, peerId, myGx1, myGx2, peerGx1, peerGx2, keyingMaterial, group));
    }

    /** Checks the peer's key confirmation; a wrong tag (a wrong PIN on either side) throws. */
    public void validateRound3Payload(Round3Payload payload, BigInteger keyingMaterial) throws PairingFailure {
        PakeUtil.checkId(pairingId, payload.participantId);
        PakeUtil.checkPeerId(peerId, payload.participantId);
        try {
            JPAKEUtil.validateMacTag(pairingId, peerId, myGx1, myGx2, peerGx1, peerGx2, keyingMaterial, group, payload.macTag);
        } catch (CryptoException e) {
            throw new PairingFailure(e.getMessage());
        }
    }
}
