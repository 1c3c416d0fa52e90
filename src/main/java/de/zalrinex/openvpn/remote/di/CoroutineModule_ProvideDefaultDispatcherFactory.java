/*
 * Hands Dagger the module's default CoroutineDispatcher: get() passes the stored CoroutineModule
 * to the static provideDefaultDispatcher, which calls the module and returns its dispatcher
 * unchanged.
 */
package de.zalrinex.openvpn.remote.di;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class CoroutineModule_ProvideDefaultDispatcherFactory implements Factory {

    private final CoroutineModule module;

    public CoroutineModule_ProvideDefaultDispatcherFactory(final CoroutineModule module) {
        this.module = module;
    }

    @Override
    public final CoroutineDispatcher get() {
        return provideDefaultDispatcher(module);
    }

    public static CoroutineModule_ProvideDefaultDispatcherFactory create(final CoroutineModule module) {
        return new CoroutineModule_ProvideDefaultDispatcherFactory(module);
    }

    /**
     * Static so a caller holding only a module instance can get the dispatcher without building a
     * factory.
     */
    public static CoroutineDispatcher provideDefaultDispatcher(final CoroutineModule
                                                                       instance) {
        CoroutineDispatcher dispatcher = instance.provideDefaultDispatcher();
        // Rejects a null dispatcher with a NullPointerException instead of passing it on.
        Preconditions.checkNotNull(dispatcher);
        return dispatcher;
    }
}
