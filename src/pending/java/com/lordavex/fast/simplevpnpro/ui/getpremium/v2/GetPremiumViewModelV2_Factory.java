/*
 * Produces GetPremiumViewModelV2 objects from four stored providers: purchase manager, log
 * service, IO dispatcher and main dispatcher. Setup through create or the constructor only keeps
 * the references. Each get() resolves all four providers and hands the values to newInstance,
 * which calls the V2 constructor with them in the same order.
 */
package com.lordavex.fast.simplevpnpro.ui.getpremium.v2;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.lordavex.fast.simplevpnpro.core.logger.LogService;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetPremiumViewModelV2_Factory implements Factory {
  private final Provider purchaseManagerProvider;

  private final Provider logServiceProvider;

  private final Provider ioDispatcherProvider;

  // Shares the CoroutineDispatcher type with the IO provider, so the compiler cannot catch the two
  // being passed in the wrong slots.
  private final Provider mainDispatcherProvider;

  public GetPremiumViewModelV2_Factory(Provider purchaseManagerProvider,
      Provider logServiceProvider, Provider ioDispatcherProvider,
      Provider mainDispatcherProvider) {
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.logServiceProvider = logServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public GetPremiumViewModelV2 get() {
    // Every call resolves all four providers afresh and returns a new GetPremiumViewModelV2. A
    // wrongly typed value fails at its cast, and providers later in the list are then not asked.
    return newInstance((PurchaseManager) purchaseManagerProvider.get(), (LogService) logServiceProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (CoroutineDispatcher) mainDispatcherProvider.get());
  }

  public static GetPremiumViewModelV2_Factory create(
      Provider purchaseManagerProvider,
      Provider logServiceProvider, Provider ioDispatcherProvider,
      Provider mainDispatcherProvider) {
    return new GetPremiumViewModelV2_Factory(purchaseManagerProvider, logServiceProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  public static GetPremiumViewModelV2 newInstance(PurchaseManager purchaseManager,
      LogService logService, CoroutineDispatcher ioDispatcher, CoroutineDispatcher mainDispatcher) {
    return new GetPremiumViewModelV2(purchaseManager, logService, ioDispatcher, mainDispatcher);
  }
}
