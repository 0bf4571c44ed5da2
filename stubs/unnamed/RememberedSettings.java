// Stand-in for the UI toolkit's remembered settings state; KEY is the saver key it is remembered under.
package unnamed;

public final class RememberedSettings {
    public static final SettingsKey KEY = new SettingsKey(RememberedSettings.class.getName(), null, (byte) 0);
}
