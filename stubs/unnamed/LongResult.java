// Stand-in for a packed long answer (two values in one long) that a source hands back.
package unnamed;

public final class LongResult {
    public final long value;

    public LongResult(long value) {
        this.value = value;
    }
}
