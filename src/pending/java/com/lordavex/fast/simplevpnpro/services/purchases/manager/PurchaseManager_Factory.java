package com.lordavex.fast.simplevpnpro.services.purchases.manager;

import com.lordavex.fast.simplevpnpro.services.purchases.billing.BillingService;
import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.PremiumSaver;
import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.VipTimePackageSpentManager;
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffersRepository;
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.TimePackageOffersRepository;
import com.lordavex.logger.api.LogService;

import hh.a_2;

import qk.c0_2;
import qk.y_2;

import uf.c;

/**
 * Resolves all eight providers on every get() and builds a new PurchaseManager each time.
 */
public final class PurchaseManager_Factory implements c {
  private final a_2 subscriptionOffersRepositoryProvider;

  /**
   * Despite its field name, this provider supplies the TimePackageOffersRepository argument.
   */
  private final a_2 timePackagePlansRepositoryProvider;

  private final a_2 billingServiceProvider;

  private final a_2 premiumSaverProvider;

  private final a_2 logServiceProvider;

  private final a_2 coroutineScopeProvider;

  private final a_2 ioDispatcherProvider;

  private final a_2 spentManagerProvider;

  /**
   * The providers are positional and share one static type, so their order must match newInstance.
   * Otherwise a provider is cast to the wrong type and get() throws ClassCastException.
   */
  public PurchaseManager_Factory(
      a_2 subscriptionOffersRepositoryProvider,
      a_2 timePackagePlansRepositoryProvider,
      a_2 billingServiceProvider,
      a_2 premiumSaverProvider,
      a_2 logServiceProvider,
      a_2 coroutineScopeProvider,
      a_2 ioDispatcherProvider,
      a_2 spentManagerProvider) {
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
    // Providers are resolved left to right, so a failing binding stops construction before any
    // later provider is asked.
    return newInstance((SubscriptionOffersRepository) subscriptionOffersRepositoryProvider.get(), (TimePackageOffersRepository) timePackagePlansRepositoryProvider.get(), (BillingService) billingServiceProvider.get(), (PremiumSaver) premiumSaverProvider.get(), (LogService) logServiceProvider.get(), (c0_2) coroutineScopeProvider.get(), (y_2) ioDispatcherProvider.get(), (VipTimePackageSpentManager) spentManagerProvider.get());
  }

  public static PurchaseManager_Factory create(
      a_2 subscriptionOffersRepositoryProvider,
      a_2 timePackagePlansRepositoryProvider,
      a_2 billingServiceProvider,
      a_2 premiumSaverProvider,
      a_2 logServiceProvider,
      a_2 coroutineScopeProvider,
      a_2 ioDispatcherProvider,
      a_2 spentManagerProvider) {
    return new PurchaseManager_Factory(subscriptionOffersRepositoryProvider, timePackagePlansRepositoryProvider, billingServiceProvider, premiumSaverProvider, logServiceProvider, coroutineScopeProvider, ioDispatcherProvider, spentManagerProvider);
  }

  public static PurchaseManager newInstance(
      SubscriptionOffersRepository subscriptionOffersRepository,
      TimePackageOffersRepository timePackageOffersRepository, BillingService billingService,
      PremiumSaver premiumSaver, LogService logService, c0_2 coroutineScope,
      y_2 ioDispatcher, VipTimePackageSpentManager spentManager) {
    // newInstance does not use the providers, so callers can pass ready-made dependencies
    // directly.
    return new PurchaseManager(subscriptionOffersRepository, timePackageOffersRepository, billingService, premiumSaver, logService, coroutineScope, ioDispatcher, spentManager);
  }
}
