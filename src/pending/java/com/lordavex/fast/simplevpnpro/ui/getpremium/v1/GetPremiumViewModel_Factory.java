package com.lordavex.fast.simplevpnpro.ui.getpremium.v1;

import M8.a_2;

import com.lordavex.fast.simplevpnpro.core.logger.LogService;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager;

import pa.w_2;

/**
 * Builds a GetPremiumViewModel from four providers. Storing them here resolves nothing until get()
 * runs.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetPremiumViewModel_Factory implements a_2 {
  private final a_2 purchaseManagerProvider;

  private final a_2 logServiceProvider;

  private final a_2 ioDispatcherProvider;

  private final a_2 mainDispatcherProvider;

  public GetPremiumViewModel_Factory(a_2 purchaseManagerProvider,
      a_2 logServiceProvider, a_2 ioDispatcherProvider,
      a_2 mainDispatcherProvider) {
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.logServiceProvider = logServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public GetPremiumViewModel get() {
    // Each call queries every provider in argument order and returns a new view model. A provider
    // yielding the wrong type throws ClassCastException here.
    return newInstance((PurchaseManager) purchaseManagerProvider.get(), (LogService) logServiceProvider.get(), (w_2) ioDispatcherProvider.get(), (w_2) mainDispatcherProvider.get());
  }

  public static GetPremiumViewModel_Factory create(
      a_2 purchaseManagerProvider,
      a_2 logServiceProvider, a_2 ioDispatcherProvider,
      a_2 mainDispatcherProvider) {
    return new GetPremiumViewModel_Factory(purchaseManagerProvider, logServiceProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  // For callers already holding all four dependencies.
  public static GetPremiumViewModel newInstance(PurchaseManager purchaseManager,
      LogService logService, w_2 ioDispatcher, w_2 mainDispatcher) {
    return new GetPremiumViewModel(purchaseManager, logService, ioDispatcher, mainDispatcher);
  }
}
