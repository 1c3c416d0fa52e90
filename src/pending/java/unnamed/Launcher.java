/*
 * Starts work named by a string, given a callback and continuation.
 */
package unnamed;

public interface Launcher {
    Object launch(String str, AuthCallback authCallback, ContinuationBase continuationBase);
}
