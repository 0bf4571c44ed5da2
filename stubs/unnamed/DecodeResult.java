// Stand-in for the library's decode result type, which SeekCursor.checkPendingLoad names as its result.
package unnamed;

public final class DecodeResult {
}
