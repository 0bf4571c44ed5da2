// Stand-in for kotlin-stdlib's ListBuilder (buildList) under its compiled name.
package unnamed;

import java.util.ArrayList;

public final class xc1 extends ArrayList<Object> {
    public xc1(int capacity) {
        super(capacity);
    }
}
