// Stand-in for a merged compiled-name class: kotlin-stdlib's collection-builder helpers, and the UI toolkit's
// RadioButton (a: shown checked when selected, clickable while enabled and given an onClick).
package unnamed;

public final class RadioButtons {
    /** Ends a buildList block: the built list. */
    public static ListBuilder n(ListBuilder builder) {
        return builder;
    }

    public static void a(boolean selected, Supplier onClick, Modifier modifier, boolean enabled, Object colors, Composer composer,
            int changed, int defaults) {
        android.widget.RadioButton button = new android.widget.RadioButton(composer.context);
        button.setChecked(selected);
        button.setEnabled(enabled && onClick != null);
        if (onClick != null) button.setOnClickListener(v -> onClick.invoke());
        composer.emit(button);
    }
}
