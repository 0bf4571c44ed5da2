// Stand-in for the UI toolkit's VerbatimTtsAnnotation: the text.
package unnamed;

public final class VerbatimAnnotation implements AnnotationItem {
    public final String text;

    public VerbatimAnnotation(String text) {
        this.text = text;
    }
}
