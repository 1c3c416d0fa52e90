/*
 * Mutable holder pairing an arbitrary value with a ViewModelStoreAccess callback.
 */
package unnamed;

public final class ValueHolder3 {
    public Object value;
    public ViewModelStoreAccess callback;
}
