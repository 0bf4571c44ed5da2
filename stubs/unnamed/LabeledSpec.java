// Stand-in for the UI toolkit's LinkAnnotation.Clickable: the tag and its link styles.
package unnamed;

public final class LabeledSpec implements AnnotationItem {
    public final String label;
    public final LinkStyles content;

    public LabeledSpec(String label, LinkStyles content) {
        this.label = label;
        this.content = content;
    }
}
