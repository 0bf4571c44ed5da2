// Stand-in for the core library's bundleOf: a Bundle holding each pair's value under its key.
package unnamed;

import android.os.Bundle;

/**
 * Takes only String, Integer, Long, Boolean, Bundle or null; the library's bundleOf also takes
 * Double and Parcelable.
 */
public final class ActivityUtil {
    public static Bundle toBundle(MatchResult[] pairs) {
        Bundle bundle = new Bundle(pairs.length);
        for (MatchResult pair : pairs) {
            String key = (String) pair.first;
            Object value = pair.second;
            if (value == null) bundle.putString(key, null);
            else if (value instanceof String) bundle.putString(key, (String) value);
            else if (value instanceof Integer) bundle.putInt(key, (Integer) value);
            else if (value instanceof Long) bundle.putLong(key, (Long) value);
            else if (value instanceof Boolean) bundle.putBoolean(key, (Boolean) value);
            else if (value instanceof Bundle) bundle.putBundle(key, (Bundle) value);
            else throw new IllegalArgumentException("Illegal value type " + value.getClass().getCanonicalName() + " for key \"" + key + "\"");
        }
        return bundle;
    }
}
