// Stand-in for the UI toolkit runtime's state slot holding a fixed value (a).
package unnamed;

public final class sv2 implements p93 {
    public final Object a;

    public sv2(Object a) {
        this.a = a;
    }
}
