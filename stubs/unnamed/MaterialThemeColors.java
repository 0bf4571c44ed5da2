// Stand-in for the UI toolkit's material theme colours: the colour scheme (a primary, s on-surface-variant, w error), packed sRGB.
package unnamed;

public final class MaterialThemeColors {
    public final Scheme a = new Scheme();

    public static final class Scheme {
        public final long a = 0xFF6750A4L << 32;
        public final long s = 0xFF49454FL << 32;
        public final long w = 0xFFB3261EL << 32;
    }
}
