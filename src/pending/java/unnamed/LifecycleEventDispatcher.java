package unnamed;

public final class LifecycleEventDispatcher {

    public LifecycleState currentState;
    public ho5 observer;

    public final void  handleLifecycleEvent(no5 owner, LifecycleEvent event) {
        LifecycleState next = event.getTargetState();
        LifecycleState current = this.currentState;
        current.getClass();
        // While the observer runs, the lower of the two states is reported.
        this.currentState = next.compareTo(current) < 0 ? next : current;
        observer.onStateChanged(owner, event);
        // The target state is set only after the observer returns.
        this.currentState = next;
    }

}
