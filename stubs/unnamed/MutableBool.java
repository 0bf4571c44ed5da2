// Stand-in for the UI toolkit's snapshot mutable state: a value that screens read and write.
package unnamed;

public class MutableBool {
    private volatile Object value;

    public MutableBool(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
