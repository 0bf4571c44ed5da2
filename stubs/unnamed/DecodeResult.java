// Stand-in for the library's decode result type, which SeekCursor.checkPendingLoad names as its result; and the UI toolkit runtime's changed-flag update.
package unnamed;

public final class DecodeResult {

    /** The UI toolkit runtime's updateChangedFlags: rewrites the three-bit state of each parameter for a recomposition call. */
    public static int changedFlags(int flags) {
        int low = flags & 0x12492492;
        int high = flags & 0x24924924;
        return (flags & ~0x36DB6DB6) | low | (high >> 1) | ((low << 1) & high);
    }
}
