/*
 * Sets a PremiumSwitchButtonV2Fragment's viewModel and billingService fields from two stored
 * providers. Each injectMembers call reads the view model provider first and the billing provider
 * second, then assigns each result through a static setter. A caller can also use either setter
 * alone to replace one field. The fields are written directly, so they must remain visible within
 * this package.
 */
package com.lordavex.fast.simplevpnpro.ui.getpremium;

import com.lordavex.fast.simplevpnpro.services.BillingServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PremiumSwitchButtonV2Fragment_MembersInjector implements MembersInjector<PremiumSwitchButtonV2Fragment> {
  private final Provider<GetPremiumViewModel> viewModelProvider;

  private final Provider<BillingServiceInterface> billingServiceProvider;

  public PremiumSwitchButtonV2Fragment_MembersInjector(
      Provider<GetPremiumViewModel> viewModelProvider,
      Provider<BillingServiceInterface> billingServiceProvider) {
    this.viewModelProvider = viewModelProvider;
    this.billingServiceProvider = billingServiceProvider;
  }

  public static MembersInjector<PremiumSwitchButtonV2Fragment> create(
      Provider<GetPremiumViewModel> viewModelProvider,
      Provider<BillingServiceInterface> billingServiceProvider) {
    return new PremiumSwitchButtonV2Fragment_MembersInjector(viewModelProvider, billingServiceProvider);
  }

  @Override
  public void injectMembers(PremiumSwitchButtonV2Fragment instance) {
    // No null check is made here; each provider's result is stored as it is, and a second
    // injection calls get() again.
    injectViewModel(instance, viewModelProvider.get());
    injectBillingService(instance, billingServiceProvider.get());
  }

  public static void injectViewModel(PremiumSwitchButtonV2Fragment instance,
      GetPremiumViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectBillingService(PremiumSwitchButtonV2Fragment instance,
      BillingServiceInterface billingService) {
    instance.billingService = billingService;
  }
}
