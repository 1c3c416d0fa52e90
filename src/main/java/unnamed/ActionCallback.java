package unnamed;

/**
 * A functional interface for a simple action.
 */
public interface ActionCallback {
    /**
     * Performs the action.
     */
    void onAction();
}
