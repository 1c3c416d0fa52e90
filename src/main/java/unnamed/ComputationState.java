/*
 * Enumerates the three states of a computation: not yet started, in progress, or stopped because
 * recursion was detected.
 */
package unnamed;

public enum ComputationState {
    NOT_COMPUTED,
    COMPUTING,
    RECURSION_WAS_DETECTED
}
