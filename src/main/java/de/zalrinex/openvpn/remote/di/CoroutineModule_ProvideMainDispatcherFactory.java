/*
 * Supplies the main CoroutineDispatcher to Dagger by calling provideMainDispatcher on the
 * CoroutineModule stored at construction, once per get() call.
 */
package de.zalrinex.openvpn.remote.di;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class CoroutineModule_ProvideMainDispatcherFactory implements Factory {

    private final CoroutineModule module;

    public CoroutineModule_ProvideMainDispatcherFactory(final CoroutineModule module) {
        this.module = module;
    }

    @Override
    public final CoroutineDispatcher get() {
        return provideMainDispatcher(module);
    }

    public static CoroutineModule_ProvideMainDispatcherFactory create(final CoroutineModule module) {
        return new CoroutineModule_ProvideMainDispatcherFactory(module);
    }

    public static CoroutineDispatcher provideMainDispatcher(final CoroutineModule instance) {
        CoroutineDispatcher dispatcher = instance.provideMainDispatcher();
        // Throws a NullPointerException if the module returns null, so injected fields are never
        // null.
        Preconditions.checkNotNull(dispatcher);
        return dispatcher;
    }
}
