/*
 * Fills the vpnService and appExecutors fields of a WireguardService.IntentReceiver built
 * elsewhere, acting as a Dagger MembersInjector. The two Providers are stored at construction.
 * Each injectMembers call then asks each Provider for a value with get() and passes it to the
 * matching static setter. The static setters can also be called directly with values the caller
 * already holds.
 */
package com.lordavex.fast.simplevpnpro.services;

import javax.inject.Provider;

import dagger.MembersInjector;

import com.lordavex.common.AppExecutors;

public final class WireguardService_IntentReceiver_MembersInjector implements MembersInjector<WireguardService.IntentReceiver> {
  private final Provider vpnServiceProvider;

  private final Provider appExecutorsProvider;

  public WireguardService_IntentReceiver_MembersInjector(Provider vpnServiceProvider,
      Provider appExecutorsProvider) {
    this.vpnServiceProvider = vpnServiceProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public void injectMembers(WireguardService.IntentReceiver instance) {
    // The Providers are raw, so get() yields Object and each cast throws ClassCastException if a
    // Provider supplies a different type.
    injectVpnService(instance, (WireguardService) vpnServiceProvider.get());
    injectAppExecutors(instance, (AppExecutors) appExecutorsProvider.get());
  }

  public static MembersInjector<WireguardService.IntentReceiver> create(
      Provider vpnServiceProvider, Provider appExecutorsProvider) {
    return new WireguardService_IntentReceiver_MembersInjector(vpnServiceProvider, appExecutorsProvider);
  }

  public static void injectAppExecutors(WireguardService.IntentReceiver instance,
      AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }

  public static void injectVpnService(WireguardService.IntentReceiver instance,
      WireguardService vpnService) {
    instance.vpnService = vpnService;
  }
}
