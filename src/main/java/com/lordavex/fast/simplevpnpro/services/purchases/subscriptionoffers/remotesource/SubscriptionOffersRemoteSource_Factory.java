/*
 * Supplies SubscriptionOffersRemoteSource to Dagger by combining the default offers source, the
 * offer filters repository and the billing service. The factory keeps their providers and resolves
 * them only when get() is called. It then hands the three values to the remote source's
 * constructor in that order.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.remotesource;

import com.lordavex.fast.simplevpnpro.services.purchases.billing.BillingService;
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.filters.FirebaseSubscriptionOffersFiltersRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SubscriptionOffersRemoteSource_Factory implements Factory<SubscriptionOffersRemoteSource> {
  /**
   * Provider for the default offers source. Because get() calls it on every request, each remote
   * source can receive its own DefaultSubscriptionOffersSource unless that binding is scoped.
   */
  private final Provider<DefaultSubscriptionOffersSource> defaultSourceProvider;

  private final Provider<FirebaseSubscriptionOffersFiltersRepository> filtersRepoProvider;

  private final Provider<BillingService> billingServiceProvider;

  public SubscriptionOffersRemoteSource_Factory(
      Provider<DefaultSubscriptionOffersSource> defaultSourceProvider,
      Provider<FirebaseSubscriptionOffersFiltersRepository> filtersRepoProvider,
      Provider<BillingService> billingServiceProvider) {
    this.defaultSourceProvider = defaultSourceProvider;
    this.filtersRepoProvider = filtersRepoProvider;
    this.billingServiceProvider = billingServiceProvider;
  }

  public static SubscriptionOffersRemoteSource_Factory create(
      Provider<DefaultSubscriptionOffersSource> defaultSourceProvider,
      Provider<FirebaseSubscriptionOffersFiltersRepository> filtersRepoProvider,
      Provider<BillingService> billingServiceProvider) {
    return new SubscriptionOffersRemoteSource_Factory(defaultSourceProvider, filtersRepoProvider, billingServiceProvider);
  }

  public static SubscriptionOffersRemoteSource newInstance(
      DefaultSubscriptionOffersSource defaultSource,
      FirebaseSubscriptionOffersFiltersRepository filtersRepo, BillingService billingService) {
    return new SubscriptionOffersRemoteSource(defaultSource, filtersRepo, billingService);
  }

  @Override
  public SubscriptionOffersRemoteSource get() {
    return newInstance(defaultSourceProvider.get(), filtersRepoProvider.get(), billingServiceProvider.get());
  }
}
