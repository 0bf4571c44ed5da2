/*
 * Supplier that, when enabled, passes an index wrapped into the bounds of items to target and
 * returns Unit either way; kind 0 wraps the index itself, e.g. index 5 with 4 items gives 1.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;

public final class CyclicSelector
    implements Supplier {

    public final byte kind;
    public final boolean enabled;

    public final Function1 target;
    public final int index;
    public final List items;

    public CyclicSelector(boolean enabled, Function1 target, int index, List items, byte kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.target = target;
        this.index = index;
        this.items = items;
    }

    @Override
    public Object invoke() {

        Unit unit = Unit.INSTANCE;
        List list = items;
        int current = index;
        Function1 callback = target;
        boolean active = enabled;
        switch (kind) {
            case 0:
                if (active) {
                    callback.invoke(current % list.size());
                    return unit;
                }
                return unit;
            default:
                if (active) {
                    // Steps back one place with wraparound, and adding size before the modulo
                    // keeps the result non-negative: index 0 with 4 items gives (4 + -1) % 4 = 3.
                    callback.invoke((list.size() + (current - 1)) % list.size());
                    return unit;
                }
                return unit;
        }
    }

}
