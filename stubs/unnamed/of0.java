// Stand-in for the UI toolkit runtime's state slot backed by a mutable state (a).
package unnamed;

public final class of0 implements p93 {
    public final gy1 a;

    public of0(gy1 a) {
        this.a = a;
    }
}
