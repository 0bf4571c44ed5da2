// Stand-in for the UI toolkit's modifier chain: its elements in order; wrap gives the chain with one more at the end.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ScopedValue {
    public final List<Object> elements;

    public ScopedValue(List<Object> elements) {
        this.elements = elements;
    }

    public ScopedValue wrap(Object element) {
        ArrayList<Object> chain = new ArrayList<>(elements);
        chain.add(element);
        return new ScopedValue(chain);
    }
}
