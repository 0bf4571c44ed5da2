/*
 * Wraps a Typeface as a State whose getValue returns the stored typeface, with isConstant fixed to
 * true.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceState implements State {
    public final Typeface typeface;
    public final boolean isConstant = true;

    public TypefaceState(Typeface typeface, int flags) {
        this.typeface = typeface;
    }

    @Override
    public final Object getValue() {
        return this.typeface;
    }
}
