package unnamed;

import java.io.Serializable;
import java.util.Objects;

/**
 * get() always returns the same instance, and equality and hash follow that instance.
 */
public final class ConstantSupplier implements ValueSupplier, Serializable {
    public final Object instance;

    public ConstantSupplier(Object instance) {
        this.instance = instance;
    }

    @Override
    public final boolean equals(Object obj) {
        // Assumes a non-null instance; a null one makes equals throw NullPointerException, though
        // hashCode accepts it.
        if (obj instanceof ConstantSupplier) {
            return this.instance.equals(((ConstantSupplier) obj).instance);
        }
        return false;
    }

    @Override
    public final Object get() {
        return this.instance;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.instance);
    }

    @Override
    public final String toString() {
        return "Suppliers.ofInstance(" + this.instance + ")";
    }
}
