// Stand-in for the UI toolkit's observer scope: its owner, the buffer size last seen and its entries.
package unnamed;

public final class ScopeState {
    public final ContentNode owner;
    public final EntryTable entries;
    public int lastSize;

    public ScopeState(ContentNode owner, EntryTable entries, int lastSize) {
        this.owner = owner;
        this.entries = entries;
        this.lastSize = lastSize;
    }
}
