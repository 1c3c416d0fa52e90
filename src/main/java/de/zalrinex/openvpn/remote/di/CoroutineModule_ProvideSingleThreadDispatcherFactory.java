/*
 * Supplies the single-thread CoroutineDispatcher to Dagger; each get() call forwards the stored
 * CoroutineModule to the static provideSingleThreadDispatcher, which asks the module and returns
 * its dispatcher.
 */
package de.zalrinex.openvpn.remote.di;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class CoroutineModule_ProvideSingleThreadDispatcherFactory implements
        Factory {

    private final CoroutineModule module;

    public CoroutineModule_ProvideSingleThreadDispatcherFactory(final CoroutineModule module) {
        this.module = module;
    }

    @Override
    public final CoroutineDispatcher get() {
        return provideSingleThreadDispatcher(module);
    }

    public static CoroutineModule_ProvideSingleThreadDispatcherFactory create(final CoroutineModule module) {
        return new CoroutineModule_ProvideSingleThreadDispatcherFactory(module);
    }

    /**
     * Static so code holding a module instance can get the dispatcher without a factory object.
     */
    public static CoroutineDispatcher provideSingleThreadDispatcher(final CoroutineModule
                                                                            instance) {
        CoroutineDispatcher dispatcher = instance.provideSingleThreadDispatcher();
        // Rejects a null dispatcher with a NullPointerException rather than handing null to
        // injection sites.
        Preconditions.checkNotNull(dispatcher);
        return dispatcher;
    }
}
