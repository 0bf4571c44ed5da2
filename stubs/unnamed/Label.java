// Stand-in for the compiled singleton composable contents (button and field labels): each shows its word.
package unnamed;

public final class Label implements Callback, Function3 {
    public final String text;

    public Label(String text) {
        this.text = text;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return invoke(null, composer, changed);
    }

    /** Shows the word in white, as on a button, or as a field's hint when given no composer. */
    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        TextComposable.text(text, null, 0xFFFFFFFFL << 32, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                (Composer) composer, 0, 0, 262138);
        return kotlin.Unit.INSTANCE;
    }
}
