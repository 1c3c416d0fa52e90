package com.lordavex.fast.simplevpnpro.ui.getpremium.v3;

import com.lordavex.fast.simplevpnpro.core.logger.LogService;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager;

import pa.w_2;

/**
 * Builds GetPremiumViewModelV3 from four providers. Nothing is resolved at construction, only when
 * get() is called.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetPremiumViewModelV3_Factory implements M8.a_2 {
  private final M8.a_2 purchaseManagerProvider;

  private final M8.a_2 logServiceProvider;

  private final M8.a_2 ioDispatcherProvider;

  private final M8.a_2 mainDispatcherProvider;

  public GetPremiumViewModelV3_Factory(M8.a_2 purchaseManagerProvider,
      M8.a_2 logServiceProvider, M8.a_2 ioDispatcherProvider,
      M8.a_2 mainDispatcherProvider) {
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.logServiceProvider = logServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public GetPremiumViewModelV3 get() {
    // Queries each provider once per call, in argument order, and returns a new view model. A
    // wrong type from any provider throws ClassCastException.
    return newInstance((PurchaseManager) purchaseManagerProvider.get(), (LogService) logServiceProvider.get(), (w_2) ioDispatcherProvider.get(), (w_2) mainDispatcherProvider.get());
  }

  public static GetPremiumViewModelV3_Factory create(
      M8.a_2 purchaseManagerProvider,
      M8.a_2 logServiceProvider, M8.a_2 ioDispatcherProvider,
      M8.a_2 mainDispatcherProvider) {
    return new GetPremiumViewModelV3_Factory(purchaseManagerProvider, logServiceProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  // Direct construction for callers holding the dependencies.
  public static GetPremiumViewModelV3 newInstance(PurchaseManager purchaseManager,
      LogService logService, w_2 ioDispatcher, w_2 mainDispatcher) {
    return new GetPremiumViewModelV3(purchaseManager, logService, ioDispatcher, mainDispatcher);
  }
}
