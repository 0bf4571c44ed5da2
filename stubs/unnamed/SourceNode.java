// Stand-in for a node in a chain of sources: it names its parent and answers single and paired queries.
package unnamed;

public interface SourceNode {
    SourceNode resolveParent();

    LongResult fetchSingle(long amount);

    LongResult fetchPair(long amount, long points);
}
