// Stand-in for the UI toolkit's owner of derived entries: works out what an entry's value stands for.
package unnamed;

public interface EntryOwner {
    Object resolve(DerivedEntry entry, Object value);
}
