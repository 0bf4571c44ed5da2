package unnamed;

public final class ScrollableSemanticsNode extends ModifierNode implements SemanticsModifierNode {
    public ScrollSemanticsActions scrollByCallback;
    public ScrollAxisRange scrollAxisRange;
    public LazyLayoutSemanticState scrollState;
    public LazyLayoutItemProvider contentSource;
    public Orientation orientation;
    public boolean reverseScrolling;
    public final ScrollSemanticsActions scrollToIndexAction;

    public ScrollableSemanticsNode(LazyLayoutSemanticState state, LazyLayoutItemProvider contentSource, Orientation orientation, boolean reverseScrolling) {
        this.scrollState = state;
        this.contentSource = contentSource;
        this.orientation = orientation;
        this.reverseScrolling = reverseScrolling;
        // The fields are assigned before initScrollState runs, because it reads reverseScrolling.
        this.scrollToIndexAction = new ScrollSemanticsActions(this, (byte) 0);
        this.initScrollState();
    }

    @Override
    public final boolean E0() {
        // E0 always reports false for this node.
        return false;
    }

    public final void initScrollState() {
        ScrollSemanticsValues backwardsViewportSize = new ScrollSemanticsValues(this, (byte) 0);
        ScrollSemanticsValues forwardsViewportSize = new ScrollSemanticsValues(this, (byte) 1);
        this.scrollAxisRange = new ScrollAxisRange(backwardsViewportSize, forwardsViewportSize);
        // A scroll-by callback exists only when reverseScrolling is set. Otherwise it stays null
        // and l0 adds no SemanticsActions.f action.
        this.scrollByCallback = this.reverseScrolling ? new ScrollSemanticsActions(this, (byte) 1) : null;
    }

    @Override
    public final void l0(SemanticsConfiguration semanticsBuilder) {
        SemanticsPropertySetters.h(semanticsBuilder);
        SemanticsPropertyKey indexKey = SemanticsProperties.R;
        ScrollSemanticsActions callback = this.scrollToIndexAction;
        semanticsBuilder.a(indexKey, callback);
        // Only Vertical uses key SemanticsProperties.x. Any other orientation, including null, uses SemanticsProperties.w.
        if (this.orientation == Orientation.Vertical) {
            SemanticsPropertyKey rangeKey = SemanticsProperties.x;
            ScrollAxisRange axisRange = this.scrollAxisRange;
            semanticsBuilder.a(rangeKey, axisRange);
        } else {
            SemanticsPropertyKey rangeKey = SemanticsProperties.w;
            ScrollAxisRange axisRange = this.scrollAxisRange;
            semanticsBuilder.a(rangeKey, axisRange);
        }
        ScrollSemanticsActions scrollByFun = this.scrollByCallback;
        if (scrollByFun != null) {
            semanticsBuilder.a(SemanticsActions.f, new AccessibilityAction(null, scrollByFun));
        }
        AppendToList forwardsAction = new AppendToList(new ScrollSemanticsValues(this, (byte) 2), (byte) 18);
        semanticsBuilder.a(SemanticsActions.C, new AccessibilityAction(null, forwardsAction));
        // The size is taken from contentSource each time l0 runs, not cached.
        CollectionInfo viewportSize = this.contentSource.c();
        SemanticsPropertyKey sizeKey = SemanticsProperties.f;
        semanticsBuilder.a(sizeKey, viewportSize);
    }
}
