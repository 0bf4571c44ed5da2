// Stand-in for the collections library's read-only key and value pair.
package unnamed;

public interface KeyedEntry {
    Object getKey();

    Object getValue();
}
