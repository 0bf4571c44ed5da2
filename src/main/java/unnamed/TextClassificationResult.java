/*
 * A value type pairing text, a selection held as a long, a platform TextClassification and a list
 * of icons. equals, hashCode and toString work field by field, and the selection is compared and
 * printed through TextRanges.
 */
package unnamed;

import android.view.textclassifier.TextClassification;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class TextClassificationResult {
    public final CharSequence text;
    public final long selection;
    public final TextClassification textClassification;
    public final ArrayList icons;

    public TextClassificationResult(
            CharSequence text,
            long selection,
            TextClassification textClassification,
            ArrayList icons) {
        this.text = text;
        this.selection = selection;
        this.textClassification = textClassification;
        this.icons = icons;
    }

    @Override
    public final boolean equals(
            Object other) {
        if (this == other) return true;
        if (!(other instanceof TextClassificationResult)) return false;
        TextClassificationResult that = (TextClassificationResult) other;
        // text and textClassification are compared null-safely, but icons must be non-null because
        // its equals is called directly.
        return Intrinsics.areEqual(this.text, that.text)
                && TextRanges.areEqual(this.selection, that.selection)
                && Intrinsics.areEqual(this.textClassification, that.textClassification)
                && this.icons.equals(that.icons);
    }

    @Override
    public final int hashCode() {
        // hashCode is called directly on text, textClassification and icons, so all three must be
        // non-null. The icons hash is only added at the end, with no further multiply by 31.
        int result = this.text.hashCode() * 31;
        result = Hashes.mix(result, 31, this.selection);
        result = (this.textClassification.hashCode() + result) * 31;
        return this.icons.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "TextClassificationResult(text=" + this.text + ", selection=" + TextRanges.format(this.selection) + ", textClassification=" + this.textClassification + ", icons=" + this.icons + ')';
    }
}
