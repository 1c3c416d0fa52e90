package com.lordavex.fast.simplevpnpro.di;

import M8.a_2;

import android.content.Context;

import com.lordavex.fast.simplevpnpro.core.logger.LogService;
import com.lordavex.fast.simplevpnpro.services.ShadowsocksService;
import com.lordavex.fast.simplevpnpro.services.VPNService;
import com.lordavex.fast.simplevpnpro.services.VPNServiceInterface;
import com.lordavex.fast.simplevpnpro.services.WireguardService;
import com.lordavex.fast.simplevpnpro.services.XRayService;
import com.lordavex.fast.simplevpnpro.services.currentlocation.LocationRestrictionsManager;
import com.lordavex.fast.simplevpnpro.services.vpn.helpers.ProtocolSelector;

import g9.I_2;

import pa.A_2;
import pa.w_2;

/**
 * Supplies VPNServiceInterface from ten inputs: four protocol services (VPN, Wireguard,
 * Shadowsocks, XRay), a coroutine scope, a dispatcher, logging, location restrictions, a Context
 * and a ProtocolSelector. This class holds only the providers, not the adapter.
 */
public final class VPNServiceModule_ProvideVPNServiceAdapterFactory implements a_2<VPNServiceInterface> {
  private final VPNServiceModule module;

  private final a_2<VPNService> vpnServiceProvider;

  private final a_2<WireguardService> wireguardServiceProvider;

  private final a_2<ShadowsocksService> shadowsocksServiceProvider;

  private final a_2<XRayService> xRayServiceProvider;

  private final a_2<A_2> coroutineScopeProvider;

  private final a_2<w_2> defaultDispatcherProvider;

  private final a_2<LogService> logServiceProvider;

  private final a_2<LocationRestrictionsManager> locationRestrictionsManagerProvider;

  private final a_2<Context> contextProvider;

  private final a_2<ProtocolSelector> protocolSelectorProvider;

  public VPNServiceModule_ProvideVPNServiceAdapterFactory(VPNServiceModule module,
      a_2<VPNService> vpnServiceProvider,
      a_2<WireguardService> wireguardServiceProvider,
      a_2<ShadowsocksService> shadowsocksServiceProvider,
      a_2<XRayService> xRayServiceProvider,
      a_2<A_2> coroutineScopeProvider,
      a_2<w_2> defaultDispatcherProvider,
      a_2<LogService> logServiceProvider,
      a_2<LocationRestrictionsManager> locationRestrictionsManagerProvider,
      a_2<Context> contextProvider, a_2<ProtocolSelector> protocolSelectorProvider) {
    this.module = module;
    this.vpnServiceProvider = vpnServiceProvider;
    this.wireguardServiceProvider = wireguardServiceProvider;
    this.shadowsocksServiceProvider = shadowsocksServiceProvider;
    this.xRayServiceProvider = xRayServiceProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.logServiceProvider = logServiceProvider;
    this.locationRestrictionsManagerProvider = locationRestrictionsManagerProvider;
    this.contextProvider = contextProvider;
    this.protocolSelectorProvider = protocolSelectorProvider;
  }

  /**
   * All ten providers, including every protocol service, are resolved on each call, and the module
   * builds a new adapter each time.
   */
  @Override
  public VPNServiceInterface get() {
    return provideVPNServiceAdapter(module, vpnServiceProvider.get(), wireguardServiceProvider.get(), shadowsocksServiceProvider.get(), xRayServiceProvider.get(), coroutineScopeProvider.get(), defaultDispatcherProvider.get(), logServiceProvider.get(), locationRestrictionsManagerProvider.get(), contextProvider.get(), protocolSelectorProvider.get());
  }

  public static VPNServiceModule_ProvideVPNServiceAdapterFactory create(VPNServiceModule module,
      a_2<VPNService> vpnServiceProvider,
      a_2<WireguardService> wireguardServiceProvider,
      a_2<ShadowsocksService> shadowsocksServiceProvider,
      a_2<XRayService> xRayServiceProvider,
      a_2<A_2> coroutineScopeProvider,
      a_2<w_2> defaultDispatcherProvider,
      a_2<LogService> logServiceProvider,
      a_2<LocationRestrictionsManager> locationRestrictionsManagerProvider,
      a_2<Context> contextProvider, a_2<ProtocolSelector> protocolSelectorProvider) {
    return new VPNServiceModule_ProvideVPNServiceAdapterFactory(module, vpnServiceProvider, wireguardServiceProvider, shadowsocksServiceProvider, xRayServiceProvider, coroutineScopeProvider, defaultDispatcherProvider, logServiceProvider, locationRestrictionsManagerProvider, contextProvider, protocolSelectorProvider);
  }

  /**
   * Static so the module method can be called without a factory. The adapter is passed to I_2.H
   * and returned as the same reference.
   */
  public static VPNServiceInterface provideVPNServiceAdapter(VPNServiceModule instance,
      VPNService vpnService, WireguardService wireguardService,
      ShadowsocksService shadowsocksService, XRayService xRayService,
      A_2 coroutineScope, w_2 defaultDispatcher, LogService logService,
      LocationRestrictionsManager locationRestrictionsManager, Context context,
      ProtocolSelector protocolSelector) {
    VPNServiceInterface adapter = instance.provideVPNServiceAdapter(vpnService, wireguardService, shadowsocksService, xRayService, coroutineScope, defaultDispatcher, logService, locationRestrictionsManager, context, protocolSelector);
    I_2.H(adapter);
    return adapter;
  }
}
