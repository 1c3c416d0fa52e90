/*
 * Supplies a BillingService to the dependency graph by delegating to the BillingServiceProviders
 * module. The factory is built with the module and seventeen providers. Each get() call resolves
 * only the Context and hands the other sixteen providers, still unresolved, to the module's own
 * provideBillingService, so the module decides when each of those dependencies is created.
 * Whatever the module returns must pass a not-null check before it reaches the caller.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.di;

import android.content.Context;

import com.lordavex.fast.simplevpnpro.services.purchases.billing.BillingService;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class BillingServiceProviders_ProvideBillingServiceFactory implements Factory {
  /**
   * Module instance whose provideBillingService builds the result; it is the receiver on every
   * call to the static provideBillingService.
   */
  private final BillingServiceProviders module;

  /**
   * The only dependency resolved inside get(); its value is cast to Context, so a provider that
   * yields any other type fails there with ClassCastException.
   */
  private final Provider contextProvider;

  /**
   * This and the fifteen providers below are never called in this class; they are passed on as
   * Provider objects so the module can resolve them itself.
   */
  private final Provider logServiceProvider;

  private final Provider coroutineScopeProvider;

  private final Provider supervisorScopeProvider;

  private final Provider ioDispatcherProvider;

  private final Provider mainDispatcherProvider;

  private final Provider defaultDispatcherProvider;

  private final Provider subscriptionWebserviceProvider;

  private final Provider authenticatorProvider;

  private final Provider completedJobProvider;

  private final Provider onActivityResultObserverProvider;

  private final Provider settingRepositoryProvider;

  private final Provider firebaseAnalyticsProvider;

  private final Provider premiumStatusRepositoryProvider;

  private final Provider appInfoRepositoryProvider;

  private final Provider userFlowSaverProvider;

  private final Provider buildInfoProvider;

  /**
   * Stores the module and providers without calling any of them, so building the factory does no
   * work. Every provider is the raw Provider type, so two arguments swapped by position would
   * still compile.
   */
  public BillingServiceProviders_ProvideBillingServiceFactory(BillingServiceProviders module,
      Provider contextProvider, Provider logServiceProvider,
      Provider coroutineScopeProvider,
      Provider supervisorScopeProvider,
      Provider ioDispatcherProvider,
      Provider mainDispatcherProvider,
      Provider defaultDispatcherProvider,
      Provider subscriptionWebserviceProvider,
      Provider authenticatorProvider,
      Provider completedJobProvider,
      Provider onActivityResultObserverProvider,
      Provider settingRepositoryProvider,
      Provider firebaseAnalyticsProvider,
      Provider premiumStatusRepositoryProvider,
      Provider appInfoRepositoryProvider,
      Provider userFlowSaverProvider, Provider buildInfoProvider) {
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
    // Providers are passed by position and must line up with the module method's parameters; for
    // example, swapping ioDispatcherProvider and mainDispatcherProvider would compile and hand the
    // module the wrong dispatcher.
    return provideBillingService(module, (Context) contextProvider.get(), logServiceProvider, coroutineScopeProvider, supervisorScopeProvider, ioDispatcherProvider, mainDispatcherProvider, defaultDispatcherProvider, subscriptionWebserviceProvider, authenticatorProvider, completedJobProvider, onActivityResultObserverProvider, settingRepositoryProvider, firebaseAnalyticsProvider, premiumStatusRepositoryProvider, appInfoRepositoryProvider, userFlowSaverProvider, buildInfoProvider);
  }

  /**
   * Static entry point used in place of the constructor; it adds no checks and returns a new
   * factory on every call.
   */
  public static BillingServiceProviders_ProvideBillingServiceFactory create(BillingServiceProviders module,
      Provider contextProvider, Provider logServiceProvider,
      Provider coroutineScopeProvider,
      Provider supervisorScopeProvider,
      Provider ioDispatcherProvider,
      Provider mainDispatcherProvider,
      Provider defaultDispatcherProvider,
      Provider subscriptionWebserviceProvider,
      Provider authenticatorProvider,
      Provider completedJobProvider,
      Provider onActivityResultObserverProvider,
      Provider settingRepositoryProvider,
      Provider firebaseAnalyticsProvider,
      Provider premiumStatusRepositoryProvider,
      Provider appInfoRepositoryProvider,
      Provider userFlowSaverProvider, Provider buildInfoProvider) {
    return new BillingServiceProviders_ProvideBillingServiceFactory(module, contextProvider, logServiceProvider, coroutineScopeProvider, supervisorScopeProvider, ioDispatcherProvider, mainDispatcherProvider, defaultDispatcherProvider, subscriptionWebserviceProvider, authenticatorProvider, completedJobProvider, onActivityResultObserverProvider, settingRepositoryProvider, firebaseAnalyticsProvider, premiumStatusRepositoryProvider, appInfoRepositoryProvider, userFlowSaverProvider, buildInfoProvider);
  }

  /**
   * Whether each call yields a new or a shared BillingService depends on the module, not on this
   * method.
   */
  public static BillingService provideBillingService(BillingServiceProviders instance,
      Context context, Provider logService,
      Provider coroutineScopeProvider,
      Provider supervisorScopeProvider,
      Provider ioDispatcher,
      Provider mainDispatcher,
      Provider defaultDispatcher,
      Provider subscriptionWebservice,
      Provider authenticatorProvider,
      Provider completedJobProvider,
      Provider onActivityResultObserver,
      Provider settingRepository,
      Provider firebaseAnalytics,
      Provider premiumStatusRepositoryProvider,
      Provider appInfoRepositoryProvider,
      Provider userFlowSaverProvider, Provider buildInfoProvider) {
    // Direct callers of this static method get the same null check on the module's result as callers
    // of get() do.
    BillingService billingService = instance.provideBillingService(context, logService, coroutineScopeProvider, supervisorScopeProvider, ioDispatcher, mainDispatcher, defaultDispatcher, subscriptionWebservice, authenticatorProvider, completedJobProvider, onActivityResultObserver, settingRepository, firebaseAnalytics, premiumStatusRepositoryProvider, appInfoRepositoryProvider, userFlowSaverProvider, buildInfoProvider);
    // Throws a NullPointerException if the module returned null, so callers never receive a null
    // BillingService.
    Preconditions.checkNotNullFromProvides(billingService);
    return billingService;
  }
}
