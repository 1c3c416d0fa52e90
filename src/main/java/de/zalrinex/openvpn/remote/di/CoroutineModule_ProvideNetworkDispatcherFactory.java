/*
 * Hands Dagger the module's network CoroutineDispatcher: get() passes the stored CoroutineModule
 * to the static provideNetworkDispatcher, which calls the module and returns the result unchanged.
 */
package de.zalrinex.openvpn.remote.di;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class CoroutineModule_ProvideNetworkDispatcherFactory implements Factory {

    private final CoroutineModule module;

    public CoroutineModule_ProvideNetworkDispatcherFactory(final CoroutineModule module) {
        this.module = module;
    }

    @Override
    public final CoroutineDispatcher get() {
        return provideNetworkDispatcher(module);
    }

    /**
     * Equivalent to the constructor; either gives a factory bound to one module.
     */
    public static CoroutineModule_ProvideNetworkDispatcherFactory create(final CoroutineModule module) {
        return new CoroutineModule_ProvideNetworkDispatcherFactory(module);
    }

    public static CoroutineDispatcher provideNetworkDispatcher(final CoroutineModule
                                                                       instance) {
        CoroutineDispatcher dispatcher = instance.provideNetworkDispatcher();
        // A null dispatcher from the module fails here with a NullPointerException instead of
        // reaching consumers.
        Preconditions.checkNotNull(dispatcher);
        return dispatcher;
    }
}
