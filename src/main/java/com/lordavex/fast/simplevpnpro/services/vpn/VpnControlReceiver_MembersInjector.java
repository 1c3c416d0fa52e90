/*
 * Sets the three injectable fields of an existing VpnControlReceiver: the VPN service interface, a
 * coroutine scope and a coroutine dispatcher. injectMembers takes one value from each provider and
 * writes it through a static setter that assigns the field directly, so those fields must be
 * visible from this package. The receiver is not constructed here but filled after creation, so
 * its fields stay unset until injectMembers runs.
 */
package com.lordavex.fast.simplevpnpro.services.vpn;

import dagger.MembersInjector;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import com.lordavex.dagger_qualifiers.DefaultDispatcher;

public final class VpnControlReceiver_MembersInjector implements MembersInjector<VpnControlReceiver> {
  private final Provider<VPNServiceInterface> vpnServiceProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public VpnControlReceiver_MembersInjector(Provider<VPNServiceInterface> vpnServiceProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.vpnServiceProvider = vpnServiceProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  public static MembersInjector<VpnControlReceiver> create(
      Provider<VPNServiceInterface> vpnServiceProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new VpnControlReceiver_MembersInjector(vpnServiceProvider, coroutineScopeProvider, defaultDispatcherProvider);
  }

  @Override
  public void injectMembers(VpnControlReceiver instance) {
    injectVpnService(instance, vpnServiceProvider.get());
    injectCoroutineScope(instance, coroutineScopeProvider.get());
    // The three assignments are independent. If a provider throws, the fields set before it stay
    // set and the later ones stay unset.
    injectDefaultDispatcher(instance, defaultDispatcherProvider.get());
  }

  public static void injectVpnService(VpnControlReceiver instance,
      VPNServiceInterface vpnService) {
    instance.vpnService = vpnService;
  }

  public static void injectCoroutineScope(VpnControlReceiver instance,
      CoroutineScope coroutineScope) {
    instance.coroutineScope = coroutineScope;
  }

  @DefaultDispatcher
  public static void injectDefaultDispatcher(VpnControlReceiver instance,
      CoroutineDispatcher defaultDispatcher) {
    instance.defaultDispatcher = defaultDispatcher;
  }
}
