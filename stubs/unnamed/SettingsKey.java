// Stand-in for a merged library value class: two values and the kind byte that tells its uses apart.
package unnamed;

import android.os.Bundle;

public final class SettingsKey {
    public final Object first;
    public final Object second;
    public final byte kind;

    public SettingsKey(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    /** Writes the second value under the first as key into a saved-state bundle; nothing when it is null. */
    public void writeTo(Bundle bundle) {
        if (second != null) bundle.putAll(ActivityUtil.toBundle(new MatchResult[] {new MatchResult(first, second)}));
    }
}
