/*
 * Covers many small toolkit pieces one test at a time. These include equality and hashing of value
 * holders, 64-bit values packing two 32-bit halves, scroll semantics, slot reuse for provided
 * values, animations and per-event transition specs, and savers chosen by an opcode byte. Tests
 * that need a composition pass run their content in a ComposeView through composed(), which
 * captures the content's return value. The screen test renders MainActivity content on a leanback
 * device and reads back the visible texts.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.PendingIntent;
import android.app.RemoteAction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Insets;
import android.graphics.drawable.Icon;
import android.view.WindowInsets;
import android.view.textclassifier.TextClassification;
import io.evnomex.app.MainActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import kotlin.jvm.internal.Ref;

@RunWith(RobolectricTestRunner.class)
public class ToolkitPiecesTest {
    private static ColorScheme scheme(long first, ColorShader shader) {
        // Every color is 7 except the first, so two schemes built with the same shader differ only
        // in their first color.
        long[] c = new long[38];
        Arrays.fill(c, 7L);
        c[0] = first;
        // The shader is the seventh constructor argument, placed between the sixth and seventh
        // colors.
        return new ColorScheme(c[0], c[1], c[2], c[3], c[4], c[5], shader, c[6], c[7], c[8], c[9], c[10], c[11], c[12],
                c[13], c[14], c[15], c[16], c[17], c[18], c[19], c[20], c[21], c[22], c[23], c[24], c[25], c[26], c[27],
                c[28], c[29], c[30], c[31], c[32], c[33], c[34], c[35], c[36], c[37]);
    }

    @Test
    public void colorSchemeEqualityAndHash() {
        ColorShader shader = new ColorShader();
        assertEquals(scheme(1L, shader), scheme(1L, shader));
        assertEquals(scheme(1L, shader).hashCode(), scheme(1L, shader).hashCode());
        assertNotEquals(scheme(2L, shader), scheme(1L, shader));
        // Changing only the first color changes both equality and the hash.
        assertNotEquals(scheme(2L, shader).hashCode(), scheme(1L, shader).hashCode());
    }

    @Test
    public void defaultStyleCentresTheLineHeight() {
        TextStyleValue style = DefaultStyles.defaultStyle;
        // The default style centres the line height, alignment 0.5, with trim 0.
        assertEquals(0.5f, style.lineHeightStyle.alignment, 0f);
        assertEquals(0, style.lineHeightStyle.trim);
    }

    @Test
    public void textClassificationResultEqualityHashAndText() {
        TextClassification tc = new TextClassification.Builder().setText("x").build();
        ArrayList icons = new ArrayList<>(List.of("i"));
        // The selection packs its start in the high 32 bits and its end in the low 32 bits, so (2
        // << 32) | 5 prints as TextRange(2, 5).
        TextClassificationResult a = new TextClassificationResult("abc", (2L << 32) | 5, tc, icons);
        // A copied icon list still compares equal. A bare 5, meaning start 0 and end 5, does not.
        TextClassificationResult b = new TextClassificationResult("abc", (2L << 32) | 5, tc, new ArrayList<>(icons));
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, new TextClassificationResult("abc", 5, tc, icons));
        assertTrue(a.toString().contains("selection=TextRange(2, 5)"));
    }

    @Test
    public void windowInsetsAnsweredFromPlatformTypes() {
        // Status bars have a top inset of 24 (30 ignoring visibility) and navigation bars a bottom
        // inset of 48. Only the status bars are marked visible.
        WindowInsets insets = new WindowInsets.Builder().setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 24, 0, 0))
                .setInsets(WindowInsets.Type.navigationBars(), Insets.of(0, 0, 0, 48))
                .setInsetsIgnoringVisibility(WindowInsets.Type.statusBars(), Insets.of(0, 30, 0, 0))
                .setVisible(WindowInsets.Type.statusBars(), true).build();
        WindowInsetsCompatApi30 impl = (WindowInsetsCompatApi30) WindowInsetsCompat.toWindowInsetsCompat(insets, null).impl;
        // The test expects index 1 to answer for the status bars and index 3 for the navigation
        // bars. Index 2 reports not visible.
        assertEquals(24, impl.getInsets(1).top);
        assertEquals(48, impl.getInsets(3).bottom);
        assertEquals(30, impl.getInsetsIgnoringVisibility(1).top);
        assertTrue(impl.isVisible(1));
        assertFalse(impl.isVisible(2));
    }

    @Test
    public void magnifierSizePacksWidthAndHeight() {
        android.view.View view = new android.view.View(app());
        MagnifierWrapper m = new MagnifierWrapper(new android.widget.Magnifier.Builder(view).setSize(200, 100).build());
        // Width 200 (0xC8) sits in the high 32 bits and height 100 (0x64) in the low 32 bits.
        assertEquals(0x000000C800000064L, m.getSize());
    }

    @Test
    public void vectorGroupEqualityHashAndIteration() {
        ArrayList nodes = new ArrayList<>(List.of("p1", "p2"));
        VectorGroup a = new VectorGroup("g", 1, 2, 3, 4, 5, 6, 7, List.of("M0"), nodes);
        VectorGroup b = new VectorGroup("g", 1, 2, 3, 4, 5, 6, 7, List.of("M0"), new ArrayList<>(nodes));
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, new VectorGroup("g", 1, 2, 3, 4, 5, 6, 8, List.of("M0"), nodes));
        List seen = new ArrayList();
        for (Object node : a) seen.add(node);
        assertEquals(List.of("p1", "p2"), seen);
    }

    @Test
    public void verticalAlignmentUsesTheHeightOfThePackedSize() {
        // The width of 100 is in the high half and the height of 50 in the low half.
        long size = 0x0000006400000032L;
        // Only the height is used: bias 1 puts the offset at 50, and bias 0 puts it at 25, the
        // midpoint.
        assertEquals(50, new VerticalAlignmentWrapper(new VerticalBiasAlignment(1f)).align(null, size, 0));
        assertEquals(25, new VerticalAlignmentWrapper(new VerticalBiasAlignment(0f)).align(null, size, 0));
        assertEquals(new VerticalAlignmentWrapper(new VerticalBiasAlignment(1f)), new VerticalAlignmentWrapper(new VerticalBiasAlignment(1f)));
    }

    @Test
    public void densityEqualityFollowsFloatCompare() {
        // Equality follows Float.compare: NaN equals NaN, while 0f and -0f differ. The hash is 31
        // × hash(density) + hash(fontScale).
        assertEquals(new DensityFontScale(Float.NaN, 1f), new DensityFontScale(Float.NaN, 1f));
        assertNotEquals(new DensityFontScale(0f, 1f), new DensityFontScale(-0f, 1f));
        assertEquals(31 * Float.hashCode(2f) + Float.hashCode(1.5f), new DensityFontScale(2f, 1.5f).hashCode());
    }

    /**
     * A fake that gives scroll offset 10, maximum 90, a viewport of 300 and 4 rows. It adds every
     * scroll delta to scrolled, and maps only the key "b" to index 1, with -1 for any other key.
     */
    private static final class ScrollState implements LazyLayoutSemanticState, LazyLayoutItemProvider {
        float scrolled;

        public float scrollOffset() { return 10f; }
        public float maxScrollOffset() { return 90f; }
        public int viewport() { return 300; }
        public void scrollBy(float delta) { scrolled += delta; }
        public CollectionInfo collectionInfo() { return new CollectionInfo(4, 1); }
        public int indexOf(Object key) { return "b".equals(key) ? 1 : -1; }
    }

    @Test
    public void scrollSemanticsForBothOrientations() {
        ScrollState state = new ScrollState();
        SemanticsConfiguration v = new SemanticsConfiguration();
        // The vertical node fills the vertical axis range from maxScrollOffset (90) and leaves the
        // horizontal range unset.
        new ScrollableSemanticsNode(state, state, Orientation.Vertical, true).applySemantics(v);
        assertEquals(Boolean.TRUE, v.get(SemanticsProperties.IS_TRAVERSAL_GROUP));
        assertEquals(90f, ((ScrollAxisRange) v.get(SemanticsProperties.VERTICAL_SCROLL_AXIS_RANGE)).maxValue.invoke());
        assertNull(v.get(SemanticsProperties.HORIZONTAL_SCROLL_AXIS_RANGE));
        assertEquals(1, ((Function1) v.get(SemanticsProperties.INDEX_FOR_KEY)).invoke("b"));
        assertEquals(4, ((CollectionInfo) v.get(SemanticsProperties.COLLECTION_INFO)).rowCount);
        ((Callback) ((AccessibilityAction) v.get(SemanticsActions.SCROLL_BY)).action).invoke(3f, 7f);
        assertEquals(7f, state.scrolled, 0f);
        List lengths = new ArrayList();
        ((Function1) ((AccessibilityAction) v.get(SemanticsActions.GET_SCROLL_VIEWPORT_LENGTH)).action).invoke(lengths);
        assertEquals(List.of(300f), lengths);

        SemanticsConfiguration h = new SemanticsConfiguration();
        // The horizontal node built with false sets the horizontal range, whose value is the
        // offset 10, and gives no SCROLL_BY action.
        new ScrollableSemanticsNode(state, state, Orientation.Horizontal, false).applySemantics(h);
        assertEquals(10f, ((ScrollAxisRange) h.get(SemanticsProperties.HORIZONTAL_SCROLL_AXIS_RANGE)).value.invoke());
        assertNull(h.get(SemanticsProperties.VERTICAL_SCROLL_AXIS_RANGE));
        assertNull(h.get(SemanticsActions.SCROLL_BY));
    }

    @Test
    public void resultMapperReusesOnlyFittingSlots() {
        ResultMapper mapper = new ResultMapper(() -> "init") {
            @Override
            public ProvidedValue createRequest(Object inputValue) {
                return null;
            }
        };
        // The initial state holder is lazy and yields "init".
        assertEquals("init", ((LazyValueHolder) mapper.getState()).getValue());
        Function1 cb = x -> x;
        DynamicValueHolder state = new DynamicValueHolder(new SnapshotMutableStateImpl("old", MutationPolicies.STRUCTURAL_EQUALITY));
        // A dynamic holder is reused and its state updated to "now". Given a static holder
        // instead, a new dynamic holder is made whose state is the last argument, "f".
        assertSame(state, mapper.resolveSlot(new ProvidedValue("now", false, null, null, true, "f"), state));
        assertEquals("now", state.state.getValue());
        DynamicValueHolder fresh = (DynamicValueHolder) mapper.resolveSlot(new ProvidedValue("now", false, null, null, true, "f"), new StaticValueHolder("now"));
        assertEquals("f", fresh.state.getValue());
        StaticValueHolder fixed = new StaticValueHolder("v");
        // A static holder is reused only when the second argument is true and the value is
        // unchanged. A false flag gives a new holder, and so does a new value "w".
        assertSame(fixed, mapper.resolveSlot(new ProvidedValue("v", true, null, null, false, null), fixed));
        assertNotSame(fixed, mapper.resolveSlot(new ProvidedValue("v", false, null, null, false, null), fixed));
        assertEquals("w", ((StaticValueHolder) mapper.resolveSlot(new ProvidedValue("w", true, null, null, false, null), fixed)).value);
        ComputedValueHolder computed = new ComputedValueHolder(cb);
        // A ProvidedValue with a compute function keeps an existing computed holder. Otherwise it
        // builds one around that function.
        assertSame(computed, mapper.resolveSlot(new ProvidedValue("v", false, null, cb, false, null), computed));
        assertSame(cb, ((ComputedValueHolder) mapper.resolveSlot(new ProvidedValue("v", false, null, cb, false, null), fixed)).compute);
    }

    @Test
    public void identityHolderIsEqualOnlyToItself() {
        NodeOwner owner = new NodeOwner();
        owner.node = new ContentNode();
        IdentityHolder a = new IdentityHolder(owner);
        // Two holders over the same owner differ. The hash and the key come from the owner's node.
        assertNotEquals(a, new IdentityHolder(owner));
        assertEquals(owner.node.hashCode(), a.hashCode());
        assertSame(owner.node, a.getKey());
    }

    @Test
    public void parentDirectionMeasurerPushesTheDirectionAndReportsZeroSize() {
        DirectionAwareLayout layout = new DirectionAwareLayout();
        // Measuring pushes Rtl into the layout as its parent direction and reports a size of zero.
        MeasureOutcome out = new ParentDirectionMeasurer(layout, LayoutDirectionValue.Rtl)
                .measure(new MeasureContext() {}, List.of("item"), 0L);
        assertEquals(LayoutDirectionValue.Rtl, layout.parentLayoutDirection);
        assertEquals(0, out.width + out.height);
    }

    private static final class Coords implements LayoutCoordinates {
        boolean attached;

        public boolean isAttached() { return attached; }
        /**
         * Every offset maps to (5, 7), packed with x high and y low.
         */
        public long localToWindow(long offset) { return ((long) Float.floatToIntBits(5f) << 32) | Float.floatToIntBits(7f); }
    }

    @Test
    public void lazyValueProviderBuildsDataAndPositions() {
        Coords coords = new Coords();
        TextFieldData data = new TextFieldData();
        TextLayoutScope scope = new TextLayoutScope() {
            public TextFieldData buildData() { return data; }
            public RectValue boundsOf(LayoutCoordinates node) { return new RectValue(0, 0, 10, 20); }
        };
        TextFieldStateOwner owner = new TextFieldStateOwner(() -> coords, x -> null, x -> null);
        // Kind 0 returns the scope's data. Kind 1 gives RectValue.ZERO while the coordinates are
        // detached.
        assertSame(data, new LazyValueProvider(owner, scope, (byte) 0).invoke());
        assertEquals(RectValue.ZERO, new LazyValueProvider(owner, scope, (byte) 1).invoke());
        coords.attached = true;
        // Once attached, the bounds (0, 0, 10, 20) are shifted by the window offset (5, 7), giving
        // (5, 7, 15, 27).
        assertEquals(new RectValue(5, 7, 15, 27), new LazyValueProvider(owner, scope, (byte) 1).invoke());
        // The position callback is registered with the read observer under the "positioner" scope.
        assertSame(owner.onPositionChanged, owner.readObserver.scopes.get("positioner"));
    }

    @Test
    public void actionRoutingWithAndWithoutATarget() {
        ActionRouter router = new ActionRouter(r -> null);
        // With 2 as the last argument, no target is set and the queued action is NO_OP. With 0,
        // the key function becomes the target, so invoking it with 1 gives "key:1".
        ActionRouter.enqueue(router, x -> "key:" + x, new Config(), 2);
        assertFalse(router.hasTarget);
        assertSame(ActionRouter.NO_OP, ((QueuedAction) router.getIntervals().get(0).value).target);
        ActionRouter.enqueue(router, x -> "key:" + x, new Config(), 0);
        assertTrue(router.hasTarget);
        assertEquals("key:1", ((QueuedAction) router.getIntervals().get(1).value).target.invoke(1, null));
        // enqueueAt adds three intervals, taking the size from 2 to 5, each with NO_OP. hasTarget
        // stays true.
        router.enqueueAt(3, null, null, null, null);
        assertTrue(router.hasTarget);
        assertEquals(5, router.getIntervals().getSize());
        assertSame(ActionRouter.NO_OP, ((QueuedAction) router.getIntervals().get(4).value).target);
    }

    @Test
    public void stateCheckReadsTheHolderOnEachCall() {
        Ref.ObjectRef holder = new Ref.ObjectRef();
        PresenterState good = new PresenterState();
        // The holder is read on every call. The check is true only while its element is `good` and
        // the mode is 3.
        StateCheck check = new StateCheck((value, mode) -> value == good && mode == 3, holder, 3);
        assertFalse(check.getAsBoolean());
        holder.element = good;
        assertTrue(check.getAsBoolean());
    }

    @Test
    public void timedActionDrawsInHalfTheWidth() {
        // The size packs width 200 in the high half and height 80 in the low half.
        DrawScope scope = new DrawScope(() -> ((long) Float.floatToIntBits(200f) << 32) | Float.floatToIntBits(80f));
        DragHandler handler = (DragHandler) new TimedAction(400L, () -> null, true).invoke(scope);
        assertSame(handler, scope.drawBlock);
        // The handler is installed as the scope's draw block. Its radius is half the width (100),
        // and its clock lasts the given 400 ms.
        assertEquals(100f, handler.geometry.radius, 0f);
        assertEquals(400L, handler.clock.durationMs);
    }

    @Test
    public void zeroAnimatorSettlesToZeroThroughFrames() throws Exception {
        // Starting at velocity 2, the animation moves 2 in total over more than one frame. It then
        // ends idle at velocity 0, with the frame time reset to Long.MIN_VALUE.
        ZeroAnimator animator = new ZeroAnimator(new SpecFactory(40));
        animator.setVelocity(2f);
        float[] moved = new float[1];
        int[] steps = new int[1];
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> animator.animateToZero(d -> moved[0] += d, () -> steps[0]++, c));
        assertEquals(2f, moved[0], 1e-4f);
        assertEquals(0f, animator.getVelocity(), 0f);
        assertTrue(steps[0] > 1);
        assertFalse(animator.isRunning());
        assertEquals(Long.MIN_VALUE, animator.getLastFrameTime());
    }

    private static DurationSpec transition(StateEvent current, StateEvent pending) throws Exception {
        // Animates from 0 to 4 and returns the last spec used. The value must reach 4 even when no
        // spec is chosen.
        AnimatedValue value = new AnimatedValue(0f);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> TransitionSpecs.runTransition(value, 4f, current, pending, c));
        assertEquals(4f, value.getValue(), 1e-4f);
        return value.getLastSpec();
    }

    @Test
    public void transitionSpecPerEvent() throws Exception {
        // Focus with a pending drag uses the tween spec. A press alone uses the spring, and focus
        // alone uses the fade. No current event gives no spec, whatever is pending.
        assertSame(TransitionSpecs.tweenSpec, transition(new FocusState(), new DragState()));
        assertSame(TransitionSpecs.springSpec, transition(new PressState(), null));
        assertSame(TransitionSpecs.fadeSpec, transition(new FocusState(), null));
        assertNull(transition(null, null));
        assertNull(transition(null, new StateEvent() {}));
    }

    @Test
    public void urlAnnotationEqualityAndText() {
        assertEquals(new UrlAnnotation("https://a"), new UrlAnnotation("https://a"));
        // The hash is the URL's hash, and toString has the form UrlAnnotation(url=...).
        assertEquals("https://a".hashCode(), new UrlAnnotation("https://a").hashCode());
        assertNotEquals(new UrlAnnotation("https://a"), new UrlAnnotation("https://b"));
        assertEquals("UrlAnnotation(url=https://a)", new UrlAnnotation("https://a").toString());
    }

    @Test
    public void flagSetterStoresTheSessionFlag() {
        PageState page = new PageState();
        Session session = new Session() {
            public RequestInterceptor getInterceptor() { return null; }
            public ImageConfig prepareRequest(Object d, boolean i) { return null; }
            public void setOutcome(Object o) {}
            public boolean isFlagSet(byte flag) { return flag == 4; }
        };
        // The handler returns the session's answer for that flag and also stores it in page.value.
        // Flag 4 is set and flag 2 is not.
        assertEquals(Boolean.TRUE, new FlagSetter(page, 4).handle(session));
        assertTrue(page.value);
        assertEquals(Boolean.FALSE, new FlagSetter(page, 2).handle(session));
        assertFalse(page.value);
    }

    @Test
    public void mediaConfigEqualityAndHash() {
        ColorSpec c = new ColorSpec();
        BorderSpec b = new BorderSpec();
        LayoutSpec l = new LayoutSpec();
        PaddingSpec p = new PaddingSpec();
        MediaConfig a = new MediaConfig(true, 0.5f, c, b, new ShadowSpec(1L, 2L, 3f), l, p);
        // Equal arguments with shared specs and an equal ShadowSpec give equal objects and hashes.
        // Changing the float from 0.5 to 0.25 breaks equality.
        assertEquals(a, new MediaConfig(true, 0.5f, c, b, new ShadowSpec(1L, 2L, 3f), l, p));
        assertEquals(a.hashCode(), new MediaConfig(true, 0.5f, c, b, new ShadowSpec(1L, 2L, 3f), l, p).hashCode());
        assertNotEquals(a, new MediaConfig(true, 0.25f, c, b, new ShadowSpec(1L, 2L, 3f), l, p));
    }

    @Test
    public void resetSelectionUpdatesTheStateBeforeTheCallback() {
        SelectionHost host = new SelectionHost();
        host.selection.active = true;
        SelectionOwner owner = new SelectionOwner();
        // Without a callback, the reset still deactivates the selection.
        new ResetSelectionAction(host, 3L, 4L, owner).invoke();
        assertFalse(host.selection.active);
        long[] seen = new long[1];
        owner.callbacks.callback = sel -> seen[0] = ((SelectionHost.Selection) sel).scrollX * 10 + ((SelectionHost.Selection) sel).scrollY;
        new ResetSelectionAction(host, 5L, 6L, owner).invoke();
        // The callback sees scroll 5 and 6, and 5 × 10 + 6 = 56, so the selection was updated
        // before the callback ran.
        assertEquals(56L, seen[0]);
    }


    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** What content gives when run in one composition pass. */
    private static Object composed(Callback content) {
        // A one-element array carries the result out of the content lambda. out[0] is read after
        // recompose has run the pass.
        Object[] out = new Object[1];
        ComposeView view = new ComposeView(app());
        view.setContent((c, ch) -> out[0] = content.invoke(c, ch));
        view.recompose();
        return out[0];
    }

    @Test
    public void matchIteratorSplitsAtEachDelimiter() {
        List<String> ranges = new ArrayList<>();
        for (Object r : new MatchSource("a,b,,c", new ClassificationFunction(new char[] {','}, (byte) 0)))
            ranges.add(((IntRange) r).first + ".." + ((IntRange) r).last);
        // The ranges are inclusive. The empty field between the two commas is 4..3, an end one
        // less than its start.
        assertEquals(List.of("0..0", "2..2", "4..3", "5..5"), ranges);
        MatchIterator it = new MatchIterator(new MatchSource("a,", new ClassificationFunction(new char[] {','}, (byte) 0)));
        it.next();
        // After the trailing comma comes an empty range ending at 1. Iteration then stops, and a
        // further next throws NoSuchElementException.
        assertEquals(1, ((IntRange) it.next()).last);
        assertFalse(it.hasNext());
        assertThrows(NoSuchElementException.class, it::next);
        // An iterator built without a source throws NullPointerException on its first hasNext.
        assertThrows(NullPointerException.class, () -> new MatchIterator(new LayoutNode(), 0, null, null).hasNext());
    }

    @Test
    public void classificationFunctionKinds() {
        ClassificationFunction finder = new ClassificationFunction(new char[] {';', ','}, (byte) 0);
        // Kind 0 searches from index 3, finds ',' at 4, and reports (index 4, length 1). With no
        // delimiter, it returns null.
        MatchResult hit = (MatchResult) finder.invoke("ab;c,d", 3);
        assertEquals(List.of(4, 1), List.of(hit.first, hit.second));
        assertNull(finder.invoke("abc", 0));
        TextClassification tc = new TextClassification.Builder().setText("555").setLabel("Call").build();
        // Kind 1 composes the classification's label, and kind 2 composes the action's title.
        assertEquals("Call", composed(new ClassificationFunction(tc, (byte) 1)));
        PendingIntent pi = PendingIntent.getActivity(app(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        RemoteAction action = new RemoteAction(Icon.createWithContentUri("content://i"), "Open", "open it", pi);
        assertEquals("Open", composed(new ClassificationFunction(action, (byte) 2)));
        PackedSize size = new PackedSize(0x0000006400000032L);
        // Kind 3 aligns with bias 1 on the size (100, 50), giving the packed offset 50.
        assertEquals(50L, ((PackedOffset) new ClassificationFunction(new VerticalBiasAlignment(1f), (byte) 3).invoke(size, null)).packed);
        Aligner aligner = (s, space, dir) -> dir == LayoutDirectionValue.Rtl ? space - s - 1 : s;
        // Kind 4 passes the layout direction to the aligner. Under Rtl the aligner returns space −
        // s − 1, so the result is the packed size minus 1.
        assertEquals(size.packed - 1, ((PackedOffset) new ClassificationFunction(aligner, (byte) 4).invoke(size, LayoutDirectionValue.Rtl)).packed);
    }

    @Test
    public void opcodeFunctionSavers() {
        SaveScope scope = new SaveScope() {};
        // Saver 19 splits a packed range into [3, 7], high half first.
        assertEquals(List.of(3, 7), new OpcodeFunction((byte) 19).invoke(scope, new PackedRange((3L << 32) | 7)));
        // Saver 27 saves a NaN size as FALSE, and 16 with its unit as [16f, 1].
        assertEquals(Boolean.FALSE, new OpcodeFunction((byte) 27).invoke(scope, new TextSize(RangeUtils.pack(0L, Float.NaN))));
        long sp16 = RangeUtils.pack(1L << 32, 16f);
        assertEquals(List.of(16f, 1), new OpcodeFunction((byte) 27).invoke(scope, new TextSize(sp16)));
        assertEquals(0, new OpcodeFunction((byte) 28).invoke(scope, new TextUnitKind(2L << 32)));
        long xy = ((long) Float.floatToIntBits(1f) << 32) | Float.floatToIntBits(2f);
        // Saver 20 gives a nested list whose middle element is the offset split into [1f, 2f] and
        // whose last is the 3f float.
        assertEquals(List.of(false, List.of(1f, 2f), 3f), new OpcodeFunction((byte) 20).invoke(scope, new ShadowSpec(16L, xy, 3f)));
        LinkStyles styles = new LinkStyles("s", null, "h", "p");
        // Saver 10 keeps the URL and the four styles in order, with the null slot kept as null.
        assertEquals(Arrays.asList("u", Arrays.asList("s", null, "h", "p")), new OpcodeFunction((byte) 10).invoke(scope, new LinkEntry("u", styles)));
        AnnotationRange url = new AnnotationRange(new UrlAnnotation("https://a"), 0, 4, "t");
        AnnotationRange verbatim = new AnnotationRange(new VerbatimAnnotation("v"), 1, 2, "");
        // Saver 17 turns each annotation range into [value, start, end, tag], in input order.
        assertEquals(List.of(List.of("https://a", 0, 4, "t"), List.of("v", 1, 2, "")),
                new OpcodeFunction((byte) 17).invoke(scope, List.of(url, verbatim)));
    }

    @Test
    public void opcodeFunctionCollectsNonEmptyProviderMaps() {
        SaveableRegistry registry = new SaveableRegistry();
        registry.valueProviders.put("a", (ValueProvider) () -> new HashMap<>(Map.of("k", 1)));
        registry.valueProviders.put("b", (ValueProvider) HashMap::new);
        // Saver 8 collects each provider's map, skips any that are empty, and returns null when
        // all are empty.
        assertEquals(Map.of("a", Map.of("k", 1)), new OpcodeFunction((byte) 8).invoke(null, registry));
        SaveableRegistry empty = new SaveableRegistry();
        empty.valueProviders.put("b", (ValueProvider) HashMap::new);
        assertNull(new OpcodeFunction((byte) 8).invoke(null, empty));
    }

    @Test
    public void opcodeFunctionScreens() {
        // Kinds 1 to 3 are rendered on a leanback device. Kind 1 shows only playback, kind 2 only
        // pairing, and kind 3 both.
        Shadows.shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] shown = new String[4];
        for (byte kind = 1; kind <= 3; kind++) {
            ComposeView view = new ComposeView(activity);
            view.setContent(new OpcodeFunction(kind));
            view.recompose();
            shown[kind] = String.join("|", StartApp.texts(view, new ArrayList<>()));
        }
        assertTrue(shown[1], shown[1].contains("Nothing playing") && !shown[1].contains("Pairing"));
        assertTrue(shown[2], shown[2].contains("Start pairing") && !shown[2].contains("Nothing playing"));
        assertTrue(shown[3], shown[3].contains("Start pairing") && shown[3].contains("Nothing playing"));
    }

    @Test
    public void settingsAreRememberedAcrossPasses() {
        List<Object> seen = new ArrayList<>();
        ComposeView view = new ComposeView(app());
        // The same settings object comes back on both passes, so it is remembered rather than
        // rebuilt.
        view.setContent((c, ch) -> seen.add(SettingsProvider.rememberSettings((Composer) c)));
        view.recompose();
        view.recompose();
        assertNotNull(seen.get(0));
        assertSame(seen.get(0), seen.get(1));
    }

    @Test
    public void sessionFunctionRunsItsContentWithUpdatedFlags() {
        int[] flags = new int[1];
        ComposableLambda content = new ComposableLambda(1, true, (Callback) (c, ch) -> flags[0] = (Integer) ch);
        // The content runs once and receives DecodeResult.changedFlags(7) as its change flags,
        // given the 6 passed here.
        SessionFunction session = new SessionFunction(null, new RememberedSettings(), null, null, content, false, null, null,
                null, null, null, 6, 0);
        assertEquals(kotlin.Unit.INSTANCE, composed(session));
        assertEquals(DecodeResult.changedFlags(7), flags[0]);
    }
}
