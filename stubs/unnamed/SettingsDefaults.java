// Stand-in for the UI toolkit's settings defaults: the values it was made with, in order.
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class SettingsDefaults {
    public final List<Object> values;

    public SettingsDefaults(Object a, int b, boolean c, float d, DefaultsParams e, float f, boolean g, SolidColor h,
                            ThemeSpec i, int j, ValueHolder k, ValueHolder l, int m, Object n, Object o, Color p,
                            int q, int r, int s, Orientation t, int u, int v) {
        this.values = Arrays.asList(a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v);
    }
}
