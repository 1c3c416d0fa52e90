/*
 * Creates GetPremiumViewModel instances from four providers: a purchase manager, a log service and
 * two coroutine dispatchers. The constructor and create only store the providers, so nothing is
 * fetched until get(). get() calls each provider in turn and passes the results to newInstance,
 * which forwards them unchanged to the view model constructor.
 */
package com.lordavex.fast.simplevpnpro.ui.getpremium.v1;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.lordavex.fast.simplevpnpro.core.logger.LogService;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetPremiumViewModel_Factory implements Factory {
  private final Provider purchaseManagerProvider;

  private final Provider logServiceProvider;

  private final Provider ioDispatcherProvider;

  // Both dispatcher providers yield a CoroutineDispatcher, so only argument position tells IO from
  // main, and swapping them would still compile.
  private final Provider mainDispatcherProvider;

  public GetPremiumViewModel_Factory(Provider purchaseManagerProvider,
      Provider logServiceProvider, Provider ioDispatcherProvider,
      Provider mainDispatcherProvider) {
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.logServiceProvider = logServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public GetPremiumViewModel get() {
    // Providers are read in argument order, and each get() asks all four again and builds a new
    // view model. A provider that returns the wrong type throws ClassCastException before the
    // constructor runs.
    return newInstance((PurchaseManager) purchaseManagerProvider.get(), (LogService) logServiceProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (CoroutineDispatcher) mainDispatcherProvider.get());
  }

  public static GetPremiumViewModel_Factory create(
      Provider purchaseManagerProvider,
      Provider logServiceProvider, Provider ioDispatcherProvider,
      Provider mainDispatcherProvider) {
    return new GetPremiumViewModel_Factory(purchaseManagerProvider, logServiceProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  public static GetPremiumViewModel newInstance(PurchaseManager purchaseManager,
      LogService logService, CoroutineDispatcher ioDispatcher, CoroutineDispatcher mainDispatcher) {
    return new GetPremiumViewModel(purchaseManager, logService, ioDispatcher, mainDispatcher);
  }
}
