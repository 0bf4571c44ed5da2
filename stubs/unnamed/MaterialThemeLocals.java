// Stand-in for the UI toolkit's local of the material theme colours.
package unnamed;

public final class MaterialThemeLocals {
    public static final ProvidableCompositionLocal LOCAL_COLORS = new ProvidableCompositionLocal(MaterialThemeColors::new);
}
