/*
 * Provider subclass that only hands its message to ProviderBase.
 */
package unnamed;

public final class WrappedProvider
extends ProviderBase {
    public WrappedProvider(MessageLite2 messageLite2) {
        super(messageLite2);
    }
}
