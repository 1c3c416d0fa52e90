/*
 * Extends no5 with one getter for the saved-state registry.
 */
package unnamed;

public interface SavedStateRegistryHolder extends no5 {
    t19 getSavedStateRegistry();
}
