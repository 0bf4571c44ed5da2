// Stand-in for the UI toolkit's empty Modifier (the Modifier companion): b changes nothing.
package unnamed;

public final class yl1 implements bm1 {
    public static final yl1 b = new yl1();
}
