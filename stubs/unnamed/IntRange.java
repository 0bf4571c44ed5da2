// Stand-in for kotlin-stdlib's IntRange (first..last, step 1).
package unnamed;

public final class IntRange extends IntProgression {
    public static final Object companion = new Object();

    public IntRange(int first, int last, int step) {
        super(first, last, step);
    }
}
