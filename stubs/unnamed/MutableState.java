// Stand-in for the UI toolkit's MutableState, the snapshot mutable state: a value that screens read and write; writing a new
// value makes the composed views compose again.
package unnamed;

import java.util.Objects;

public class MutableState {
    private volatile Object value;

    public MutableState(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        boolean changed = !Objects.equals(this.value, value);
        this.value = value;
        if (changed) Snapshots.stateWritten();
    }
}
