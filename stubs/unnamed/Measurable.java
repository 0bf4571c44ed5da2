// Stand-in for the UI toolkit's Measurable: a child, with the alignment it asks for in a box (null for the box's).
package unnamed;

public interface Measurable {
    BiasAlignment alignment();
}
