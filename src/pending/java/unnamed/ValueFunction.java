/*
 * Two small functions behind one AuthCallback, chosen by kind. Kind 0 builds a CurveSpec from a
 * target callback and the factor. Any other kind drives an AnimatableState from frame timestamps,
 * scaling elapsed time by the factor.
 */
package unnamed;

public final class ValueFunction implements AuthCallback {
    public final byte kind;
    public final Object target;
    public final float factor;

    public ValueFunction(Object obj, float f, byte b) {
        this.kind = b;
        this.target = obj;
        this.factor = f;
    }

    @Override // unnamed.AuthCallback
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        float factor = this.factor;
        Object target = this.target;
        switch (kind) {
            case 0:
                CurveInput curveInput = (CurveInput) obj;
                AuthCallback authCallback = (AuthCallback) target;
                // target is invoked twice with the same input, once for start and once for end.
                return new CurveSpec(((CurveSpec) authCallback.invoke(curveInput)).start, ((CurveSpec) authCallback.invoke(curveInput)).end, factor, null);
            default:
                long longValue = ((Long) obj).longValue();
                AnimatableState animatableState = (AnimatableState) target;
                if (!animatableState.isSeeking()) {
                    LongCell startTime = animatableState.startTime;
                    // Long.MIN_VALUE marks that no frame has been seen yet. The first frame
                    // becomes the start time and sets the running state to true.
                    if (startTime.getLong() == Long.MIN_VALUE) {
                        startTime.setLong(longValue);
                        ((ParcelableMutableState) animatableState.runningHolder.state).setValue(Boolean.TRUE);
                    }
                    long playTime = longValue - startTime.getLong();
                    if (factor != 0.0f) {
                        // Elapsed time is divided by the factor: start 1000, frame 1600 and factor
                        // 2 give 300. With factor 0 the time stays unscaled and onFrame receives
                        // true.
                        playTime = MathUtils.roundToLong(((double) playTime) / factor);
                    }
                    animatableState.setPlayTime(playTime);
                    animatableState.onFrame(playTime, factor == 0.0f);
                }
                return Unit.INSTANCE;
        }
    }
}
