/*
 * Injects three fields into a SwitchProtocolDialog: a coroutine dispatcher, a VPN service
 * interface and an ads service. injectMembers pulls one value from each provider per call and
 * assigns them through the static setters. The setters can also be called directly with ready
 * values.
 */
package com.lordavex.fast.simplevpnpro.ui.switchprotocol;

import dagger.MembersInjector;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

import com.lordavex.dagger_qualifiers.DefaultDispatcher;
import com.lordavex.fast.simplevpnpro.services.ads.AdsService;
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface;

public final class SwitchProtocolDialog_MembersInjector implements MembersInjector {
    /**
     * Must supply the CoroutineDispatcher bound under the DefaultDispatcher qualifier.
     */
    private final Provider defaultDispatcherProvider;
    private final Provider vpnServiceProvider;
    private final Provider adsServiceProvider;

    public SwitchProtocolDialog_MembersInjector(Provider defaultDispatcherProvider,
                                                Provider vpnServiceProvider,
                                                Provider adsServiceProvider) {
        this.defaultDispatcherProvider = defaultDispatcherProvider;
        this.vpnServiceProvider = vpnServiceProvider;
        this.adsServiceProvider = adsServiceProvider;
    }

    public void injectMembers(Object instance) {
        injectMembers((SwitchProtocolDialog) instance);
    }

    /**
     * Runs in fixed order: dispatcher, VPN service, ads service. A provider that returns the wrong
     * type throws ClassCastException, and the earlier fields stay set.
     */
    public void injectMembers(SwitchProtocolDialog instance) {
        injectDefaultDispatcher(instance, (CoroutineDispatcher) defaultDispatcherProvider.get());
        injectVpnService(instance, (VPNServiceInterface) vpnServiceProvider.get());
        injectAdsService(instance, (AdsService) adsServiceProvider.get());
    }

    public static MembersInjector create(
            Provider defaultDispatcherProvider,
            Provider vpnServiceProvider,
            Provider adsServiceProvider) {
        return new SwitchProtocolDialog_MembersInjector(defaultDispatcherProvider,
                vpnServiceProvider,
                adsServiceProvider);
    }

    /**
     * The qualifier ties this parameter to the DefaultDispatcher binding rather than to any other
     * CoroutineDispatcher in the graph.
     */
    @DefaultDispatcher
    public static void injectDefaultDispatcher(SwitchProtocolDialog instance, CoroutineDispatcher defaultDispatcher) {
        instance.defaultDispatcher = defaultDispatcher;
    }

    public static void injectVpnService(SwitchProtocolDialog instance, VPNServiceInterface vpnService) {
        instance.vpnService = vpnService;
    }

    public static void injectAdsService(SwitchProtocolDialog instance, AdsService adsService) {
        instance.adsService = adsService;
    }
}
