/*
 * Marker interface that extends ExecutorProvider and declares no members of its own.
 */
package unnamed;

public interface ContentListener extends ExecutorProvider {
}
