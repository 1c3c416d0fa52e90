package com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.remotesource;

import com.lordavex.fast.simplevpnpro.services.purchases.billing.BillingService;
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.filters.TimePackageOfferFiltersRepository;

import provider.Provider2;

import factory.Factory;

/**
 * Supplies TimePackagePlanRemoteSource, taking its default source, filter repository and billing
 * service from providers.
 */
public final class TimePackagePlanRemoteSource_Factory implements Factory<TimePackagePlanRemoteSource> {
  private final Provider2<DefaultTimePackagePlansSource> defaultSourceProvider;

  private final Provider2<TimePackageOfferFiltersRepository> filtersRepoProvider;

  private final Provider2<BillingService> billingServiceProvider;

  public TimePackagePlanRemoteSource_Factory(
      Provider2<DefaultTimePackagePlansSource> defaultSourceProvider,
      Provider2<TimePackageOfferFiltersRepository> filtersRepoProvider,
      Provider2<BillingService> billingServiceProvider) {
    this.defaultSourceProvider = defaultSourceProvider;
    this.filtersRepoProvider = filtersRepoProvider;
    this.billingServiceProvider = billingServiceProvider;
  }

  @Override
  public TimePackagePlanRemoteSource get() {
    // A new remote source is built on every get(). The default source, filters and billing service
    // are shared only if their own providers make them so.
    return newInstance(defaultSourceProvider.get(), filtersRepoProvider.get(), billingServiceProvider.get());
  }

  public static TimePackagePlanRemoteSource_Factory create(
      Provider2<DefaultTimePackagePlansSource> defaultSourceProvider,
      Provider2<TimePackageOfferFiltersRepository> filtersRepoProvider,
      Provider2<BillingService> billingServiceProvider) {
    return new TimePackagePlanRemoteSource_Factory(defaultSourceProvider, filtersRepoProvider, billingServiceProvider);
  }

  /**
   * Constructs the source directly, for callers that already hold the three dependencies.
   */
  public static TimePackagePlanRemoteSource newInstance(
      DefaultTimePackagePlansSource defaultSource, TimePackageOfferFiltersRepository filtersRepo,
      BillingService billingService) {
    return new TimePackagePlanRemoteSource(defaultSource, filtersRepo, billingService);
  }
}
