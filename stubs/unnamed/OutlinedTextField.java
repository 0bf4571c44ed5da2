// Stand-in for the UI toolkit's OutlinedTextField: the value with its label as hint; each edit goes to onValueChange.
package unnamed;

import android.text.InputType;
import android.widget.EditText;

public final class OutlinedTextField {
    /**
     * Ignores textStyle, placeholder, leading, singleLine, the line limits and
     * visualTransformation, all of which the real OutlinedTextField applies.
     */
    public static void outlinedTextField(String value, Function1 onValueChange, Modifier modifier, boolean enabled, Object textStyle, Label label,
            Object placeholder, KeyboardOptions keyboardOptions, Object leading, boolean singleLine, int maxLines, int minLines,
            Object visualTransformation, Object interactions, Composer composer, int changed, int changed1, int defaults) {
        composer.textField(value, label.text, onValueChange);
        EditText field = (EditText) ((android.view.ViewGroup) composer.currentNode()).getChildAt(((android.view.ViewGroup) composer.currentNode()).getChildCount() - 1);
        field.setEnabled(enabled);
        if (keyboardOptions != null) field.setInputType(keyboardOptions.inputType());
        if (modifier != null) modifier.applyTo(field);
    }
}
