/*
 * Adds no behaviour: the wrapped object goes straight to the Channel2 constructor.
 */
package unnamed;

public final class WrappedValue extends Channel2 {

    public WrappedValue(Object obj) {
        super(obj);
    }
}
