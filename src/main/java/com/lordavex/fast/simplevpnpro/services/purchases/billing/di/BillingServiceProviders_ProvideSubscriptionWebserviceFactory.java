/*
 * Supplies a SubscriptionWebservice by resolving the RetrofitFabric, AppExecutors and LogService
 * providers on each get() call and passing the three resolved objects to the module's
 * provideSubscriptionWebservice. All three dependencies are created before the module runs. The
 * module's result is checked for null before it is returned.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.di;

import com.lordavex.common.AppExecutors;
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.SubscriptionWebservice;
import com.lordavex.logger.api.LogService;
import com.lordavex.retrofit_fabric.RetrofitFabric;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class BillingServiceProviders_ProvideSubscriptionWebserviceFactory implements Factory {
  private final BillingServiceProviders module;

  private final Provider retrofitFabricProvider;

  private final Provider appExecutorsProvider;

  private final Provider logServiceProvider;

  public BillingServiceProviders_ProvideSubscriptionWebserviceFactory(BillingServiceProviders module,
      Provider retrofitFabricProvider,
      Provider appExecutorsProvider, Provider logServiceProvider) {
    this.module = module;
    this.retrofitFabricProvider = retrofitFabricProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.logServiceProvider = logServiceProvider;
  }

  @Override
  public SubscriptionWebservice get() {
    // Each cast fails with ClassCastException if a provider yields the wrong type, because the
    // fields hold raw Provider values.
    return provideSubscriptionWebservice(module, (RetrofitFabric) retrofitFabricProvider.get(), (AppExecutors) appExecutorsProvider.get(), (LogService) logServiceProvider.get());
  }

  public static BillingServiceProviders_ProvideSubscriptionWebserviceFactory create(
      BillingServiceProviders module, Provider retrofitFabricProvider,
      Provider appExecutorsProvider, Provider logServiceProvider) {
    return new BillingServiceProviders_ProvideSubscriptionWebserviceFactory(module, retrofitFabricProvider, appExecutorsProvider, logServiceProvider);
  }

  public static SubscriptionWebservice provideSubscriptionWebservice(
      BillingServiceProviders instance, RetrofitFabric retrofitFabric, AppExecutors appExecutors,
      LogService logService) {
    SubscriptionWebservice subscriptionWebservice = instance.provideSubscriptionWebservice(retrofitFabric, appExecutors, logService);
    // Throws a NullPointerException when the module returns null, whether the call came through
    // get() or directly.
    Preconditions.checkNotNullFromProvides(subscriptionWebservice);
    return subscriptionWebservice;
  }
}
