package unnamed;

/**
 * Observes a lifecycle on behalf of a {@link PausingQueue}.
 *
 * If the lifecycle is already destroyed, cancels the job and detaches at once.
 */
public final class LifecycleBinding {

    public final LifecycleRegistry lifecycleOwner;
    public final PausingQueue controller;

    public final ObserverCallback observer;

    public LifecycleBinding(LifecycleRegistry lifecycleOwner, PausingQueue controller, Job coroutineScope) {

        this.lifecycleOwner = lifecycleOwner;
        this.controller = controller;

        observer = new ObserverCallback(this, coroutineScope, (byte) 2);

        if (lifecycleOwner.getCurrentState() == LifecycleState.DESTROYED) {
            coroutineScope.cancel(null);
            detach();
        } else {
            lifecycleOwner.addObserver(observer);
        }
    }

    public final void detach() {
        lifecycleOwner.removeObserver(observer);
        controller.finished = true;
        controller.drain();
    }
}
