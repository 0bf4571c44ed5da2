// Stand-in for the UI toolkit's observed scope entry, marked dirty when it must be read again.
package unnamed;

public final class ScopeEntry {
    public boolean dirty;
}
