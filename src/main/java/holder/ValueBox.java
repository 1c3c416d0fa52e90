/*
 * Immutable holder for a single object reference; EMPTY shares one holder whose value is null.
 */
package holder;

public final class ValueBox {

    public static final ValueBox EMPTY = new ValueBox(null);
    public final Object value;

    public ValueBox(Object value) {
        this.value = value;
    }
}
