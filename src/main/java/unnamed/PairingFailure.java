package unnamed;

/** A refused pairing step; returned by PairingManager and thrown by the LAN pairing exchange. */
public final class PairingFailure extends Exception implements PairingContent {
    public PairingFailure(String message) {
        super(message);
    }
}
