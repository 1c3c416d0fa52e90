/*
 * Exposes the VPNServiceModule provider method as a Dagger factory for VPNServiceInterface,
 * feeding it a VPNCommonManager from its provider. get delegates to the static
 * provideVPNServiceAdapter, which calls the module method and passes the result through
 * Preconditions.checkNotNullFromProvides.
 */
package com.lordavex.fast.simplevpnpro.services.vpn;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.VPNCommonManager;

public final class VPNServiceModule_ProvideVPNServiceAdapterFactory
    implements Factory<VPNServiceInterface> {
  private final VPNServiceModule module;

  private final Provider<VPNCommonManager> vpnStartServiceProvider;

  public VPNServiceModule_ProvideVPNServiceAdapterFactory(VPNServiceModule module,
      Provider<VPNCommonManager> vpnStartServiceProvider) {
    this.module = module;
    this.vpnStartServiceProvider = vpnStartServiceProvider;
  }

  @Override
  public VPNServiceInterface get() {
    return provideVPNServiceAdapter(module, vpnStartServiceProvider.get());
  }

  public static VPNServiceModule_ProvideVPNServiceAdapterFactory create(VPNServiceModule module,
      Provider<VPNCommonManager> vpnStartServiceProvider) {
    return new VPNServiceModule_ProvideVPNServiceAdapterFactory(module, vpnStartServiceProvider);
  }

  public static VPNServiceInterface provideVPNServiceAdapter(VPNServiceModule instance,
      VPNCommonManager vpnStartService) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null. A
    // null adapter therefore fails here, at injection, rather than later at first use.
    return Preconditions.checkNotNullFromProvides(instance.provideVPNServiceAdapter(vpnStartService));
  }
}
