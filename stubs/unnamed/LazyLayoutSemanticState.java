// Stand-in for the UI toolkit's lazy layout semantic state: scroll offset, its maximum, viewport length, and scrolling by a delta.
package unnamed;

public interface LazyLayoutSemanticState {
    float scrollOffset();

    float maxScrollOffset();

    int viewport();

    void scrollBy(float delta);
}
