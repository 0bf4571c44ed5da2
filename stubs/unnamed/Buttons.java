// Stand-in for the UI toolkit's buttons (button, outlinedButton, textButton): onClick runs while enabled,
// content (a RowScope lambda) shows inside.
package unnamed;

public final class Buttons {
    public static void button(Supplier onClick, Modifier modifier, boolean enabled, Object shape, Object colors, Object elevation,
            Object border, Object padding, Function3 content, Composer composer, int changed, int defaults) {
        textButton(onClick, modifier, enabled, shape, colors, border, content, composer, changed, defaults);
    }

    public static void outlinedButton(Supplier onClick, Modifier modifier, boolean enabled, Object shape, Object colors, Object border,
            Object padding, Function3 content, Composer composer, int changed, int defaults) {
        textButton(onClick, modifier, enabled, shape, colors, border, content, composer, changed, defaults);
    }

    public static void textButton(Supplier onClick, Modifier modifier, boolean enabled, Object shape, Object colors, Object border,
            Function3 content, Composer composer, int changed, int defaults) {
        // Shape, colors, elevation, border and padding are all dropped here, so the three buttons
        // behave alike, unlike the toolkit's buttons, which draw them.
        composer.button(onClick, enabled, (c, ch) -> content.invoke(UiNode.INSTANCE, c, 0));
    }
}
