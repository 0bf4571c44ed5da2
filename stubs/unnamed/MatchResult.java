// Stand-in for kotlin-stdlib's Pair under its compiled name: two values.
package unnamed;

public final class MatchResult {
    public final Object first;
    public final Object second;

    public MatchResult(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
