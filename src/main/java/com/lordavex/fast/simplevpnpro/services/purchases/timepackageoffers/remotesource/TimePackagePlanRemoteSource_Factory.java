/*
 * Supplies TimePackagePlanRemoteSource objects from a DefaultTimePackagePlansSource, a
 * TimePackageOfferFiltersRepository and a BillingService taken from injected providers. create()
 * wraps the three providers once. Each get() then resolves them and forwards the results through
 * newInstance, so both paths end at the same constructor call.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.remotesource;

import com.lordavex.fast.simplevpnpro.services.purchases.billing.BillingService;
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.filters.TimePackageOfferFiltersRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TimePackagePlanRemoteSource_Factory implements Factory<TimePackagePlanRemoteSource> {
  private final Provider<DefaultTimePackagePlansSource> defaultSourceProvider;

  private final Provider<TimePackageOfferFiltersRepository> filtersRepoProvider;

  private final Provider<BillingService> billingServiceProvider;

  public TimePackagePlanRemoteSource_Factory(
      Provider<DefaultTimePackagePlansSource> defaultSourceProvider,
      Provider<TimePackageOfferFiltersRepository> filtersRepoProvider,
      Provider<BillingService> billingServiceProvider) {
    this.defaultSourceProvider = defaultSourceProvider;
    this.filtersRepoProvider = filtersRepoProvider;
    this.billingServiceProvider = billingServiceProvider;
  }

  @Override
  public TimePackagePlanRemoteSource get() {
    // Each call returns a new remote source. The providers are resolved in constructor order:
    // default source, filters repository, billing service.
    return newInstance(defaultSourceProvider.get(), filtersRepoProvider.get(), billingServiceProvider.get());
  }

  public static TimePackagePlanRemoteSource_Factory create(
      Provider<DefaultTimePackagePlansSource> defaultSourceProvider,
      Provider<TimePackageOfferFiltersRepository> filtersRepoProvider,
      Provider<BillingService> billingServiceProvider) {
    return new TimePackagePlanRemoteSource_Factory(defaultSourceProvider, filtersRepoProvider, billingServiceProvider);
  }

  /**
   * Direct construction path used by get(). Code that already holds the three dependencies can
   * call it without any providers.
   */
  public static TimePackagePlanRemoteSource newInstance(
      DefaultTimePackagePlansSource defaultSource, TimePackageOfferFiltersRepository filtersRepo,
      BillingService billingService) {
    return new TimePackagePlanRemoteSource(defaultSource, filtersRepo, billingService);
  }
}
