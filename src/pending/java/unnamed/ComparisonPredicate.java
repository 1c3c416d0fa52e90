/*
 * Reports whether a scroll position can still move, returned as a boxed Boolean. Mode 0 checks for
 * room below the maximum, and any other mode checks for room above zero.
 */
package unnamed;

public final class ComparisonPredicate implements DurationProvider {
	public final byte mode;
	public final ScrollPosition state;

	public ComparisonPredicate(ScrollPosition state, byte mode) {
		this.mode = mode;
		this.state = state;
	}

	@Override
	public final Object invoke() {
		byte mode = this.mode;
		boolean needsScroll = false;
		ScrollPosition state = this.state;
		switch (mode) {
			case 0:
				if (state.current.getIntValue() < state.maximum.getIntValue()) {
					needsScroll = true;
				}
				break;
			default:
				if (state.current.getIntValue() > 0) {
					needsScroll = true;
				}
				break;
		}
		return needsScroll;
	}
}
