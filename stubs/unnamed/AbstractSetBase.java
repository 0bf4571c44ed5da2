// Stand-in for the collections library's read-only set base: size comes from getSize, the rest from AbstractSet.
package unnamed;

import java.util.AbstractSet;

public abstract class AbstractSetBase extends AbstractSet {
    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}
