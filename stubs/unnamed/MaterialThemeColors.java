// Stand-in for the UI toolkit's material theme colours: the colour scheme (primary, on-surface-variant, error), packed sRGB.
package unnamed;

public final class MaterialThemeColors {
    public final Scheme colorScheme = new Scheme();

    public static final class Scheme {
        public final long primary = 0xFF6750A4L << 32;
        public final long onSurfaceVariant = 0xFF49454FL << 32;
        public final long error = 0xFFB3261EL << 32;
    }
}
