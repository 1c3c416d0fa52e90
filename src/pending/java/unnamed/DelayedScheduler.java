/*
 * Schedules delayed work: implementers must resume continuation holders, while handle-returning
 * scheduling defaults to DefaultDelay.INSTANCE.
 */
package unnamed;

public interface DelayedScheduler {
    default CancelHandle scheduleWithHandle(long delay, Runnable runnable, CompositionContext context) {
        return DefaultDelay.INSTANCE.scheduleWithHandle(delay, runnable, context);
    }

    void scheduleResume(long delay, ContinuationHolder holder);
}
