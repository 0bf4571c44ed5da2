package unnamed;

public interface PositionResolver {
    /**
     * measureSpan runs first and its result goes to placeAt. placeBefore is not used by this
     * default.
     */
    default yc alignPosition(yc self, yc node, yc container) {
        long measuredSpan = this.measureSpan(self, node, container);
        return this.placeAt(measuredSpan, self, node, container);
    }

    boolean isValid();

    long measureSpan(yc self, yc node, yc container);

    yc placeAt(long span, yc self, yc node, yc container);

    yc placeBefore(long span, yc self, yc node, yc container);
}
