package com.lordavex.fast.simplevpnpro.services;

import dagger.MembersInjector;

import M8.a_2;

import com.lordavex.common.AppExecutors;

/**
 * Sets the vpnService and appExecutors fields on an IntentReceiver that already exists. The
 * receiver's constructor plays no part in this.
 */
public final class WireguardService_IntentReceiver_MembersInjector implements MembersInjector<WireguardService.IntentReceiver> {
  private final a_2 vpnServiceProvider;

  private final a_2 appExecutorsProvider;

  public WireguardService_IntentReceiver_MembersInjector(a_2 vpnServiceProvider,
      a_2 appExecutorsProvider) {
    this.vpnServiceProvider = vpnServiceProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  /**
   * Both sources are queried again on every call, so injecting the same receiver twice overwrites
   * the fields set the first time.
   */
  @Override
  public void injectMembers(WireguardService.IntentReceiver instance) {
    injectVpnService(instance, (WireguardService) vpnServiceProvider.get());
    injectAppExecutors(instance, (AppExecutors) appExecutorsProvider.get());
  }

  public static MembersInjector<WireguardService.IntentReceiver> create(
      a_2 vpnServiceProvider, a_2 appExecutorsProvider) {
    return new WireguardService_IntentReceiver_MembersInjector(vpnServiceProvider, appExecutorsProvider);
  }

  public static void injectAppExecutors(WireguardService.IntentReceiver instance,
      AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }

  /**
   * Writes the field directly, so vpnService must stay visible from this package.
   */
  public static void injectVpnService(WireguardService.IntentReceiver instance,
      WireguardService vpnService) {
    instance.vpnService = vpnService;
  }
}
