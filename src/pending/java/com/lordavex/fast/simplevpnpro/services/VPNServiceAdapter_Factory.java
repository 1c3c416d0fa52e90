/*
 * Builds VPNServiceAdapter objects from eleven injected providers. The constructor or create
 * stores one Provider per adapter constructor argument. Each get() then reads every provider, in
 * parameter order, and passes the results to newInstance, which calls the VPNServiceAdapter
 * constructor. The only state is the final provider references, so every get() returns a new
 * adapter built from whatever the providers return at that moment. newInstance can also be called
 * on its own with ready values, skipping the providers.
 */
package com.lordavex.fast.simplevpnpro.services;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import com.lordavex.fast.simplevpnpro.core.logger.LogService;
import com.lordavex.fast.simplevpnpro.services.currentlocation.LocationRestrictionsManager;
import com.lordavex.fast.simplevpnpro.services.vpn.helpers.ProtocolSelector;

public final class VPNServiceAdapter_Factory implements Provider<VPNServiceAdapter> {
  private final Provider<VPNService> vpnServiceProvider;

  private final Provider<WireguardService> wireguardServiceProvider;

  private final Provider<ShadowsocksService> shadowsocksServiceProvider;

  private final Provider<XRayService> xRayServiceProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<LogService> logServiceProvider;

  /**
   * This is a boxed Boolean, but newInstance takes a primitive boolean, so get() unboxes the
   * provider's value. If this provider returns null, that unboxing throws NullPointerException
   * before any adapter exists.
   */
  private final Provider<Boolean> isRussiaProvider;

  private final Provider<LocationRestrictionsManager> currentLocationRepoProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ProtocolSelector> protocolSelectorProvider;

  /**
   * The constructor only keeps the references and calls no provider, so each value is resolved
   * later, once per get().
   */
  public VPNServiceAdapter_Factory(Provider<VPNService> vpnServiceProvider,
      Provider<WireguardService> wireguardServiceProvider,
      Provider<ShadowsocksService> shadowsocksServiceProvider,
      Provider<XRayService> xRayServiceProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider, Provider<LogService> logServiceProvider,
      Provider<Boolean> isRussiaProvider,
      Provider<LocationRestrictionsManager> currentLocationRepoProvider,
      Provider<Context> contextProvider, Provider<ProtocolSelector> protocolSelectorProvider) {
    this.vpnServiceProvider = vpnServiceProvider;
    this.wireguardServiceProvider = wireguardServiceProvider;
    this.shadowsocksServiceProvider = shadowsocksServiceProvider;
    this.xRayServiceProvider = xRayServiceProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.logServiceProvider = logServiceProvider;
    this.isRussiaProvider = isRussiaProvider;
    this.currentLocationRepoProvider = currentLocationRepoProvider;
    this.contextProvider = contextProvider;
    this.protocolSelectorProvider = protocolSelectorProvider;
  }

  @Override
  public VPNServiceAdapter get() {
    // Java evaluates the arguments left to right, so if one provider throws, the providers after
    // it are never queried and no adapter is created. Each of the eleven types appears only once
    // in the list, so swapping two arguments here fails to compile.
    return newInstance(vpnServiceProvider.get(), wireguardServiceProvider.get(), shadowsocksServiceProvider.get(), xRayServiceProvider.get(), coroutineScopeProvider.get(), defaultDispatcherProvider.get(), logServiceProvider.get(), isRussiaProvider.get(), currentLocationRepoProvider.get(), contextProvider.get(), protocolSelectorProvider.get());
  }

  /**
   * This is a static alternative to the constructor with the same parameters in the same order. It
   * only forwards them, so no provider is touched until get() is called.
   */
  public static VPNServiceAdapter_Factory create(Provider<VPNService> vpnServiceProvider,
      Provider<WireguardService> wireguardServiceProvider,
      Provider<ShadowsocksService> shadowsocksServiceProvider,
      Provider<XRayService> xRayServiceProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider, Provider<LogService> logServiceProvider,
      Provider<Boolean> isRussiaProvider,
      Provider<LocationRestrictionsManager> currentLocationRepoProvider,
      Provider<Context> contextProvider, Provider<ProtocolSelector> protocolSelectorProvider) {
    return new VPNServiceAdapter_Factory(vpnServiceProvider, wireguardServiceProvider, shadowsocksServiceProvider, xRayServiceProvider, coroutineScopeProvider, defaultDispatcherProvider, logServiceProvider, isRussiaProvider, currentLocationRepoProvider, contextProvider, protocolSelectorProvider);
  }

  /**
   * Takes unwrapped values, so a caller that already holds the dependencies can build an adapter
   * without any Provider. Every value reaches the constructor unchanged and in the same order.
   */
  public static VPNServiceAdapter newInstance(VPNService vpnService,
      WireguardService wireguardService, ShadowsocksService shadowsocksService,
      XRayService xRayService, CoroutineScope coroutineScope, CoroutineDispatcher defaultDispatcher,
      LogService logService, boolean isRussia, LocationRestrictionsManager currentLocationRepo,
      Context context, ProtocolSelector protocolSelector) {
    return new VPNServiceAdapter(vpnService, wireguardService, shadowsocksService, xRayService, coroutineScope, defaultDispatcher, logService, isRussia, currentLocationRepo, context, protocolSelector);
  }
}
