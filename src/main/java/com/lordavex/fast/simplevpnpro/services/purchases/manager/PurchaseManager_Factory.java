/*
 * Builds a PurchaseManager from eight dependencies: the subscription and time-package offer
 * repositories, the BillingService, a PremiumSaver, a LogService, a coroutine scope, an I/O
 * dispatcher and a VipTimePackageSpentManager. The factory keeps one provider per dependency and,
 * on each get() call, resolves all eight in constructor order and passes them to newInstance.
 * newInstance always constructs with new, so this factory caches nothing; any sharing of
 * PurchaseManager instances has to come from how the factory is bound.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.manager;

import com.lordavex.fast.simplevpnpro.services.purchases.billing.BillingService;
import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.PremiumSaver;
import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.VipTimePackageSpentManager;
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffersRepository;
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.TimePackageOffersRepository;
import com.lordavex.logger.api.LogService;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class PurchaseManager_Factory implements Factory {
  private final Provider subscriptionOffersRepositoryProvider;

  /**
   * The value from this provider is cast to TimePackageOffersRepository in get().
   */
  private final Provider timePackagePlansRepositoryProvider;

  private final Provider billingServiceProvider;

  private final Provider premiumSaverProvider;

  private final Provider logServiceProvider;

  /**
   * This field and ioDispatcherProvider are both raw Provider values, so swapping them at
   * construction compiles and only fails as a ClassCastException when get() casts them.
   */
  private final Provider coroutineScopeProvider;

  private final Provider ioDispatcherProvider;

  private final Provider spentManagerProvider;

  public PurchaseManager_Factory(
      Provider subscriptionOffersRepositoryProvider,
      Provider timePackagePlansRepositoryProvider,
      Provider billingServiceProvider,
      Provider premiumSaverProvider,
      Provider logServiceProvider,
      Provider coroutineScopeProvider,
      Provider ioDispatcherProvider,
      Provider spentManagerProvider) {
    this.subscriptionOffersRepositoryProvider = subscriptionOffersRepositoryProvider;
    this.timePackagePlansRepositoryProvider = timePackagePlansRepositoryProvider;
    this.billingServiceProvider = billingServiceProvider;
    this.premiumSaverProvider = premiumSaverProvider;
    this.logServiceProvider = logServiceProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.spentManagerProvider = spentManagerProvider;
  }

  @Override
  public PurchaseManager get() {
    // Every provider is called here, so each get() triggers creation or lookup of all eight
    // dependencies before PurchaseManager is constructed.
    return newInstance((SubscriptionOffersRepository) subscriptionOffersRepositoryProvider.get(), (TimePackageOffersRepository) timePackagePlansRepositoryProvider.get(), (BillingService) billingServiceProvider.get(), (PremiumSaver) premiumSaverProvider.get(), (LogService) logServiceProvider.get(), (CoroutineScope) coroutineScopeProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (VipTimePackageSpentManager) spentManagerProvider.get());
  }

  /**
   * Returns a new factory on each call; it only stores the providers.
   */
  public static PurchaseManager_Factory create(
      Provider subscriptionOffersRepositoryProvider,
      Provider timePackagePlansRepositoryProvider,
      Provider billingServiceProvider,
      Provider premiumSaverProvider,
      Provider logServiceProvider,
      Provider coroutineScopeProvider,
      Provider ioDispatcherProvider,
      Provider spentManagerProvider) {
    return new PurchaseManager_Factory(subscriptionOffersRepositoryProvider, timePackagePlansRepositoryProvider, billingServiceProvider, premiumSaverProvider, logServiceProvider, coroutineScopeProvider, ioDispatcherProvider, spentManagerProvider);
  }

  public static PurchaseManager newInstance(
      SubscriptionOffersRepository subscriptionOffersRepository,
      TimePackageOffersRepository timePackageOffersRepository, BillingService billingService,
      PremiumSaver premiumSaver, LogService logService, CoroutineScope coroutineScope,
      CoroutineDispatcher ioDispatcher, VipTimePackageSpentManager spentManager) {
    // Direct callers bypass the providers and must supply already built dependencies in exactly
    // this order.
    return new PurchaseManager(subscriptionOffersRepository, timePackageOffersRepository, billingService, premiumSaver, logService, coroutineScope, ioDispatcher, spentManager);
  }
}
