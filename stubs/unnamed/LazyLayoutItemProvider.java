// Stand-in for the UI toolkit's lazy layout item provider: the collection info and the index of an item key (-1 when absent).
package unnamed;

public interface LazyLayoutItemProvider {
    CollectionInfo collectionInfo();

    int indexOf(Object key);
}
