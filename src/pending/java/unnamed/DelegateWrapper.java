/*
 * Passes the given delegate straight to ProviderBase and adds no behavior of its own.
 */
package unnamed;

public final class DelegateWrapper extends ProviderBase {
    public DelegateWrapper(MessageLite2 delegate) {
        super(delegate);
    }
}
