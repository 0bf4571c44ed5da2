// Stand-in for the UI toolkit's snapshot mutable state under its short name.
package unnamed;

public class fp1 extends MutableState {
    public fp1(Object value) {
        super(value);
    }
}
