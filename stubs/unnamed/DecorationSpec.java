// Stand-in for the UI toolkit's TextDecoration: the mask of lines.
package unnamed;

public final class DecorationSpec {
    public final int mask;

    public DecorationSpec(int mask) {
        this.mask = mask;
    }
}
