/*
 * fail always throws IllegalArgumentException carrying the given message; it never returns
 * normally.
 */
package unnamed;

public abstract class Preconditions {
    public static final void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
