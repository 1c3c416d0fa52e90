/*
 * Hands Dagger the module's IO CoroutineDispatcher; get() and the static provideIODispatcher both
 * call the stored CoroutineModule, and this factory holds no dispatcher of its own.
 */
package de.zalrinex.openvpn.remote.di;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class CoroutineModule_ProvideIODispatcherFactory implements Factory {

    private final CoroutineModule module;

    public CoroutineModule_ProvideIODispatcherFactory(final CoroutineModule module) {
        this.module = module;
    }

    @Override
    public final CoroutineDispatcher get() {
        return provideIODispatcher(module);
    }

    public static CoroutineModule_ProvideIODispatcherFactory create(final CoroutineModule module) {
        return new CoroutineModule_ProvideIODispatcherFactory(module);
    }

    public static CoroutineDispatcher provideIODispatcher(final CoroutineModule instance) {
        CoroutineDispatcher dispatcher = instance.provideIODispatcher();
        // A null dispatcher from the module throws a NullPointerException here, before any
        // consumer sees it.
        Preconditions.checkNotNull(dispatcher);
        return dispatcher;
    }
}
