/*
 * Dagger factory that wires VPNServiceModule.provideVPNServiceAdapter into the graph. create()
 * captures the module and its ten providers. get() resolves the providers and passes their values
 * to the static provideVPNServiceAdapter, which calls the module method and checks the result for
 * null. The module is the only field that is not a provider, so the same module object serves
 * every get(). Nothing is cached in this class, so how many adapters exist depends on the scoping
 * applied around this factory.
 */
package com.lordavex.fast.simplevpnpro.di;

import javax.inject.Provider;

import android.content.Context;

import com.lordavex.fast.simplevpnpro.core.logger.LogService;
import com.lordavex.fast.simplevpnpro.services.ShadowsocksService;
import com.lordavex.fast.simplevpnpro.services.VPNService;
import com.lordavex.fast.simplevpnpro.services.VPNServiceInterface;
import com.lordavex.fast.simplevpnpro.services.WireguardService;
import com.lordavex.fast.simplevpnpro.services.XRayService;
import com.lordavex.fast.simplevpnpro.services.currentlocation.LocationRestrictionsManager;
import com.lordavex.fast.simplevpnpro.services.vpn.helpers.ProtocolSelector;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Supplies VPNServiceInterface from ten inputs: four protocol services (VPN, Wireguard,
 * Shadowsocks, XRay), a coroutine scope, a dispatcher, logging, location restrictions, a Context
 * and a ProtocolSelector. This class holds only the providers, not the adapter.
 */
public final class VPNServiceModule_ProvideVPNServiceAdapterFactory implements Factory<VPNServiceInterface> {
  /**
   * Held directly because provideVPNServiceAdapter is an instance method of the module.
   */
  private final VPNServiceModule module;

  private final Provider<VPNService> vpnServiceProvider;

  private final Provider<WireguardService> wireguardServiceProvider;

  private final Provider<ShadowsocksService> shadowsocksServiceProvider;

  private final Provider<XRayService> xRayServiceProvider;

  /**
   * Only the parameter name separates the scope from any other CoroutineScope binding, because the
   * type alone accepts any scope.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  /**
   * As with the scope, any CoroutineDispatcher fits this type, so the graph binding decides which
   * dispatcher the adapter receives.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<LogService> logServiceProvider;

  private final Provider<LocationRestrictionsManager> locationRestrictionsManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ProtocolSelector> protocolSelectorProvider;

  /**
   * Each provider has a different type argument, and Provider is invariant, so the compiler
   * rejects two swapped providers.
   */
  public VPNServiceModule_ProvideVPNServiceAdapterFactory(VPNServiceModule module,
      Provider<VPNService> vpnServiceProvider,
      Provider<WireguardService> wireguardServiceProvider,
      Provider<ShadowsocksService> shadowsocksServiceProvider,
      Provider<XRayService> xRayServiceProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<LogService> logServiceProvider,
      Provider<LocationRestrictionsManager> locationRestrictionsManagerProvider,
      Provider<Context> contextProvider, Provider<ProtocolSelector> protocolSelectorProvider) {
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
    // The providers are called in argument order, and if one throws, the module method is never
    // reached.
    return provideVPNServiceAdapter(module, vpnServiceProvider.get(), wireguardServiceProvider.get(), shadowsocksServiceProvider.get(), xRayServiceProvider.get(), coroutineScopeProvider.get(), defaultDispatcherProvider.get(), logServiceProvider.get(), locationRestrictionsManagerProvider.get(), contextProvider.get(), protocolSelectorProvider.get());
  }

  /**
   * Static entry point that forwards to the constructor unchanged, so no provider is invoked until
   * get().
   */
  public static VPNServiceModule_ProvideVPNServiceAdapterFactory create(VPNServiceModule module,
      Provider<VPNService> vpnServiceProvider,
      Provider<WireguardService> wireguardServiceProvider,
      Provider<ShadowsocksService> shadowsocksServiceProvider,
      Provider<XRayService> xRayServiceProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<LogService> logServiceProvider,
      Provider<LocationRestrictionsManager> locationRestrictionsManagerProvider,
      Provider<Context> contextProvider, Provider<ProtocolSelector> protocolSelectorProvider) {
    return new VPNServiceModule_ProvideVPNServiceAdapterFactory(module, vpnServiceProvider, wireguardServiceProvider, shadowsocksServiceProvider, xRayServiceProvider, coroutineScopeProvider, defaultDispatcherProvider, logServiceProvider, locationRestrictionsManagerProvider, contextProvider, protocolSelectorProvider);
  }

  /**
   * Static so the module method can be called without a factory. The adapter is passed to Preconditions.checkNotNullFromProvides
   * and returned as the same reference.
   */
  public static VPNServiceInterface provideVPNServiceAdapter(VPNServiceModule instance,
      VPNService vpnService, WireguardService wireguardService,
      ShadowsocksService shadowsocksService, XRayService xRayService,
      CoroutineScope coroutineScope, CoroutineDispatcher defaultDispatcher, LogService logService,
      LocationRestrictionsManager locationRestrictionsManager, Context context,
      ProtocolSelector protocolSelector) {
    // The module method receives every protocol service instance and decides how to combine them;
    // nothing is checked before this call.
    VPNServiceInterface adapter = instance.provideVPNServiceAdapter(vpnService, wireguardService, shadowsocksService, xRayService, coroutineScope, defaultDispatcher, logService, locationRestrictionsManager, context, protocolSelector);
    // A null adapter throws NullPointerException here, so get() never returns null.
    Preconditions.checkNotNullFromProvides(adapter);
    return adapter;
  }
}
