// Stand-in for the UI toolkit's MutableState as the activity names it: the snapshot mutable state.
package unnamed;

public class MutableState extends MutableBool {
    public MutableState(Object value) {
        super(value);
    }
}
