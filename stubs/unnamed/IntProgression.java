// Stand-in for Kotlin's IntRange: the ints first..last.
package unnamed;

public class IntProgression {
    public final int first, last;

    public IntProgression(int first, int last) {
        this.first = first;
        this.last = last;
    }
}
