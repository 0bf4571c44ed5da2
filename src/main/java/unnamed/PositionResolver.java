/*
 * Places a node: alignPosition first computes a span with measureSpan and then passes it to
 * placeAt, and implementations supply those methods together with isValid and placeBefore.
 */
package unnamed;

public interface PositionResolver {
    default PositionedNode alignPosition(PositionedNode self, PositionedNode node, PositionedNode container) {
        long measuredSpan = this.measureSpan(self, node, container);
        return this.placeAt(measuredSpan, self, node, container);
    }

    boolean isValid();

    long measureSpan(PositionedNode self, PositionedNode node, PositionedNode container);

    PositionedNode placeAt(long span, PositionedNode self, PositionedNode node, PositionedNode container);

    PositionedNode placeBefore(long span, PositionedNode self, PositionedNode node, PositionedNode container);
}
