/*
 * Holds one WrappedValue and takes its text form entirely from that value's toString.
 */
package unnamed;

public final class Wrapper {
    public final WrappedValue delegate;

    public Wrapper(WrappedValue delegate) {
        this.delegate = delegate;
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }
}
