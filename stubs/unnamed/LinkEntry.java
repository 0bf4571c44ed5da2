// Stand-in for the UI toolkit's LinkAnnotation.Url: the link target and its styles.
package unnamed;

public final class LinkEntry implements AnnotationItem {
    public final String target;
    public final LinkStyles styles;

    public LinkEntry(String target, LinkStyles styles) {
        this.target = target;
        this.styles = styles;
    }
}
