// Stand-in for the UI toolkit's Text: a TextView in the given colour (a packed sRGB colour, black when
// unspecified) and font size in sp (default when unspecified).
package unnamed;

import android.widget.TextView;

public final class TextComposable {
    public static void text(String text, Object modifier, long color, long fontSize, Object fontStyle, Object fontWeight,
            long letterSpacing, Object decoration, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, Object onTextLayout, Composer composer, int changed, int changed1, int defaults) {
        TextView view = new TextView(composer.context);
        view.setText(text);
        view.setTextColor((defaults & 4) == 0 && (color & 0x3F) == 0 && color != 0 ? (int) (color >>> 32) : 0xFF000000);
        view.setTextSize((defaults & 8) == 0 && (fontSize >>> 32) == 1L ? Float.intBitsToFloat((int) fontSize) : 16f);
        view.setPadding(0, 6, 0, 6);
        composer.emit(view);
    }
}
