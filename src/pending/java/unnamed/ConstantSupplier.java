/*
 * Supplier that returns the same stored value on every get; equality and hashing compare that
 * value, null included.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public final class ConstantSupplier implements ValueSupplier, Serializable {
    public final Object instance;

    public ConstantSupplier(Object instance) {
        this.instance = instance;
    }

    @Override
    public final boolean equals(Object obj) {
        // Accepts a null instance, as hashCode does.
        if (obj instanceof ConstantSupplier) {
            return Objects.equals(this.instance, ((ConstantSupplier) obj).instance);
        }
        return false;
    }

    @Override
    public final Object get() {
        return this.instance;
    }

    @Override
    public final int hashCode() {
        // Hashes through a one-element array, so equal values give equal hashes and null gives a
        // fixed result.
        return Objects.hash(this.instance);
    }

    @Override
    public final String toString() {
        return "Suppliers.ofInstance(" + this.instance + ")";
    }
}
