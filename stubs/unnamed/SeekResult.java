// Stand-in for the library's seek search result: whether it was handled and whether the search is done.
package unnamed;

public final class SeekResult {
    public final boolean handled;
    public final boolean done;

    public SeekResult(boolean handled, boolean done) {
        this.handled = handled;
        this.done = done;
    }
}
