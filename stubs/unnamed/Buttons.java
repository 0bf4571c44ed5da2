// Stand-in for the UI toolkit's buttons (e Button, g OutlinedButton, j TextButton): onClick runs while enabled,
// content (a RowScope lambda) shows inside.
package unnamed;

public final class Buttons {
    public static void e(rr0 onClick, Modifier modifier, boolean enabled, Object shape, Object colors, Object elevation,
            Object border, Object padding, is0 content, Composer composer, int changed, int defaults) {
        j(onClick, modifier, enabled, shape, colors, border, content, composer, changed, defaults);
    }

    public static void g(rr0 onClick, Modifier modifier, boolean enabled, Object shape, Object colors, Object border,
            Object padding, is0 content, Composer composer, int changed, int defaults) {
        j(onClick, modifier, enabled, shape, colors, border, content, composer, changed, defaults);
    }

    public static void j(rr0 onClick, Modifier modifier, boolean enabled, Object shape, Object colors, Object border,
            is0 content, Composer composer, int changed, int defaults) {
        composer.button(onClick, enabled, (c, ch) -> content.d(UiNode.INSTANCE, c, 0));
    }
}
