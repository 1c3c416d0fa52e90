/*
 * Closeable holder whose single value can be read and replaced.
 */
package unnamed;

public interface ValueSlot extends AutoCloseable {
    Object getValue();

    void setValue(Object value);
}
