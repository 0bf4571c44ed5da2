/*
 * Immutable value holder for an enabled flag, an alpha and five style parts, with equals and
 * hashCode computed from every field.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class MediaConfig {
    public final boolean isEnabled;

    public final float alpha;

    public final ColorSpec color;

    public final BorderSpec border;

    public final ShadowSpec shadow;

    public final LayoutSpec layout;

    public final PaddingSpec padding;

    @Override
    public int hashCode() {
        // Folds the fields in declaration order: each step adds the next hash to the running total
        // and multiplies by 31. The last field, padding, is added with no multiplier, and alpha
        // goes through FloatHash.combine.
        int result = Boolean.hashCode(this.isEnabled) * 31;
        int withAlpha = FloatHash.combine(this.alpha, result, 31);
        result = (this.color.hashCode() + withAlpha) * 31;
        result = (this.border.hashCode() + result) * 31;
        result = (this.shadow.hashCode() + result) * 31;
        result = (this.layout.hashCode() + result) * 31;
        return this.padding.hashCode() + result;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MediaConfig) {
                MediaConfig that = (MediaConfig) other;
                // Alpha is compared with FloatValues.areEqual rather than ==, color with Kotlin's
                // null-tolerant Intrinsics.areEqual, and the other parts with their own equals.
                if (this.isEnabled == that.isEnabled && FloatValues.areEqual(this.alpha, that.alpha) && Intrinsics.areEqual(this.color, that.color) && this.border.equals(that.border) && this.shadow.equals(that.shadow) && this.layout.equals(that.layout) && this.padding.equals(that.padding)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    public MediaConfig(boolean isEnabled, float alpha, ColorSpec color, BorderSpec border, ShadowSpec shadow, LayoutSpec layout, PaddingSpec padding) {
        this.isEnabled = isEnabled;
        this.alpha = alpha;
        this.color = color;
        this.border = border;
        this.shadow = shadow;
        this.layout = layout;
        this.padding = padding;
    }
}
