/*
 * Value type for a named group with four stroke insets, a pivot, a rotation, a children list and a
 * nodes list. equals compares every field: name and children through Intrinsics.areEqual, so two
 * nulls match, and nodes through its own equals. hashCode folds the same fields in the same order
 * with multiplier 31 through FloatHash.combine, and iteration is delegated to a VectorIterator
 * built over this group.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VectorGroup extends StyleBase
    implements Iterable, IterableMarker {

    public final String name;
    public final float strokeLeft;
    public final float strokeTop;
    public final float strokeRight;
    public final float strokeBottom;

    public final float pivotX;
    public final float pivotY;
    public final float rotation;

    public final List children;
    public final ArrayList nodes;

    public VectorGroup(String name, float strokeLeft, float strokeTop, float strokeRight, float strokeBottom, float pivotX, float pivotY, float rotation, List children, ArrayList nodes) {
        this.name = name;
        this.strokeLeft = strokeLeft;
        this.strokeTop = strokeTop;
        this.strokeRight = strokeRight;
        this.strokeBottom = strokeBottom;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.rotation = rotation;
        this.children = children;
        this.nodes = nodes;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other != null && other instanceof VectorGroup) {
                VectorGroup group = (VectorGroup)other;
                String otherName = group.name;
                if (!Intrinsics.areEqual(this.name, otherName)) return false;
                // Floats are compared with !=, so 0.0f and -0.0f count as equal and a NaN field
                // makes a group unequal to a copy of itself, while the identity check above still
                // makes it equal to itself.
                if (this.strokeLeft != group.strokeLeft) return false;
                if (this.strokeTop != group.strokeTop) return false;
                if (this.strokeRight != group.strokeRight) return false;
                if (this.strokeBottom != group.strokeBottom) return false;
                if (this.pivotX != group.pivotX) return false;
                if (this.pivotY != group.pivotY) return false;
                if (this.rotation != group.rotation) return false;
                if (!Intrinsics.areEqual(this.children, group.children)) return false;
                if (!this.nodes.equals(group.nodes)) return false;
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = 31;
        // name, children and nodes are dereferenced directly here, so hashCode needs all three
        // non-null, whereas equals accepts a null name or children.
        int result = this.name.hashCode() * hashCode;
        result = FloatHash.combine(this.strokeLeft, result, hashCode);
        result = FloatHash.combine(this.strokeTop, result, hashCode);
        result = FloatHash.combine(this.strokeRight, result, hashCode);
        result = FloatHash.combine(this.strokeBottom, result, hashCode);
        result = FloatHash.combine(this.pivotX, result, hashCode);
        result = FloatHash.combine(this.pivotY, result, hashCode);
        result = FloatHash.combine(this.rotation, result, hashCode);
        // The children hash is added before the final multiply by 31 and the nodes hash after it,
        // so the tail is (result + children) * 31 + nodes.
        int combined = (result + this.children.hashCode()) * hashCode;
        result = this.nodes.hashCode() + combined;
        return result;
    }

    @Override
    public Iterator iterator() {
        return new VectorIterator(this);
    }
}
