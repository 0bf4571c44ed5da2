// Stand-in for the UI toolkit's ModifierNodeElement: makes its node (getKey) and binds an existing node to it.
package unnamed;

public abstract class NodeElement {
    public abstract ElementNode getKey();

    public abstract void bind(ElementNode node);

    @Override
    public abstract boolean equals(Object other);

    @Override
    public abstract int hashCode();
}
