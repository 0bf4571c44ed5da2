// Stand-in for the UI toolkit's composer under its short name: the Composer, with the calls the compiled screens make.
package unnamed;

public class at0 extends Composer {
    /** Whether nodes are being inserted: always, as every pass builds its views anew. */
    public final boolean T = true;
    /** The compound key hash of the current group. */
    public long U;

    public at0(ComposeView owner) {
        super(owner);
    }

    public boolean Q(int changed, boolean dirty) {
        return shouldExecute(changed, dirty);
    }

    public Object N() {
        return rememberedValue();
    }

    public void h0(Object value) {
        updateRememberedValue(value);
    }

    public void T() {
        skipToGroupEnd();
    }

    /** Starts a replaceable group. */
    public void Y(int key) {
        startGroup(key);
        U = compoundKeyHash;
    }

    /** Ends the current group, or the current node when isNode. */
    public void p(boolean isNode) {
        if (isNode) end(true);
        else endGroup();
    }

    /** The current value of a composition local. */
    public Object j(ProvidableCompositionLocal local) {
        return local.current();
    }

    public boolean f(Object value) {
        return changed(value);
    }

    public boolean h(Object value) {
        return changed(value);
    }

    public boolean e(long value) {
        return true;
    }

    public boolean d(int value) {
        return true;
    }

    /** The composition locals in force: the defaults. */
    public CompositionLocalMap l() {
        return CompositionLocalMap.DEFAULTS;
    }

    public void b0() {
        startReusableNode();
    }

    public void k(NodeFactory factory) {
        createNode(factory);
    }

    public void k0() {
        useNode();
    }
}
