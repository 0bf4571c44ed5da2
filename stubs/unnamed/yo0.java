// Stand-in for the compiled comparator lambdas that a kind byte tells apart.
package unnamed;

import java.util.Comparator;

public final class yo0 implements Comparator<Object> {
    public final byte kind;

    public yo0(byte kind) {
        this.kind = kind;
    }

    /** Kind 11: natural order (weekdays Monday first). */
    @Override
    public int compare(Object a, Object b) {
        return ((Comparable) a).compareTo(b);
    }
}
