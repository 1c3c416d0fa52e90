/*
 * Wraps a supplier so that its value is computed at most once and then reused, and it drops the
 * delegate after the first call.
 */
package unnamed;

public final class MemoizingSupplier implements ValueSupplier {
    /**
     * Non-null means not yet computed; because the field is volatile, writing null after value is
     * set lets later lock-free reads see the stored value.
     */
    public volatile ValueSupplier delegate;
    public Object value;
    public final Object lock = new Object();

    public MemoizingSupplier(ValueSupplier delegate) {
        this.delegate = delegate;
        delegate.getClass();
    }

    @Override
    public final Object get() {
        if (this.delegate != null) {
            Object obj = this.lock;
            synchronized (obj) {
                // Checked again under the lock so two threads racing past the first check call the
                // delegate only once; a null result is cached too.
                if (this.delegate != null) {
                    Object result = this.delegate.get();
                    this.value = result;
                    this.delegate = null;
                    return result;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        Object source = this.delegate;
        if (source == null) {
            Object valueString = this.value;
            source = new StringBuilder().append("<supplier that returned ").append(valueString).append(">").toString();
        }
        return new StringBuilder().append("Suppliers.memoize(").append(source).append(")").toString();
    }
}
