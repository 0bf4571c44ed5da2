// Stand-in for the compiled zip-entry filter lambdas that a kind byte tells apart; kind 1 (the class path's) keeps every entry.
package unnamed;

public final class EntryPredicate {
    public final byte kind;

    public EntryPredicate(byte kind) {
        this.kind = kind;
    }

    public boolean test(String entryName) {
        return true;
    }
}
