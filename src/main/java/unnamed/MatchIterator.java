/*
 * Splits a string into the index ranges lying between matches reported by a MatchSource finder,
 * the way a split would. hasNext and next share stage and compute at most one range ahead through
 * computeNext; next hands over current and resets stage to -1 so the following call computes
 * again. The second constructor sets kind 1, for which hasNext and next throw.
 */
package unnamed;

import java.util.Iterator;

public final class MatchIterator implements Iterator, IterableMarker {
	public final byte kind;
	public final Object source;

	/**
	 * The state of the iterator: -1 means the next element is not computed, 1 means it is ready, 0 means we're done.
	 */
	public int stage;
	/**
	 * The next range to return, once computed.
	 */
	public Object current;
	public int nextStart;
	public int searchIndex;

	public MatchIterator(MatchSource source) {
		this.kind = 0;
		this.source = source;
		this.stage = -1;
		this.searchIndex = this.nextStart = RangeUtils.coerceIn(0, 0, ((String)source.input).length());
	}

	public void computeNext() {
		MatchSource source = (MatchSource)this.source;
		String input = (String)source.input;
		int index = this.searchIndex;
		// searchIndex -1 marks that the last range was already produced, so this call ends the
		// iteration.
		if (index < 0) {
			this.stage = 0;
			this.current = null;
			return;
		}
		if (index > input.length()) {
			this.current = new IntRange(this.nextStart, input.length() - 1, 1);
			this.searchIndex = -1;
			this.stage = 1;
			return;
		}

		MatchResult finding = (MatchResult) ((ClassificationFunction)source.finder).invoke(input, this.searchIndex);
		if (finding == null) {
			// With no further match, the remainder from nextStart to the end is the last range;
			// for input "a,b" with a comma finder, the first call gives 0..0 and this call gives
			// 2..2.
			this.current = new IntRange(this.nextStart, input.length() - 1, 1);
			this.searchIndex = -1;
			this.stage = 1;
			return;
		}
		int elem = ((Number)finding.first).intValue();
		int size = ((Number)finding.second).intValue();
		this.current = RangeUtils.until(this.nextStart, elem);
		this.nextStart = elem + size;
		// A zero-length match would be found again at the same index, so the search moves one past
		// it while the next range still starts at the match.
		this.searchIndex = this.nextStart + (size == 0 ? 1 : 0);
		this.stage = 1;
	}

	@Override
	public boolean hasNext() {
		switch (kind) {
			case 0:
				if (this.stage == -1) {
					this.computeNext();
				}

				return this.stage == 1;
			default:
				throw null;
		}
	}

	@Override
	public Object next() {
		switch (kind) {
			case 0:
				if (this.stage == -1) {
					this.computeNext();
				}

				IntRange tmp = null;
				if (this.stage != 0) {
					tmp = (IntRange) this.current;
					tmp.getClass();
					this.current = null;
					this.stage = -1;
				} else {
					Unreachable.fail();
				}
				return tmp;
			default:
				throw null;
		}
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}

	public MatchIterator(LayoutNode layoutNode, int stage, Bounds bounds, KeyBits keyBits) {
		this.kind = 1;
		this.current = layoutNode;
		this.stage = stage;
		this.source = keyBits;
		this.nextStart = layoutNode.count;
	}
}
