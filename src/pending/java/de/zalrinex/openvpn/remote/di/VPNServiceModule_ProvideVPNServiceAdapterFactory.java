/*
 * Supplies a VPNServiceInterface by combining three concrete services (VPNService,
 * WireguardService and ShadowsocksService) with a c0_2 scope and a z_2 dispatcher through
 * VPNServiceModule.provideVPNServiceAdapter. get() reads all five providers in that order and
 * forwards them to the static provideVPNServiceAdapter, which returns the module's result after
 * passing it to u_2.n. The create method and the constructor do the same thing, and neither
 * resolves anything up front.
 */
package de.zalrinex.openvpn.remote.di;

import dagger.internal.Factory;
import javax.inject.Provider;

import ab.u_2;

import com.lordavex.fast.simplevpnpro.services.ShadowsocksService;
import com.lordavex.fast.simplevpnpro.services.VPNService;
import com.lordavex.fast.simplevpnpro.services.VPNServiceInterface;
import com.lordavex.fast.simplevpnpro.services.WireguardService;

import kotlinx.coroutines.c0_2;
import kotlinx.coroutines.z_2;

public final class VPNServiceModule_ProvideVPNServiceAdapterFactory implements Factory<VPNServiceInterface> {
  private final VPNServiceModule module;

  /**
   * Each of the three services has its own provider, so all three are requested on every get(),
   * even though the result exposes a single interface.
   */
  private final Provider<VPNService> vpnServiceProvider;

  private final Provider<WireguardService> wireguardServiceProvider;

  private final Provider<ShadowsocksService> shadowsocksServiceProvider;

  private final Provider<c0_2> coroutineScopeProvider;

  private final Provider<z_2> defaultDispatcherProvider;

  public VPNServiceModule_ProvideVPNServiceAdapterFactory(VPNServiceModule module,
      Provider<VPNService> vpnServiceProvider, Provider<WireguardService> wireguardServiceProvider,
      Provider<ShadowsocksService> shadowsocksServiceProvider,
      Provider<c0_2> coroutineScopeProvider, Provider<z_2> defaultDispatcherProvider) {
    this.module = module;
    this.vpnServiceProvider = vpnServiceProvider;
    this.wireguardServiceProvider = wireguardServiceProvider;
    this.shadowsocksServiceProvider = shadowsocksServiceProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public VPNServiceInterface get() {
    // Nothing is cached: a second get() asks every provider again and calls the module again.
    // Whether callers see one adapter or many depends on what the providers and the module return.
    return provideVPNServiceAdapter(module, vpnServiceProvider.get(), wireguardServiceProvider.get(), shadowsocksServiceProvider.get(), coroutineScopeProvider.get(), defaultDispatcherProvider.get());
  }

  public static VPNServiceModule_ProvideVPNServiceAdapterFactory create(VPNServiceModule module,
      Provider<VPNService> vpnServiceProvider, Provider<WireguardService> wireguardServiceProvider,
      Provider<ShadowsocksService> shadowsocksServiceProvider,
      Provider<c0_2> coroutineScopeProvider, Provider<z_2> defaultDispatcherProvider) {
    return new VPNServiceModule_ProvideVPNServiceAdapterFactory(module, vpnServiceProvider, wireguardServiceProvider, shadowsocksServiceProvider, coroutineScopeProvider, defaultDispatcherProvider);
  }

  /**
   * Lets an adapter be built from already-created services without a factory. get() funnels
   * through here too.
   */
  public static VPNServiceInterface provideVPNServiceAdapter(VPNServiceModule instance,
      VPNService vpnService, WireguardService wireguardService,
      ShadowsocksService shadowsocksService, c0_2 coroutineScope, z_2 defaultDispatcher) {
    VPNServiceInterface vpnServiceAdapter = instance.provideVPNServiceAdapter(vpnService, wireguardService, shadowsocksService, coroutineScope, defaultDispatcher);
    u_2.n(vpnServiceAdapter);
    return vpnServiceAdapter;
  }
}
