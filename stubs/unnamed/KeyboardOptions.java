// Stand-in for the UI toolkit's KeyboardOptions, packed: the keyboard type in the low bits (3 number) and IME action flags.
package unnamed;

import android.text.InputType;

public final class KeyboardOptions {
    public final int packed;

    public KeyboardOptions(int packed) {
        this.packed = packed;
    }

    /** The Android input type of the keyboard type. */
    int inputType() {
        return (packed & 7) == 3 ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT;
    }
}
