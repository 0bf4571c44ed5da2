// TEMPORARY stand-in for LanPairingServer.kt (not built on this branch): only the state that SwitchTask kind 0 reads.
package unnamed;

public final class LanPairingServer {
    public static final LanPairingServer INSTANCE = new LanPairingServer();
    public static volatile PendingPairing pendingPairing;
    public static volatile PairingManager pairingManager;
    public static final StateCell pairingState = new StateCell(new PairingStatus());

    public static void clearPairing() {
        pendingPairing = null;
        pairingManager = null;
    }
}
