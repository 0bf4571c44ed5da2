/*
 * Semantics node for a lazy layout. It publishes a traversal group, an index lookup action, an
 * axis range, an optional scroll-by action, a viewport length action and collection info.
 * initScrollState builds the range and scroll-by objects from the current fields, and
 * applySemantics writes them into the configuration each time it runs.
 */
package unnamed;

public final class ScrollableSemanticsNode extends ModifierNode implements SemanticsModifierNode {
    public ScrollSemanticsActions scrollByCallback;
    public ScrollAxisRange scrollAxisRange;
    public LazyLayoutSemanticState scrollState;
    public LazyLayoutItemProvider contentSource;
    public Orientation orientation;
    /**
     * Changing reverseScrolling after construction affects the scroll-by action only once
     * initScrollState has run again.
     */
    public boolean reverseScrolling;
    /**
     * Built once in the constructor and never replaced, so the same object is set under
     * INDEX_FOR_KEY on every applySemantics call.
     */
    public final ScrollSemanticsActions scrollToIndexAction;

    public ScrollableSemanticsNode(LazyLayoutSemanticState state, LazyLayoutItemProvider contentSource, Orientation orientation, boolean reverseScrolling) {
        this.scrollState = state;
        this.contentSource = contentSource;
        this.orientation = orientation;
        this.reverseScrolling = reverseScrolling;
        this.scrollToIndexAction = new ScrollSemanticsActions(this, (byte) 0);
        // This call must come after the fields are assigned, because the scroll-by choice reads
        // reverseScrolling.
        this.initScrollState();
    }

    @Override
    public final boolean shouldAutoInvalidate() {
        // shouldAutoInvalidate always reports false for this node.
        return false;
    }

    public final void initScrollState() {
        // Both range values are given this node; kind 0 is used for the offset and kind 1 for the
        // maximum.
        ScrollSemanticsValues scrollOffset = new ScrollSemanticsValues(this, (byte) 0);
        ScrollSemanticsValues maxScrollOffset = new ScrollSemanticsValues(this, (byte) 1);
        this.scrollAxisRange = new ScrollAxisRange(scrollOffset, maxScrollOffset);
        // A scroll-by callback exists only when reverseScrolling is set. Otherwise it stays null
        // and applySemantics adds no SemanticsActions.SCROLL_BY action.
        this.scrollByCallback = this.reverseScrolling ? new ScrollSemanticsActions(this, (byte) 1) : null;
    }

    @Override
    public final void applySemantics(SemanticsConfiguration semanticsBuilder) {
        SemanticsPropertySetters.setTraversalGroup(semanticsBuilder);
        SemanticsPropertyKey indexKey = SemanticsProperties.INDEX_FOR_KEY;
        ScrollSemanticsActions callback = this.scrollToIndexAction;
        semanticsBuilder.set(indexKey, callback);
        // Only Vertical uses key SemanticsProperties.VERTICAL_SCROLL_AXIS_RANGE. Any other orientation, including null,
        // uses SemanticsProperties.HORIZONTAL_SCROLL_AXIS_RANGE.
        if (this.orientation == Orientation.Vertical) {
            SemanticsPropertyKey rangeKey = SemanticsProperties.VERTICAL_SCROLL_AXIS_RANGE;
            ScrollAxisRange axisRange = this.scrollAxisRange;
            semanticsBuilder.set(rangeKey, axisRange);
        } else {
            SemanticsPropertyKey rangeKey = SemanticsProperties.HORIZONTAL_SCROLL_AXIS_RANGE;
            ScrollAxisRange axisRange = this.scrollAxisRange;
            semanticsBuilder.set(rangeKey, axisRange);
        }
        ScrollSemanticsActions scrollByFun = this.scrollByCallback;
        if (scrollByFun != null) {
            semanticsBuilder.set(SemanticsActions.SCROLL_BY, new AccessibilityAction(null, scrollByFun));
        }
        // A new viewport length action, of kind 2 wrapped with kind 18, is built on every
        // applySemantics call.
        AppendToList viewportLengthAction = new AppendToList(new ScrollSemanticsValues(this, (byte) 2), (byte) 18);
        semanticsBuilder.set(SemanticsActions.GET_SCROLL_VIEWPORT_LENGTH, new AccessibilityAction(null, viewportLengthAction));
        // The size is taken from contentSource each time applySemantics runs, not cached.
        CollectionInfo collectionInfo = this.contentSource.collectionInfo();
        SemanticsPropertyKey sizeKey = SemanticsProperties.COLLECTION_INFO;
        semanticsBuilder.set(sizeKey, collectionInfo);
    }
}
