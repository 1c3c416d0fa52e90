/*
 * Builds MultiSourceUnlockConfigRemoteSource instances for Dagger from two providers: a
 * multi-source remote config repository and a coroutine dispatcher. get() resolves both providers
 * and passes the values to the static newInstance, which calls the constructor, while create()
 * only wraps the providers. Each get() call builds a new object and asks each provider again, so
 * whether anything is shared depends on how those providers are bound.
 */
package com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.remotesource;

import com.lordavex.remote_config.impl.MultiSourceRemoteConfigRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class MultiSourceUnlockConfigRemoteSource_Factory implements Factory<MultiSourceUnlockConfigRemoteSource> {
    private final Provider<MultiSourceRemoteConfigRepository> remoteConfigServiceProvider;

    private final Provider<CoroutineDispatcher> ioDispatcherProvider;

    public MultiSourceUnlockConfigRemoteSource_Factory(
            Provider<MultiSourceRemoteConfigRepository> remoteConfigServiceProvider,
            Provider<CoroutineDispatcher> ioDispatcherProvider) {
        this.remoteConfigServiceProvider = remoteConfigServiceProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static MultiSourceUnlockConfigRemoteSource_Factory create(
            Provider<MultiSourceRemoteConfigRepository> remoteConfigServiceProvider,
            Provider<CoroutineDispatcher> ioDispatcherProvider) {
        return new MultiSourceUnlockConfigRemoteSource_Factory(remoteConfigServiceProvider, ioDispatcherProvider);
    }

    public static MultiSourceUnlockConfigRemoteSource newInstance(MultiSourceRemoteConfigRepository remoteConfigService, CoroutineDispatcher ioDispatcher) {
        return new MultiSourceUnlockConfigRemoteSource(remoteConfigService, ioDispatcher);
    }

    @Override
    public MultiSourceUnlockConfigRemoteSource get() {
        // The repository provider is resolved before the dispatcher provider, because Java
        // evaluates arguments from left to right.
        return newInstance(remoteConfigServiceProvider.get(), ioDispatcherProvider.get());
    }
}
