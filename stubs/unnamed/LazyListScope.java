// Stand-in for the UI toolkit's lazy list scope (and item scope): the count of items and what shows each by index.
package unnamed;

public final class LazyListScope {
    public int count;
    public Function4 itemContent;

    /** Adds count items, each shown by itemContent (scope, index, composer, changed). */
    public void items(int count, Function4 itemContent) {
        this.count = count;
        this.itemContent = itemContent;
    }
}
