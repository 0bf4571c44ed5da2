// Stand-in for the UI toolkit's text layout scope: builds its data (a) and gives a node's bounds (p).
package unnamed;

public interface e03 {
    d03 a();

    xb2 p(d61 node);
}
