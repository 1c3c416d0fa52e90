/*
 * Produces PurchaseManagerImp objects from six stored providers: an offers repository, a billing
 * service, a premium saver, a log service, a coroutine scope and a coroutine dispatcher. create()
 * and the constructor only keep the providers. Each get() asks all six for a value, casts each
 * result, and passes them in that fixed order to newInstance, which calls the constructor.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.manager;

import javax.inject.Provider;

import com.lordavex.fast.simplevpnpro.core.logger.LogService;
import com.lordavex.fast.simplevpnpro.services.purchases.billing.BillingService;
import com.lordavex.fast.simplevpnpro.services.purchases.offers.OffersRepository;
import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.PremiumSaver;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;

public final class PurchaseManagerImp_Factory implements Provider {
  private final Provider offersRepositoryProvider;

  private final Provider billingServiceProvider;

  private final Provider premiumSaverProvider;

  private final Provider logServiceProvider;

  private final Provider coroutineScopeProvider;

  private final Provider ioDispatcherProvider;

  /**
   * Each argument is kept under its matching field; get() casts each field's result to a fixed
   * type, so two swapped providers only show up later, as a ClassCastException inside get().
   */
  public PurchaseManagerImp_Factory(Provider offersRepositoryProvider,
      Provider billingServiceProvider, Provider premiumSaverProvider,
      Provider logServiceProvider,
      Provider coroutineScopeProvider, Provider ioDispatcherProvider) {
    this.offersRepositoryProvider = offersRepositoryProvider;
    this.billingServiceProvider = billingServiceProvider;
    this.premiumSaverProvider = premiumSaverProvider;
    this.logServiceProvider = logServiceProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public PurchaseManagerImp get() {
    // Because the providers are raw, each get() call returns Object and must be cast. A provider
    // that throws stops the purchase manager from being built at all, and every call resolves all
    // six values again.
    return newInstance((OffersRepository) offersRepositoryProvider.get(), (BillingService) billingServiceProvider.get(), (PremiumSaver) premiumSaverProvider.get(), (LogService) logServiceProvider.get(), (CoroutineScope) coroutineScopeProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  public static PurchaseManagerImp_Factory create(Provider offersRepositoryProvider,
      Provider billingServiceProvider,
      Provider premiumSaverProvider, Provider logServiceProvider,
      Provider coroutineScopeProvider,
      Provider ioDispatcherProvider) {
    return new PurchaseManagerImp_Factory(offersRepositoryProvider, billingServiceProvider, premiumSaverProvider, logServiceProvider, coroutineScopeProvider, ioDispatcherProvider);
  }

  /**
   * Plain constructor call for callers that already hold all six dependencies, so no provider is
   * consulted.
   */
  public static PurchaseManagerImp newInstance(OffersRepository offersRepository,
      BillingService billingService, PremiumSaver premiumSaver, LogService logService,
      CoroutineScope coroutineScope, CoroutineDispatcher ioDispatcher) {
    return new PurchaseManagerImp(offersRepository, billingService, premiumSaver, logService, coroutineScope, ioDispatcher);
  }
}
