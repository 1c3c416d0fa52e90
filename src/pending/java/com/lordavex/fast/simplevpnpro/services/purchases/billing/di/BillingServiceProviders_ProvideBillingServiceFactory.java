package com.lordavex.fast.simplevpnpro.services.purchases.billing.di;

import android.content.Context;

import com.lordavex.fast.simplevpnpro.services.purchases.billing.BillingService;

import hh.a_2;

import uf.c;

import yf.b;

/**
 * Builds a new BillingService on every get() call. This class keeps no instance between calls, so
 * any sharing has to come from whatever wraps it.
 */
public final class BillingServiceProviders_ProvideBillingServiceFactory implements c {
  private final BillingServiceProviders module;

  private final a_2 contextProvider;

  private final a_2 logServiceProvider;

  private final a_2 coroutineScopeProvider;

  private final a_2 supervisorScopeProvider;

  private final a_2 ioDispatcherProvider;

  private final a_2 mainDispatcherProvider;

  private final a_2 defaultDispatcherProvider;

  private final a_2 subscriptionWebserviceProvider;

  private final a_2 authenticatorProvider;

  private final a_2 completedJobProvider;

  private final a_2 onActivityResultObserverProvider;

  private final a_2 settingRepositoryProvider;

  private final a_2 firebaseAnalyticsProvider;

  private final a_2 premiumStatusRepositoryProvider;

  private final a_2 appInfoRepositoryProvider;

  private final a_2 userFlowSaverProvider;

  private final a_2 buildInfoProvider;

  /**
   * Every provider has the same static type, so swapping two arguments here or in create still
   * compiles but wires in the wrong dependency. Keep the argument order identical to the field
   * list.
   */
  public BillingServiceProviders_ProvideBillingServiceFactory(BillingServiceProviders module,
      a_2 contextProvider, a_2 logServiceProvider,
      a_2 coroutineScopeProvider,
      a_2 supervisorScopeProvider,
      a_2 ioDispatcherProvider,
      a_2 mainDispatcherProvider,
      a_2 defaultDispatcherProvider,
      a_2 subscriptionWebserviceProvider,
      a_2 authenticatorProvider,
      a_2 completedJobProvider,
      a_2 onActivityResultObserverProvider,
      a_2 settingRepositoryProvider,
      a_2 firebaseAnalyticsProvider,
      a_2 premiumStatusRepositoryProvider,
      a_2 appInfoRepositoryProvider,
      a_2 userFlowSaverProvider, a_2 buildInfoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.logServiceProvider = logServiceProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.supervisorScopeProvider = supervisorScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.subscriptionWebserviceProvider = subscriptionWebserviceProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.completedJobProvider = completedJobProvider;
    this.onActivityResultObserverProvider = onActivityResultObserverProvider;
    this.settingRepositoryProvider = settingRepositoryProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.premiumStatusRepositoryProvider = premiumStatusRepositoryProvider;
    this.appInfoRepositoryProvider = appInfoRepositoryProvider;
    this.userFlowSaverProvider = userFlowSaverProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public BillingService get() {
    // Only the context is resolved here. The other sixteen providers are passed on unresolved, so
    // get() never calls get() on them; the module's provideBillingService decides when they are
    // resolved. A context binding of another type fails here with ClassCastException.
    return provideBillingService(module, (Context) contextProvider.get(), logServiceProvider, coroutineScopeProvider, supervisorScopeProvider, ioDispatcherProvider, mainDispatcherProvider, defaultDispatcherProvider, subscriptionWebserviceProvider, authenticatorProvider, completedJobProvider, onActivityResultObserverProvider, settingRepositoryProvider, firebaseAnalyticsProvider, premiumStatusRepositoryProvider, appInfoRepositoryProvider, userFlowSaverProvider, buildInfoProvider);
  }

  public static BillingServiceProviders_ProvideBillingServiceFactory create(BillingServiceProviders module,
      a_2 contextProvider, a_2 logServiceProvider,
      a_2 coroutineScopeProvider,
      a_2 supervisorScopeProvider,
      a_2 ioDispatcherProvider,
      a_2 mainDispatcherProvider,
      a_2 defaultDispatcherProvider,
      a_2 subscriptionWebserviceProvider,
      a_2 authenticatorProvider,
      a_2 completedJobProvider,
      a_2 onActivityResultObserverProvider,
      a_2 settingRepositoryProvider,
      a_2 firebaseAnalyticsProvider,
      a_2 premiumStatusRepositoryProvider,
      a_2 appInfoRepositoryProvider,
      a_2 userFlowSaverProvider, a_2 buildInfoProvider) {
    // Arguments are positional and share one type, so their order must match the constructor
    // exactly or each field receives its neighbour's provider.
    return new BillingServiceProviders_ProvideBillingServiceFactory(module, contextProvider, logServiceProvider, coroutineScopeProvider, supervisorScopeProvider, ioDispatcherProvider, mainDispatcherProvider, defaultDispatcherProvider, subscriptionWebserviceProvider, authenticatorProvider, completedJobProvider, onActivityResultObserverProvider, settingRepositoryProvider, firebaseAnalyticsProvider, premiumStatusRepositoryProvider, appInfoRepositoryProvider, userFlowSaverProvider, buildInfoProvider);
  }

  public static BillingService provideBillingService(BillingServiceProviders instance,
      Context context, a_2 logService,
      a_2 coroutineScopeProvider,
      a_2 supervisorScopeProvider,
      a_2 ioDispatcher,
      a_2 mainDispatcher,
      a_2 defaultDispatcher,
      a_2 subscriptionWebservice,
      a_2 authenticatorProvider,
      a_2 completedJobProvider,
      a_2 onActivityResultObserver,
      a_2 settingRepository,
      a_2 firebaseAnalytics,
      a_2 premiumStatusRepositoryProvider,
      a_2 appInfoRepositoryProvider,
      a_2 userFlowSaverProvider, a_2 buildInfoProvider) {
    // Direct callers of this static method get the same b.h step on the module's result as callers
    // of get() do.
    BillingService billingService = instance.provideBillingService(context, logService, coroutineScopeProvider, supervisorScopeProvider, ioDispatcher, mainDispatcher, defaultDispatcher, subscriptionWebservice, authenticatorProvider, completedJobProvider, onActivityResultObserver, settingRepository, firebaseAnalytics, premiumStatusRepositoryProvider, appInfoRepositoryProvider, userFlowSaverProvider, buildInfoProvider);
    b.h(billingService);
    return billingService;
  }
}
