// Stand-in for the UI toolkit's derived entry: a value set later, which its owner resolves.
package unnamed;

public final class DerivedEntry {
    public final EntryOwner owner;
    public Object value;

    public DerivedEntry(EntryOwner owner, Object value) {
        this.owner = owner;
        this.value = value;
    }
}
