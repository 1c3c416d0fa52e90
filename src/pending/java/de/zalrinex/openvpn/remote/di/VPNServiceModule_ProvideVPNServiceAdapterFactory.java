package de.zalrinex.openvpn.remote.di;

import ab.u_2;

import com.lordavex.fast.simplevpnpro.services.ShadowsocksService;
import com.lordavex.fast.simplevpnpro.services.VPNService;
import com.lordavex.fast.simplevpnpro.services.VPNServiceInterface;
import com.lordavex.fast.simplevpnpro.services.WireguardService;

import kk.a_2;

import kotlinx.coroutines.c0_2;
import kotlinx.coroutines.z_2;

import yi.c_2;

/**
 * Every get() resolves VPNService, WireguardService and ShadowsocksService, even though only one
 * VPNServiceInterface comes back.
 */
public final class VPNServiceModule_ProvideVPNServiceAdapterFactory implements c_2<VPNServiceInterface> {
  private final VPNServiceModule module;

  private final a_2<VPNService> vpnServiceProvider;

  private final a_2<WireguardService> wireguardServiceProvider;

  private final a_2<ShadowsocksService> shadowsocksServiceProvider;

  private final a_2<c0_2> coroutineScopeProvider;

  /**
   * This is the only dispatcher here. It is a separate z_2 slot from the io and main ones used by
   * the other modules.
   */
  private final a_2<z_2> defaultDispatcherProvider;

  public VPNServiceModule_ProvideVPNServiceAdapterFactory(VPNServiceModule module,
      a_2<VPNService> vpnServiceProvider, a_2<WireguardService> wireguardServiceProvider,
      a_2<ShadowsocksService> shadowsocksServiceProvider,
      a_2<c0_2> coroutineScopeProvider, a_2<z_2> defaultDispatcherProvider) {
    this.module = module;
    this.vpnServiceProvider = vpnServiceProvider;
    this.wireguardServiceProvider = wireguardServiceProvider;
    this.shadowsocksServiceProvider = shadowsocksServiceProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public VPNServiceInterface get() {
    // Providers are read left to right. An exception from any of them propagates before the module
    // is called.
    return provideVPNServiceAdapter(module, vpnServiceProvider.get(), wireguardServiceProvider.get(), shadowsocksServiceProvider.get(), coroutineScopeProvider.get(), defaultDispatcherProvider.get());
  }

  public static VPNServiceModule_ProvideVPNServiceAdapterFactory create(VPNServiceModule module,
      a_2<VPNService> vpnServiceProvider, a_2<WireguardService> wireguardServiceProvider,
      a_2<ShadowsocksService> shadowsocksServiceProvider,
      a_2<c0_2> coroutineScopeProvider, a_2<z_2> defaultDispatcherProvider) {
    return new VPNServiceModule_ProvideVPNServiceAdapterFactory(module, vpnServiceProvider, wireguardServiceProvider, shadowsocksServiceProvider, coroutineScopeProvider, defaultDispatcherProvider);
  }

  /**
   * A direct entry point that skips the providers. Callers pass already-built services, and the
   * result still goes through u_2.n.
   */
  public static VPNServiceInterface provideVPNServiceAdapter(VPNServiceModule instance,
      VPNService vpnService, WireguardService wireguardService,
      ShadowsocksService shadowsocksService, c0_2 coroutineScope, z_2 defaultDispatcher) {
    VPNServiceInterface vpnServiceAdapter = instance.provideVPNServiceAdapter(vpnService, wireguardService, shadowsocksService, coroutineScope, defaultDispatcher);
    u_2.n(vpnServiceAdapter);
    return vpnServiceAdapter;
  }
}
