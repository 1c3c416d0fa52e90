/*
 * Builds ProtocolConnectAttemptsRepository objects from four providers: a
 * MultiSourceRemoteConfigRepository, a CoroutineScope, a CoroutineDispatcher and a LogService. The
 * constructor and create store them in that order. Each get() queries all four and passes the
 * results to newInstance, producing a new repository per call.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.helpers;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import com.lordavex.fast.simplevpnpro.core.logger.LogService;
import com.lordavex.fast.simplevpnpro.core.remoteconfig.MultiSourceRemoteConfigRepository;

public final class ProtocolConnectAttemptsRepository_Factory implements Provider {
    /**
     * Named for a remote-config service, but get() casts its value to
     * MultiSourceRemoteConfigRepository.
     */
    private final Provider remoteConfigServiceProvider;

    private final Provider coroutineScopeProvider;

    /**
     * Read after the scope provider and before the log provider, since Java evaluates get()'s
     * arguments left to right.
     */
    private final Provider defaultDispatcherProvider;

    /**
     * Like every field here, assigned once in the constructor and never null-checked; a null
     * provider throws NullPointerException only when get() calls it.
     */
    private final Provider logServiceProvider;

    public ProtocolConnectAttemptsRepository_Factory(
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
    public ProtocolConnectAttemptsRepository get() {
        // remoteConfigServiceProvider must yield a MultiSourceRemoteConfigRepository, and
        // defaultDispatcherProvider an CoroutineDispatcher. Every field is a raw Provider, so passing
        // them to the constructor in another order still compiles but fails here with
        // ClassCastException.
        return newInstance((MultiSourceRemoteConfigRepository) remoteConfigServiceProvider.get(),
                (CoroutineScope) coroutineScopeProvider.get(), (CoroutineDispatcher) defaultDispatcherProvider.get(),
                (LogService) logServiceProvider.get());
    }

    /**
     * Equivalent to the public constructor, with the same four-provider order.
     */
    public static ProtocolConnectAttemptsRepository_Factory create(
            Provider remoteConfigServiceProvider,
            Provider coroutineScopeProvider,
            Provider defaultDispatcherProvider, Provider logServiceProvider) {
        return new ProtocolConnectAttemptsRepository_Factory(remoteConfigServiceProvider, coroutineScopeProvider, defaultDispatcherProvider, logServiceProvider);
    }

    /**
     * Constructs the repository directly from resolved values; none of them is checked for null
     * here.
     */
    public static ProtocolConnectAttemptsRepository newInstance(
            MultiSourceRemoteConfigRepository remoteConfigService, CoroutineScope coroutineScope,
            CoroutineDispatcher defaultDispatcher, LogService logService) {
        return new ProtocolConnectAttemptsRepository(remoteConfigService, coroutineScope, defaultDispatcher, logService);
    }
}
