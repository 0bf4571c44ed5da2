// Stand-in for the UI toolkit's saved-state holder: the settings that write its saved values.
package unnamed;

public final class BundleUtil {
    public final SettingsKey settings;

    public BundleUtil(SettingsKey settings) {
        this.settings = settings;
    }
}
