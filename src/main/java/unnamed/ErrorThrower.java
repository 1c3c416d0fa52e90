/*
 * Throws an IllegalStateException carrying the given message, so callers never return normally.
 */
package unnamed;

public abstract class ErrorThrower {
    public static final void fail(String message) {
        throw new IllegalStateException(message);
    }
}
