/*
 * Turns raw float inputs into filtered deltas and reports qualifying values to onValue. accumulate
 * and reduce pass the low 32 bits through state.filter, store the filtered value in the filter's
 * FilterState, and return the change since the previously stored value, packed with zero in the
 * high half. Both act only when offset is 1, and reduce also needs a negative input. emit reports
 * a negative value only while the filter's current value is above its limit, while emitSingle
 * always reports.
 */
package unnamed;

public final class ThresholdFlowEmitter implements NodeKey {
    public final ThresholdState state;
    public final AuthCallback onValue;

    public ThresholdFlowEmitter(ThresholdState state, AuthCallback onValue) {
        this.state = state;
        this.onValue = onValue;
    }

    @Override
    public final long accumulate(int offset, long leftBits, long rightBits) {
        if (offset != 1) return 0L;
        float value = state.filter.apply(Float.intBitsToFloat((int) (rightBits & 0xFFFFFFFFL)));
        FilterState holder = (FilterState) state.filter.filterState;
        // A NaN previous value counts as 0, so the first delta equals the filtered value; for
        // example, 2.5 after NaN gives a delta of 2.5.
        float prev = Float.isNaN(holder.getValue()) ? 0.0F : holder.getValue();
        holder.setValue(value);
        return packFloat(value - prev);
    }

    public final long packFloat(float f) {
        int fHigh = Float.floatToRawIntBits(0.0F);
        int fLow = Float.floatToRawIntBits(f);
        return ((long) fHigh << 32) | ((long) fLow & 0xFFFFFFFFL);
    }

    @Override
    public final Object emit(long bits, Continuation2 continuation) {
        float x = FlingVelocity.unpackFloat(bits);
        long result = 0;
        float prev = state.filter.getCurrent();
        float limit = state.filter.getLimit().getValue();
        boolean exceeds = x < 0 && prev > limit;
        if (exceeds) { onValue.invoke(Float.valueOf(x)); result = bits; }
        return new FlingVelocity(result);
    }

    @Override
    public final long reduce(int offset, long bits) {
        int fHigh = (int) (bits & 0xFFFFFFFFL);
        float x = Float.intBitsToFloat(fHigh);
        if (!(x < 0.0F && offset == 1)) return 0L;
        float filtered = state.filter.apply(x);
        FilterState holder = (FilterState) state.filter.filterState;
        float prev = Float.isNaN(holder.getValue()) ? 0.0F : holder.getValue();
        holder.setValue(filtered);
        return packFloat(filtered - prev);
    }

    @Override public final Object emitSingle(long accumulated, long bits, Continuation2 continuation) {
        float x = FlingVelocity.unpackFloat(bits);
        onValue.invoke(Float.valueOf(x));
        return new FlingVelocity(bits);
    }
}
