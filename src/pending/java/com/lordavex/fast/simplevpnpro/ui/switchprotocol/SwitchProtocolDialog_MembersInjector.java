package com.lordavex.fast.simplevpnpro.ui.switchprotocol;

import com.lordavex.dagger_qualifiers.DefaultDispatcher;
import com.lordavex.fast.simplevpnpro.services.ads.AdsService;
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface;

import qk.y_2;

import tf.a_2;

/**
 * Fills the dispatcher, VPN service and ads service fields of a SwitchProtocolDialog, in that
 * order, by assigning the fields directly.
 */
public final class SwitchProtocolDialog_MembersInjector implements a_2 {
    private final hh.a_2 defaultDispatcherProvider;
    private final hh.a_2 vpnServiceProvider;
    private final hh.a_2 adsServiceProvider;

    public SwitchProtocolDialog_MembersInjector(hh.a_2 defaultDispatcherProvider,
                                                hh.a_2 vpnServiceProvider,
                                                hh.a_2 adsServiceProvider) {
        this.defaultDispatcherProvider = defaultDispatcherProvider;
        this.vpnServiceProvider = vpnServiceProvider;
        this.adsServiceProvider = adsServiceProvider;
    }

    /**
     * Anything other than a SwitchProtocolDialog throws ClassCastException here.
     */
    public void injectMembers(Object instance) {
        injectMembers((SwitchProtocolDialog) instance);
    }

    public void injectMembers(SwitchProtocolDialog instance) {
        injectDefaultDispatcher(instance, (y_2) defaultDispatcherProvider.get());
        injectVpnService(instance, (VPNServiceInterface) vpnServiceProvider.get());
        injectAdsService(instance, (AdsService) adsServiceProvider.get());
    }

    public static a_2 create(
            hh.a_2 defaultDispatcherProvider,
            hh.a_2 vpnServiceProvider,
            hh.a_2 adsServiceProvider) {
        return new SwitchProtocolDialog_MembersInjector(defaultDispatcherProvider,
                vpnServiceProvider,
                adsServiceProvider);
    }

    /**
     * Marked DefaultDispatcher so the dispatcher it receives is the one bound under that
     * qualifier, not some other binding of the same type.
     */
    @DefaultDispatcher
    public static void injectDefaultDispatcher(SwitchProtocolDialog instance, y_2 defaultDispatcher) {
        instance.defaultDispatcher = defaultDispatcher;
    }

    public static void injectVpnService(SwitchProtocolDialog instance, VPNServiceInterface vpnService) {
        instance.vpnService = vpnService;
    }

    public static void injectAdsService(SwitchProtocolDialog instance, AdsService adsService) {
        instance.adsService = adsService;
    }
}
