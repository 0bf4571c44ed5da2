// Stand-in for the UI toolkit's box measure policy: a is the box's content alignment.
package unnamed;

public final class ln {
    public final ul2 a;

    public ln(ul2 a) {
        this.a = a;
    }
}
