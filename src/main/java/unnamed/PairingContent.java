package unnamed;

/** The outcome of PairingManager.completePairing: a PairingSuccess or a PairingFailure. */
public interface PairingContent {
}
