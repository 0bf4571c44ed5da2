// Stand-in for the UI toolkit's Float.VectorConverter: a float to its one-float vector.
package unnamed;

public final class VectorConverters {
    public static final Function1 FLOAT = value -> new FloatVector(((Number) value).floatValue());
}
