// Stand-in for a plain colour used as an image placeholder; DEFAULT is transparent.
package unnamed;

public final class Color implements Placeholder {
    public static final Color DEFAULT = new Color(0);

    public final int argb;

    public Color(int argb) {
        this.argb = argb;
    }
}
