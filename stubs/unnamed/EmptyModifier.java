// Stand-in for the UI toolkit's empty Modifier (the Modifier companion): INSTANCE changes nothing.
package unnamed;

public final class EmptyModifier implements Modifier {
    public static final EmptyModifier INSTANCE = new EmptyModifier();
}
