/*
 * Fills the log-service, VPN-service and view-model-factory fields of an InvoicesFragment from
 * three providers held since construction. injectMembers asks each provider once per call and
 * passes the value to a public static setter, so a caller can also set one field directly with a
 * value it already has. The fragment's fields must be visible from this package for the plain
 * assignments to compile.
 */
package com.lordavex.fast.simplevpnpro.ui.invoices;

import com.lordavex.fast.simplevpnpro.core.ViewModelFactory;
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface;
import com.lordavex.logger.api.LogService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvoicesFragment_MembersInjector implements MembersInjector<InvoicesFragment> {
  /**
   * Stored without calling get, so the value is fetched later in injectMembers, at injection time
   * rather than when this injector is built.
   */
  private final Provider<LogService> logServiceProvider;

  private final Provider<VPNServiceInterface> vpnServiceProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public InvoicesFragment_MembersInjector(Provider<LogService> logServiceProvider,
      Provider<VPNServiceInterface> vpnServiceProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.logServiceProvider = logServiceProvider;
    this.vpnServiceProvider = vpnServiceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<InvoicesFragment> create(
      Provider<LogService> logServiceProvider, Provider<VPNServiceInterface> vpnServiceProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new InvoicesFragment_MembersInjector(logServiceProvider, vpnServiceProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(InvoicesFragment instance) {
    // Each call asks every provider again, so two fragments get whatever the providers return at
    // those two moments.
    injectLogService(instance, logServiceProvider.get());
    injectVpnService(instance, vpnServiceProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectLogService(InvoicesFragment instance, LogService logService) {
    // No null check: a null argument leaves the field null.
    instance.logService = logService;
  }

  public static void injectVpnService(InvoicesFragment instance, VPNServiceInterface vpnService) {
    instance.vpnService = vpnService;
  }

  public static void injectViewModelFactory(InvoicesFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
