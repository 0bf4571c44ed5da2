/*
 * Keeps default settings built once in the static initializer and returns RememberedSettings from
 * ComposeRuntime.remember with no inputs, keyed by RememberedSettings.KEY. The supplier handed to
 * remember is itself stored in the composer's remembered slot, so the same SettingsResolver serves
 * later recompositions unless a change is reported.
 */
package unnamed;

public abstract class SettingsProvider {

    public static final SettingsDefaults DEFAULT_SETTINGS;

    static {
        DefaultsParams params = new DefaultsParams((byte) 0);
        ThemeSpec theme = Theme.defaults();
        SolidColor defaults = new SolidColor(Color.DEFAULT);
        // Most arguments are zero, false or null; the two ValueHolder arguments use kinds 7 and 8,
        // and the orientation is Vertical.
        DEFAULT_SETTINGS = new SettingsDefaults(
            null, 0, false, 0.0F, params,
            0.0F, false, defaults,
            theme, 0, new ValueHolder((byte) 7),
            new ValueHolder((byte) 8), 0, null, null,
            Color.DEFAULT, 0, 0, 0, Orientation.Vertical, 0, 0
        );
    }

    public static RememberedSettings rememberSettings(Composer $composer) {
        Object[] inputs = new Object[0];
        SettingsKey settingsKey = RememberedSettings.KEY;
        boolean changed = $composer.changed(0) | $composer.changed(0);
        Object factory = $composer.rememberedValue();
        // The factory is rebuilt when the composer reports a change or holds no remembered value
        // yet (Empty.INSTANCE). Otherwise the stored resolver is reused across recompositions.
        if (changed || factory == Empty.INSTANCE) {
            factory = new SettingsResolver((byte) 0);
            $composer.updateRememberedValue(factory);
        }
        return (RememberedSettings)
            ComposeRuntime.remember(inputs, settingsKey,
                (Supplier)factory,
                $composer, 0);
    }
}
