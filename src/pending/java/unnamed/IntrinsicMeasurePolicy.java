/*
 * Derives the four intrinsic sizes from the single measure method. Each default method wraps the
 * scope, keeping its layout direction, and wraps the measurable in an intrinsic wrapper tagged
 * with the kind and dimension. It then calls measure with constraints built from the given extent
 * and reads back the height or width of the outcome.
 */
package unnamed;

public interface IntrinsicMeasurePolicy extends ModifierPart {
    default int maxIntrinsicHeight(final IntrinsicScope scope, MeasurableItem measurable, int i) {
        final IntrinsicDimension dimension = IntrinsicDimension.Height;
        final IntrinsicKind kind = IntrinsicKind.Max;
        // Height queries pass the given extent as the second createConstraints argument; the width
        // queries below pass it as the fourth and use a different final argument.
        return measure(new IntrinsicLayoutScope(scope, scope.getLayoutDirection()), new IntrinsicMeasurableWrapper(measurable, kind, dimension, (byte) 2), DurationUtils.createConstraints(0, i, 0, 0, 13)).getHeight();
    }

    default int minIntrinsicWidth(final IntrinsicScope scope, MeasurableItem measurable, int i) {
        final IntrinsicDimension dimension = IntrinsicDimension.Width;
        final IntrinsicKind kind = IntrinsicKind.Min;
        return measure(new IntrinsicLayoutScope(scope, scope.getLayoutDirection()), new IntrinsicMeasurableWrapper(measurable, kind, dimension, (byte) 2), DurationUtils.createConstraints(0, 0, 0, i, 7)).getWidth();
    }

    default int maxIntrinsicWidth(final IntrinsicScope scope, MeasurableItem measurable, int i) {
        final IntrinsicDimension dimension = IntrinsicDimension.Width;
        final IntrinsicKind kind = IntrinsicKind.Max;
        return measure(new IntrinsicLayoutScope(scope, scope.getLayoutDirection()), new IntrinsicMeasurableWrapper(measurable, kind, dimension, (byte) 2), DurationUtils.createConstraints(0, 0, 0, i, 7)).getWidth();
    }

    default int minIntrinsicHeight(final IntrinsicScope scope, MeasurableItem measurable, int i) {
        final IntrinsicDimension dimension = IntrinsicDimension.Height;
        final IntrinsicKind kind = IntrinsicKind.Min;
        return measure(new IntrinsicLayoutScope(scope, scope.getLayoutDirection()), new IntrinsicMeasurableWrapper(measurable, kind, dimension, (byte) 2), DurationUtils.createConstraints(0, i, 0, 0, 13)).getHeight();
    }

    /**
     * Measures under the packed constraints j; the intrinsic defaults call it with wrapped scope
     * and measurable instead of real ones.
     */
    MeasureOutcome measure(LayoutMeasureScope layoutMeasureScope, MeasurableItem measurable, long j);
}
