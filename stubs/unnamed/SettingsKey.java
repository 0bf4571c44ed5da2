// Stand-in for a merged library value class: two values and the kind byte that tells its uses apart.
package unnamed;

public final class SettingsKey {
    public final Object first;
    public final Object second;
    public final byte kind;

    public SettingsKey(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }
}
