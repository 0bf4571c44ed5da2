// Stand-in for the UI toolkit's local of the material theme colours.
package unnamed;

public final class eh1 {
    public static final nf0 a = new nf0(ch1::new);
}
