/*
 * Builds VPNStateAdController objects from four providers: a VPN service interface, a log service,
 * a CoroutineScope and a CoroutineDispatcher. get() reads each provider once and passes the values
 * to newInstance, which calls the controller constructor. Each call gives a new controller.
 */
package com.lordavex.fast.simplevpnpro.services.ads;

import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface;
import com.lordavex.logger.api.LogService;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;

public final class VPNStateAdController_Factory implements Factory {
    /**
     * The fields are declared in a different order from the constructor parameters. Only the
     * parameter order (VPN service, log, scope, dispatcher) has to match callers and newInstance.
     */
    private final Provider dispatcherProvider;
    private final Provider logServiceProvider;
    private final Provider scopeProvider;
    private final Provider vpnServiceProvider;

    public VPNStateAdController_Factory(Provider vpnServiceProvider, Provider logServiceProvider, Provider scopeProvider, Provider dispatcherProvider) {
        this.vpnServiceProvider = vpnServiceProvider;
        this.logServiceProvider = logServiceProvider;
        this.scopeProvider = scopeProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static VPNStateAdController_Factory create(Provider vpnServiceProvider, Provider logServiceProvider, Provider scopeProvider, Provider dispatcherProvider) {
        return new VPNStateAdController_Factory(vpnServiceProvider, logServiceProvider, scopeProvider, dispatcherProvider);
    }

    /**
     * The parameter names here differ from the provider names (scope versus coroutineScope,
     * dispatcher versus coroutineDispatcher), but the position is the same, and position is what
     * links them.
     */
    public static VPNStateAdController newInstance(VPNServiceInterface vpnService, LogService logService, CoroutineScope coroutineScope, CoroutineDispatcher coroutineDispatcher) {
        return new VPNStateAdController(vpnService, logService, coroutineScope, coroutineDispatcher);
    }

    @Override // javax.inject.Provider
    public VPNStateAdController get() {
        // The scope and the dispatcher are different types, so swapping their providers would fail
        // at these casts at runtime instead of at compile time.
        return newInstance((VPNServiceInterface) this.vpnServiceProvider.get(), (LogService) this.logServiceProvider.get(), (CoroutineScope) this.scopeProvider.get(), (CoroutineDispatcher) this.dispatcherProvider.get());
    }
}
