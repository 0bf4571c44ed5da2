// Stand-in for the media library's per-sample encryption data (only named by its holders).
package unnamed;

public final class CryptoData {
}
