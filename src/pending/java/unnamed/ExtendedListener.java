/*
 * Adds no members; an ExtendedListener is used exactly like a BaseListener.
 */
package unnamed;

public interface ExtendedListener extends BaseListener {
}
