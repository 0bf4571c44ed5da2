// Stand-in for the UI toolkit's saved text value: the text.
package unnamed;

public final class TextSpec {
    public final String text;

    public TextSpec(String text) {
        this.text = text;
    }
}
