// Stand-in for the UI toolkit's text annotation marker interface.
package unnamed;

public interface AnnotationItem {
}
