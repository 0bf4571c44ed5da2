package unnamed;

public final class ScrollableSemanticsNode extends am1 implements io2 {
    public z91 scrollByCallback;
    public kl2 scrollAxisRange;
    public r41 scrollState;
    public v91 contentSource;
    public Orientation orientation;
    public boolean reverseScrolling;
    public final z91 scrollToIndexAction;

    public ScrollableSemanticsNode(r41 state, v91 contentSource, Orientation orientation, boolean reverseScrolling) {
        this.scrollState = state;
        this.contentSource = contentSource;
        this.orientation = orientation;
        this.reverseScrolling = reverseScrolling;
        // The fields are assigned before initScrollState runs, because it reads reverseScrolling.
        this.scrollToIndexAction = new z91(this, (byte) 0);
        this.initScrollState();
    }

    @Override
    public final boolean E0() {
        // E0 always reports false for this node.
        return false;
    }

    public final void initScrollState() {
        aa1 backwardsViewportSize = new aa1(this, (byte) 0);
        aa1 forwardsViewportSize = new aa1(this, (byte) 1);
        this.scrollAxisRange = new kl2(backwardsViewportSize, forwardsViewportSize);
        // A scroll-by callback exists only when reverseScrolling is set. Otherwise it stays null
        // and l0 adds no eo2.f action.
        this.scrollByCallback = this.reverseScrolling ? new z91(this, (byte) 1) : null;
    }

    @Override
    public final void l0(ro2 semanticsBuilder) {
        po2.h(semanticsBuilder);
        qo2 indexKey = oo2.R;
        z91 callback = this.scrollToIndexAction;
        semanticsBuilder.a(indexKey, callback);
        // Only Vertical uses key oo2.x. Any other orientation, including null, uses oo2.w.
        if (this.orientation == Orientation.Vertical) {
            qo2 rangeKey = oo2.x;
            kl2 axisRange = this.scrollAxisRange;
            semanticsBuilder.a(rangeKey, axisRange);
        } else {
            qo2 rangeKey = oo2.w;
            kl2 axisRange = this.scrollAxisRange;
            semanticsBuilder.a(rangeKey, axisRange);
        }
        z91 scrollByFun = this.scrollByCallback;
        if (scrollByFun != null) {
            semanticsBuilder.a(eo2.f, new s1(null, scrollByFun));
        }
        q91 forwardsAction = new q91(new aa1(this, (byte) 2), (byte) 18);
        semanticsBuilder.a(eo2.C, new s1(null, forwardsAction));
        // The size is taken from contentSource each time l0 runs, not cached.
        mv viewportSize = this.contentSource.c();
        qo2 sizeKey = oo2.f;
        semanticsBuilder.a(sizeKey, viewportSize);
    }
}
