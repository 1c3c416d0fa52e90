/*
 * Supplies one of two objects on each get call, chosen by the kind byte that the constructor
 * overload fixes. Kind 0 builds a store from a serializer, a corruption handler, a coroutine scope
 * and a file producer, and kind 1 builds a SessionConfigFetcher. The module, and for kind 0 the
 * second factory, contribute instances they already hold, while first, and for kind 1 second, are
 * asked for values through get.
 */
package unnamed;

import android.content.Context;

public final class ProviderFactory implements InstanceSource {
    public final byte kind;
    public final InstanceFactory module;
    public final InstanceSource first;
    public final InstanceSource second;

    public ProviderFactory(final InstanceFactory module, final InstanceSource first, final InstanceSource second) {
        this.kind = 1;
        this.module = module;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get() {
        final byte kind = this.kind;
        final ValueSource second = this.second;
        final ValueSource first = this.first;
        final InstanceFactory module = this.module;
        switch (kind) {
            case 0: {
                final Context context = (Context) module.instance;
                final CompositionContext scopeContext = (CompositionContext) ((InstanceFactory) second).instance;
                final StoreSerializer serializer = (StoreSerializer) first.get();
                return StoreFactory.create(serializer, new CorruptionHandler(new SerializerTask(serializer, (byte) 6), (byte) 23),
                        Intrinsics.createScope(scopeContext), new FileProducer(context, (byte) 2));
            }
            // Any kind other than 0 takes this branch and creates a new fetcher on every call.
            default: {
                final CompositionContext context = (CompositionContext) module.instance;
                final TimeSource timeSource = (TimeSource) first.get();
                final AppScope appScope = (AppScope) second.get();
                return new SessionConfigFetcher(context, timeSource, appScope);
            }
        }
    }

    /**
     * Kind 0 needs second to be an InstanceFactory, because get casts it to read its instance.
     */
    public ProviderFactory(final InstanceFactory module, final InstanceFactory second, final InstanceSource first) {
        this.kind = 0;
        this.module = module;
        this.second = second;
        this.first = first;
    }
}
