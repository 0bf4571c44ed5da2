// Stand-in for the compiled settings factories: kind 0 makes a new RememberedSettings.
package unnamed;

public final class SettingsResolver implements Supplier {
    public final byte kind;

    public SettingsResolver(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new RememberedSettings();
    }
}
