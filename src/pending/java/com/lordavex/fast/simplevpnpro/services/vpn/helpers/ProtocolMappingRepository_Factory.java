/*
 * Builds ProtocolMappingRepository objects from the same four inputs the connect-attempts
 * repository factory uses: a MultiSourceRemoteConfigRepository, a CoroutineScope, a
 * CoroutineDispatcher and a LogService. The constructor or create stores one raw Provider per
 * input. get() reads them in declaration order, and newInstance calls the repository constructor
 * with the results, so each call returns a new repository.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.helpers;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import com.lordavex.fast.simplevpnpro.core.logger.LogService;
import com.lordavex.fast.simplevpnpro.core.remoteconfig.MultiSourceRemoteConfigRepository;

public final class ProtocolMappingRepository_Factory implements Provider {
    private final Provider remoteConfigServiceProvider;

    private final Provider coroutineScopeProvider;

    private final Provider defaultDispatcherProvider;

    private final Provider logServiceProvider;

    public ProtocolMappingRepository_Factory(
            Provider remoteConfigServiceProvider,
            Provider coroutineScopeProvider,
            Provider defaultDispatcherProvider,
            Provider logServiceProvider) {
        this.remoteConfigServiceProvider = remoteConfigServiceProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
        this.defaultDispatcherProvider = defaultDispatcherProvider;
        this.logServiceProvider = logServiceProvider;
    }

    @Override
    public ProtocolMappingRepository get() {
        // The casts are the only type check on the untyped providers: a provider yielding the
        // wrong type throws ClassCastException here, while a null value passes through to the
        // constructor.
        return newInstance((MultiSourceRemoteConfigRepository) remoteConfigServiceProvider.get(),
                (CoroutineScope) coroutineScopeProvider.get(), (CoroutineDispatcher) defaultDispatcherProvider.get(),
                (LogService) logServiceProvider.get());
    }

    public static ProtocolMappingRepository_Factory create(
            Provider remoteConfigServiceProvider,
            Provider coroutineScopeProvider,
            Provider defaultDispatcherProvider, Provider logServiceProvider) {
        return new ProtocolMappingRepository_Factory(remoteConfigServiceProvider, coroutineScopeProvider, defaultDispatcherProvider, logServiceProvider);
    }

    /**
     * Used by get(), and also callable directly when the four values are already resolved.
     */
    public static ProtocolMappingRepository newInstance(
            MultiSourceRemoteConfigRepository remoteConfigService, CoroutineScope coroutineScope,
            CoroutineDispatcher defaultDispatcher, LogService logService) {
        return new ProtocolMappingRepository(remoteConfigService, coroutineScope, defaultDispatcher, logService);
    }
}
