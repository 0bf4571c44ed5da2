// Stand-in for kotlin-stdlib's Pair: a first and a second value.
package unnamed;

public final class MatchResult {
    public final Object first;
    public final Object second;

    public MatchResult(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
