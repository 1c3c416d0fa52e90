/*
 * Fills a PremiumSwitchButtonFragment's viewModel and billingService fields from two providers
 * captured at construction. injectMembers takes one value from the view model provider and then
 * one from the billing provider, and stores each through its static setter. Those setters also
 * serve callers that already hold a value. The fields are assigned directly, so they cannot be
 * private.
 */
package com.lordavex.fast.simplevpnpro.ui.getpremium;

import com.lordavex.fast.simplevpnpro.services.BillingServiceInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PremiumSwitchButtonFragment_MembersInjector implements MembersInjector<PremiumSwitchButtonFragment> {
  private final Provider<GetPremiumViewModel> viewModelProvider;

  private final Provider<BillingServiceInterface> billingServiceProvider;

  public PremiumSwitchButtonFragment_MembersInjector(Provider<GetPremiumViewModel> viewModelProvider,
      Provider<BillingServiceInterface> billingServiceProvider) {
    this.viewModelProvider = viewModelProvider;
    this.billingServiceProvider = billingServiceProvider;
  }

  public static MembersInjector<PremiumSwitchButtonFragment> create(
      Provider<GetPremiumViewModel> viewModelProvider,
      Provider<BillingServiceInterface> billingServiceProvider) {
    return new PremiumSwitchButtonFragment_MembersInjector(viewModelProvider, billingServiceProvider);
  }

  @Override
  public void injectMembers(PremiumSwitchButtonFragment instance) {
    // Whether this view model is the same object that other fragments receive depends on the
    // provider passed in, not on this class.
    injectViewModel(instance, viewModelProvider.get());
    injectBillingService(instance, billingServiceProvider.get());
  }

  public static void injectViewModel(PremiumSwitchButtonFragment instance,
      GetPremiumViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectBillingService(PremiumSwitchButtonFragment instance,
      BillingServiceInterface billingService) {
    instance.billingService = billingService;
  }
}
