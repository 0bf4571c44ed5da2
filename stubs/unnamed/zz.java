// Stand-in for the UI toolkit runtime's state slot computed by a callback (a).
package unnamed;

public final class zz implements p93 {
    public final tr0 a;

    public zz(tr0 a) {
        this.a = a;
    }
}
