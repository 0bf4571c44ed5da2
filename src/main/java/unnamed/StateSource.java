/*
 * Adds to Listable a single getState accessor returning a SettingsKey.
 */
package unnamed;

public interface StateSource extends Listable {
    public abstract SettingsKey getState();
}
