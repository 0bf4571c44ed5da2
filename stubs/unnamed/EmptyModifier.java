// Stand-in for the UI toolkit's empty Modifier (the Modifier companion): b changes nothing.
package unnamed;

public final class EmptyModifier implements Modifier {
    public static final EmptyModifier b = new EmptyModifier();
}
