// Stand-in for the UI toolkit's SemanticsPropertyKey: a named key.
package unnamed;

public final class qo2 {
    public final String name;

    public qo2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "AccessibilityKey: " + name;
    }
}
