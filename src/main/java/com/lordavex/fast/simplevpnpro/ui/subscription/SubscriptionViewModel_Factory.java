package com.lordavex.fast.simplevpnpro.ui.subscription;

import android.content.Context;

import androidx.navigation.NavOptions;

import com.lordavex.fast.simplevpnpro.services.UserFlowSaver;
import com.lordavex.fast.simplevpnpro.services.authenticator.Authenticator;
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.SubscriptionWebservice;
import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.TimePackageInfoRepository;
import com.lordavex.fast.simplevpnpro.ui.paywalls.PaywallTypeManager;
import com.lordavex.logger.api.LogService;
import com.lordavex.premium_status.PremiumStatusRepository;

import inject.Provider2;

import coroutine.CoroutineDispatcher;

import factory.Factory;

/**
 * Builds SubscriptionViewModel from eleven providers. Each get() resolves every dependency again,
 * so each provider's scope decides whether instances are shared between view models.
 */
public final class SubscriptionViewModel_Factory implements Factory<SubscriptionViewModel> {
  private final Provider2<Authenticator> authenticatorProvider;

  private final Provider2<SubscriptionWebservice> webserviceProvider;

  /**
   * Two providers share the CoroutineDispatcher type and are told apart only by position. Swapping
   * ioDispatcher and defaultDispatcher in any call still compiles, but work then runs on the other
   * dispatcher.
   */
  private final Provider2<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider2<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider2<LogService> logServiceProvider;

  private final Provider2<Context> appContextProvider;

  private final Provider2<PaywallTypeManager> paywallManagerProvider;

  private final Provider2<NavOptions> navOptionsProvider;

  private final Provider2<TimePackageInfoRepository> timePackageInfoRepoProvider;

  private final Provider2<UserFlowSaver> userFlowSaverProvider;

  private final Provider2<PremiumStatusRepository> premiumStatusRepoProvider;

  public SubscriptionViewModel_Factory(Provider2<Authenticator> authenticatorProvider,
      Provider2<SubscriptionWebservice> webserviceProvider,
      Provider2<CoroutineDispatcher> ioDispatcherProvider,
      Provider2<CoroutineDispatcher> defaultDispatcherProvider,
      Provider2<LogService> logServiceProvider, Provider2<Context> appContextProvider,
      Provider2<PaywallTypeManager> paywallManagerProvider,
      Provider2<NavOptions> navOptionsProvider,
      Provider2<TimePackageInfoRepository> timePackageInfoRepoProvider,
      Provider2<UserFlowSaver> userFlowSaverProvider,
      Provider2<PremiumStatusRepository> premiumStatusRepoProvider) {
    this.authenticatorProvider = authenticatorProvider;
    this.webserviceProvider = webserviceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.logServiceProvider = logServiceProvider;
    this.appContextProvider = appContextProvider;
    this.paywallManagerProvider = paywallManagerProvider;
    this.navOptionsProvider = navOptionsProvider;
    this.timePackageInfoRepoProvider = timePackageInfoRepoProvider;
    this.userFlowSaverProvider = userFlowSaverProvider;
    this.premiumStatusRepoProvider = premiumStatusRepoProvider;
  }

  @Override
  public SubscriptionViewModel get() {
    // Arguments are resolved left to right in the constructor's order. If a provider throws,
    // creation stops before the later providers are asked.
    return newInstance(authenticatorProvider.get(), webserviceProvider.get(), ioDispatcherProvider.get(), defaultDispatcherProvider.get(), logServiceProvider.get(), appContextProvider.get(), paywallManagerProvider.get(), navOptionsProvider.get(), timePackageInfoRepoProvider.get(), userFlowSaverProvider.get(), premiumStatusRepoProvider.get());
  }

  /**
   * The parameter order here must match the constructor and newInstance exactly. Several types
   * repeat or are broad enough that a misordering may not be caught.
   */
  public static SubscriptionViewModel_Factory create(
      Provider2<Authenticator> authenticatorProvider,
      Provider2<SubscriptionWebservice> webserviceProvider,
      Provider2<CoroutineDispatcher> ioDispatcherProvider,
      Provider2<CoroutineDispatcher> defaultDispatcherProvider,
      Provider2<LogService> logServiceProvider, Provider2<Context> appContextProvider,
      Provider2<PaywallTypeManager> paywallManagerProvider,
      Provider2<NavOptions> navOptionsProvider,
      Provider2<TimePackageInfoRepository> timePackageInfoRepoProvider,
      Provider2<UserFlowSaver> userFlowSaverProvider,
      Provider2<PremiumStatusRepository> premiumStatusRepoProvider) {
    return new SubscriptionViewModel_Factory(authenticatorProvider, webserviceProvider, ioDispatcherProvider, defaultDispatcherProvider, logServiceProvider, appContextProvider, paywallManagerProvider, navOptionsProvider, timePackageInfoRepoProvider, userFlowSaverProvider, premiumStatusRepoProvider);
  }

  /**
   * Lets callers pass already resolved values without going through providers. The view model is
   * built straight from them.
   */
  public static SubscriptionViewModel newInstance(Authenticator authenticator,
      SubscriptionWebservice webservice, CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher defaultDispatcher, LogService logService, Context appContext,
      PaywallTypeManager paywallManager, NavOptions navOptions,
      TimePackageInfoRepository timePackageInfoRepo, UserFlowSaver userFlowSaver,
      PremiumStatusRepository premiumStatusRepo) {
    return new SubscriptionViewModel(authenticator, webservice, ioDispatcher, defaultDispatcher, logService, appContext, paywallManager, navOptions, timePackageInfoRepo, userFlowSaver, premiumStatusRepo);
  }
}
