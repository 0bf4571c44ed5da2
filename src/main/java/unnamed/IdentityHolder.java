/*
 * Wraps a NodeOwner as a NodeElement keyed by the owner's node. Equality is by instance identity,
 * while the hash comes from that node, so two holders that are equal always share a hash.
 */
package unnamed;

public final class IdentityHolder extends NodeElement {
    public final NodeOwner owner;

    public IdentityHolder(NodeOwner owner) {
        this.owner = owner;
    }

    @Override
    public final ElementNode getKey() {
        return owner.node;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this;
    }

    @Override
    public final void bind(ElementNode am) {
        ContentNode code = (ContentNode) am;
    }

    @Override
    public final int hashCode() {
        return owner.node.hashCode();
    }
}
