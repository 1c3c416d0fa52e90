/*
 * Compares and hashes instances by their function delegate, which is always EmptyMarker2.FUNCTION,
 * so any two instances are equal and share a hash code.
 */
package unnamed;

public final class FunctionDelegateEquality implements FunctionAdapterType
{
    @Override
    public final boolean equals(final Object o) {
        return o instanceof FunctionDelegateEquality && this.getFunctionDelegate().equals(((FunctionAdapterType)o).getFunctionDelegate());
    }

    @Override
    public final FunctionDelegate getFunctionDelegate() {
        return EmptyMarker2.FUNCTION;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
