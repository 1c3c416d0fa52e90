/*
 * Builds AdEnableRepository objects from an AdsConfigRepository provider and an IO dispatcher
 * provider. get() reads both providers and passes the values to newInstance, which calls the
 * repository constructor. Nothing is cached, so each get() gives a new repository.
 */
package com.lordavex.fast.simplevpnpro.services.ads;

import com.lordavex.fast.simplevpnpro.services.ads.adsconfig.AdsConfigRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class AdEnableRepository_Factory implements Factory {
    private final Provider adsConfigRepositoryProvider;
    private final Provider ioDispatcherProvider;

    public AdEnableRepository_Factory(Provider adsConfigRepositoryProvider, Provider ioDispatcherProvider) {
        this.adsConfigRepositoryProvider = adsConfigRepositoryProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static AdEnableRepository_Factory create(Provider adsConfigRepositoryProvider, Provider ioDispatcherProvider) {
        return new AdEnableRepository_Factory(adsConfigRepositoryProvider, ioDispatcherProvider);
    }

    /**
     * This static method skips the providers, so it can build a repository from ready values. The
     * arguments must follow the constructor's order: config repository first, then dispatcher.
     */
    public static AdEnableRepository newInstance(AdsConfigRepository adsConfigRepository, CoroutineDispatcher ioDispatcher) {
        return new AdEnableRepository(adsConfigRepository, ioDispatcher);
    }

    @Override // javax.inject.Provider
    public AdEnableRepository get() {
        // Both provider values are cast from raw Provider results. A wrong binding shows up as a
        // ClassCastException at this line.
        return newInstance((AdsConfigRepository) this.adsConfigRepositoryProvider.get(), (CoroutineDispatcher) this.ioDispatcherProvider.get());
    }
}
