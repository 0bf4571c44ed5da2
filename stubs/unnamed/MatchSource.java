// Stand-in for kotlin-stdlib's delimited ranges sequence: the input text and the finder of the next delimiter; iterating it gives the ranges between delimiters.
package unnamed;

import java.util.Iterator;

public final class MatchSource implements Iterable {
    public final Object input;
    public final Object finder;

    public MatchSource(Object input, Object finder) {
        this.input = input;
        this.finder = finder;
    }

    @Override
    public Iterator iterator() {
        return new MatchIterator(this);
    }
}
