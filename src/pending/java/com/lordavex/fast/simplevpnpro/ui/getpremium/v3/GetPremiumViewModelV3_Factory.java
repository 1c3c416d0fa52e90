/*
 * Supplies GetPremiumViewModelV3 objects as a javax.inject.Provider. It stores four providers:
 * purchase manager, log service, and the IO and main dispatchers. Each get() resolves all four and
 * builds a new view model through newInstance. The constructor and create only keep the
 * references, so a failing provider shows up at get(), not at setup.
 */
package com.lordavex.fast.simplevpnpro.ui.getpremium.v3;

import com.lordavex.fast.simplevpnpro.core.logger.LogService;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetPremiumViewModelV3_Factory implements javax.inject.Provider {
  private final javax.inject.Provider purchaseManagerProvider;

  private final javax.inject.Provider logServiceProvider;

  private final javax.inject.Provider ioDispatcherProvider;

  private final javax.inject.Provider mainDispatcherProvider;

  public GetPremiumViewModelV3_Factory(javax.inject.Provider purchaseManagerProvider,
      javax.inject.Provider logServiceProvider, javax.inject.Provider ioDispatcherProvider,
      javax.inject.Provider mainDispatcherProvider) {
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.logServiceProvider = logServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public GetPremiumViewModelV3 get() {
    // The two CoroutineDispatcher arguments differ only by position, so the IO provider's value
    // must come third and the main provider's value fourth.
    return newInstance((PurchaseManager) purchaseManagerProvider.get(), (LogService) logServiceProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (CoroutineDispatcher) mainDispatcherProvider.get());
  }

  public static GetPremiumViewModelV3_Factory create(
      javax.inject.Provider purchaseManagerProvider,
      javax.inject.Provider logServiceProvider, javax.inject.Provider ioDispatcherProvider,
      javax.inject.Provider mainDispatcherProvider) {
    return new GetPremiumViewModelV3_Factory(purchaseManagerProvider, logServiceProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  // Usable without a factory instance when all four dependencies are already resolved.
  public static GetPremiumViewModelV3 newInstance(PurchaseManager purchaseManager,
      LogService logService, CoroutineDispatcher ioDispatcher, CoroutineDispatcher mainDispatcher) {
    return new GetPremiumViewModelV3(purchaseManager, logService, ioDispatcher, mainDispatcher);
  }
}
