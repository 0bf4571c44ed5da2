// Stand-in for the collections library's object list: elements[0, size).
package unnamed;

public final class ObjectBuffer {
    public final Object[] elements;
    public final int size;

    public ObjectBuffer(Object... elements) {
        this.elements = elements;
        this.size = elements.length;
    }
}
