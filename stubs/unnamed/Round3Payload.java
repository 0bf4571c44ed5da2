// Stand-in for J-PAKE's round-3 payload: the sender's id and its key-confirmation MAC tag.
package unnamed;

import java.math.BigInteger;

public final class Round3Payload {
    public final String participantId;
    public final BigInteger macTag;

    public Round3Payload(String participantId, BigInteger macTag) {
        this.participantId = participantId;
        this.macTag = macTag;
    }
}
