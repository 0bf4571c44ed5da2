// Stand-in for the UI toolkit's RadioButton: shown checked when selected, clickable while enabled and given an onClick.
package unnamed;

public final class RadioButtons {
    public static void radioButton(boolean selected, Supplier onClick, Modifier modifier, boolean enabled, Object colors, Composer composer,
            int changed, int defaults) {
        android.widget.RadioButton button = new android.widget.RadioButton(composer.context);
        button.setChecked(selected);
        button.setEnabled(enabled && onClick != null);
        if (onClick != null) button.setOnClickListener(v -> onClick.invoke());
        composer.emit(button);
    }
}
