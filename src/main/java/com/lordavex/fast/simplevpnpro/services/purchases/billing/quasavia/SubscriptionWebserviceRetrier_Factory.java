/*
 * Supplies SubscriptionWebserviceRetrier objects from three providers: a RetrofitFabric,
 * AppExecutors and a LogService. get() resolves them in that order and passes them through
 * newInstance to the retrier's constructor, producing a new retrier on every call.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia;

import com.lordavex.common.AppExecutors;
import com.lordavex.logger.api.LogService;
import com.lordavex.retrofit_fabric.RetrofitFabric;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SubscriptionWebserviceRetrier_Factory implements Factory<SubscriptionWebserviceRetrier> {
  private final Provider<RetrofitFabric> fabricProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<LogService> logServiceProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get().
   */
  public SubscriptionWebserviceRetrier_Factory(Provider<RetrofitFabric> fabricProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<LogService> logServiceProvider) {
    this.fabricProvider = fabricProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.logServiceProvider = logServiceProvider;
  }

  @Override
  public SubscriptionWebserviceRetrier get() {
    return newInstance(fabricProvider.get(), appExecutorsProvider.get(), logServiceProvider.get());
  }

  public static SubscriptionWebserviceRetrier_Factory create(
      Provider<RetrofitFabric> fabricProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<LogService> logServiceProvider) {
    return new SubscriptionWebserviceRetrier_Factory(fabricProvider, appExecutorsProvider, logServiceProvider);
  }

  /**
   * Each parameter has a different type, so calling this with the arguments out of order fails to
   * compile instead of silently mixing up dependencies.
   */
  public static SubscriptionWebserviceRetrier newInstance(RetrofitFabric fabric,
      AppExecutors appExecutors, LogService logService) {
    return new SubscriptionWebserviceRetrier(fabric, appExecutors, logService);
  }
}
