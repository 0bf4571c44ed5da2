// Stand-in for the UI toolkit's composition local map: the locals a node is composed with (the defaults here).
package unnamed;

public final class tz1 {
    public static final tz1 DEFAULTS = new tz1();
}
