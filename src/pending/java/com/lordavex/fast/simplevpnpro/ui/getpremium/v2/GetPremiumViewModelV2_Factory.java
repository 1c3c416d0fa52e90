package com.lordavex.fast.simplevpnpro.ui.getpremium.v2;

import M8.a_2;

import com.lordavex.fast.simplevpnpro.core.logger.LogService;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager;

import pa.w_2;

/**
 * Same shape as the v1 factory, but builds GetPremiumViewModelV2. The providers are only stored
 * here and first queried in get().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetPremiumViewModelV2_Factory implements a_2 {
  private final a_2 purchaseManagerProvider;

  private final a_2 logServiceProvider;

  private final a_2 ioDispatcherProvider;

  private final a_2 mainDispatcherProvider;

  public GetPremiumViewModelV2_Factory(a_2 purchaseManagerProvider,
      a_2 logServiceProvider, a_2 ioDispatcherProvider,
      a_2 mainDispatcherProvider) {
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.logServiceProvider = logServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public GetPremiumViewModelV2 get() {
    // Every call yields a new view model, querying providers left to right. A mistyped provider
    // value throws ClassCastException.
    return newInstance((PurchaseManager) purchaseManagerProvider.get(), (LogService) logServiceProvider.get(), (w_2) ioDispatcherProvider.get(), (w_2) mainDispatcherProvider.get());
  }

  public static GetPremiumViewModelV2_Factory create(
      a_2 purchaseManagerProvider,
      a_2 logServiceProvider, a_2 ioDispatcherProvider,
      a_2 mainDispatcherProvider) {
    return new GetPremiumViewModelV2_Factory(purchaseManagerProvider, logServiceProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  // Bypasses the providers when the dependencies are already at hand.
  public static GetPremiumViewModelV2 newInstance(PurchaseManager purchaseManager,
      LogService logService, w_2 ioDispatcher, w_2 mainDispatcher) {
    return new GetPremiumViewModelV2(purchaseManager, logService, ioDispatcher, mainDispatcher);
  }
}
