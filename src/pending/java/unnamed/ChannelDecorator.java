/*
 * Wraps a transport, the Attributed delegate, so that every stream it opens is returned inside a
 * TaggedHolder that also refers back to this decorator.
 */
package unnamed;

public final class ChannelDecorator extends ForwardingTransport {
    public final Attributed delegate;
    public final ProviderBundle channelFactory;

    public ChannelDecorator(Attributed delegate, ProviderBundle channelFactory) {
        this.delegate = delegate;
        this.channelFactory = channelFactory;
    }

    @Override
    public final CallStream newStream(CallMethod method, CallHeaders headers, SecondValue options, EmptyHolder[] tracers) {
        // The delegate opens the real stream with the arguments unchanged, and the wrapper is
        // added only afterwards.
        CallStream stream = this.delegate.newStream(method, headers, options, tracers);
        return new TaggedHolder(this, stream, false, (byte) 14);
    }

    @Override
    public final Attributed delegate() {
        return this.delegate;
    }
}
