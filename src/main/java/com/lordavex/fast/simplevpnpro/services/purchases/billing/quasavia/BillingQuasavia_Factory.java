/*
 * Builds BillingQuasavia objects from fourteen providers: the subscription web service,
 * authentication, logging, two coroutine dispatchers, a scope and a CompletableJob, an
 * activity-result observer, configuration, analytics, premium status, app info, user-flow saving
 * and build info. The constructor and create only store the providers in fields. Each get()
 * resolves every provider once and forwards the values, in the same order, through newInstance to
 * the BillingQuasavia constructor. Nothing is cached between calls, so any value shared between
 * instances depends on how the providers themselves are bound.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lordavex.appinfo.api.AppInfoRepository;
import com.lordavex.common.app_sp_int.BuildInfo;
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver;
import com.lordavex.fast.simplevpnpro.services.activityresultmediator.OnActivityResultObserver;
import com.lordavex.fast.simplevpnpro.services.authenticator.Authenticator;
import com.lordavex.logger.api.LogService;
import com.lordavex.premium_status.PremiumStatusRepository;

import app.config.ConfigStore;

import javax.inject.Provider;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;

/**
 * Supplies BillingQuasavia from fourteen dependencies and builds a new instance on every
 * get().
 */
public final class BillingQuasavia_Factory implements Factory<BillingQuasavia> {
  private final Provider<SubscriptionWebservice> webserviceProvider;

  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<LogService> logServiceProvider;

  /**
   * ioDispatcherProvider and mainDispatcherProvider have the same type, so the compiler cannot
   * catch a swap; their order must stay aligned across the constructor, create, get and
   * newInstance.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<CoroutineScope> scopeProvider;

  /**
   * Supplies the CompletableJob that is passed to BillingQuasavia together with the CoroutineScope
   * from scopeProvider; both are resolved again on every get().
   */
  private final Provider<CompletableJob> completedJobProvider;

  private final Provider<OnActivityResultObserver> onActivityResultObserverProvider;

  /**
   * Holds a ConfigStore provider; its value reaches BillingQuasavia as the settingsRepo argument.
   */
  private final Provider<ConfigStore> settingsRepoProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<PremiumStatusRepository> premiumStatusRepositoryProvider;

  /**
   * The field is named appInfoProvider, while newInstance names the same value appInfoRepository;
   * it is an AppInfoRepository in both places.
   */
  private final Provider<AppInfoRepository> appInfoProvider;

  private final Provider<UserFlowSaver> userFlowSaverProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  /**
   * Only assigns fields and calls no provider, so building the factory resolves no dependency and
   * cannot fail because of one.
   */
  public BillingQuasavia_Factory(Provider<SubscriptionWebservice> webserviceProvider,
      Provider<Authenticator> authenticatorProvider, Provider<LogService> logServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineScope> scopeProvider, Provider<CompletableJob> completedJobProvider,
      Provider<OnActivityResultObserver> onActivityResultObserverProvider,
      Provider<ConfigStore> settingsRepoProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<PremiumStatusRepository> premiumStatusRepositoryProvider,
      Provider<AppInfoRepository> appInfoProvider,
      Provider<UserFlowSaver> userFlowSaverProvider, Provider<BuildInfo> buildInfoProvider) {
    this.webserviceProvider = webserviceProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.logServiceProvider = logServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.scopeProvider = scopeProvider;
    this.completedJobProvider = completedJobProvider;
    this.onActivityResultObserverProvider = onActivityResultObserverProvider;
    this.settingsRepoProvider = settingsRepoProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.premiumStatusRepositoryProvider = premiumStatusRepositoryProvider;
    this.appInfoProvider = appInfoProvider;
    this.userFlowSaverProvider = userFlowSaverProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public BillingQuasavia get() {
    // Resolves all fourteen providers left to right on each call. If, for example, the seventh
    // provider (completedJobProvider) throws, the six values already obtained are discarded and
    // BillingQuasavia is never constructed.
    return newInstance(webserviceProvider.get(), authenticatorProvider.get(), logServiceProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get(), scopeProvider.get(), completedJobProvider.get(), onActivityResultObserverProvider.get(), settingsRepoProvider.get(), firebaseAnalyticsProvider.get(), premiumStatusRepositoryProvider.get(), appInfoProvider.get(), userFlowSaverProvider.get(), buildInfoProvider.get());
  }

  /**
   * Has the same effect as the public constructor: it returns a factory that holds the fourteen
   * providers as given.
   */
  public static BillingQuasavia_Factory create(
      Provider<SubscriptionWebservice> webserviceProvider,
      Provider<Authenticator> authenticatorProvider, Provider<LogService> logServiceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineScope> scopeProvider, Provider<CompletableJob> completedJobProvider,
      Provider<OnActivityResultObserver> onActivityResultObserverProvider,
      Provider<ConfigStore> settingsRepoProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<PremiumStatusRepository> premiumStatusRepositoryProvider,
      Provider<AppInfoRepository> appInfoProvider,
      Provider<UserFlowSaver> userFlowSaverProvider, Provider<BuildInfo> buildInfoProvider) {
    return new BillingQuasavia_Factory(webserviceProvider, authenticatorProvider, logServiceProvider, ioDispatcherProvider, mainDispatcherProvider, scopeProvider, completedJobProvider, onActivityResultObserverProvider, settingsRepoProvider, firebaseAnalyticsProvider, premiumStatusRepositoryProvider, appInfoProvider, userFlowSaverProvider, buildInfoProvider);
  }

  /**
   * Builds BillingQuasavia directly from resolved values; argument order is positional and must
   * follow the BillingQuasavia constructor exactly, since several parameters share a type.
   */
  public static BillingQuasavia newInstance(SubscriptionWebservice webservice,
      Authenticator authenticator, LogService logService, CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher mainDispatcher, CoroutineScope scope, CompletableJob completedJob,
      OnActivityResultObserver onActivityResultObserver, ConfigStore settingsRepo,
      FirebaseAnalytics firebaseAnalytics, PremiumStatusRepository premiumStatusRepository,
      AppInfoRepository appInfoRepository, UserFlowSaver userFlowSaver, BuildInfo buildInfo) {
    return new BillingQuasavia(webservice, authenticator, logService, ioDispatcher, mainDispatcher, scope, completedJob, onActivityResultObserver, settingsRepo, firebaseAnalytics, premiumStatusRepository, appInfoRepository, userFlowSaver, buildInfo);
  }
}
