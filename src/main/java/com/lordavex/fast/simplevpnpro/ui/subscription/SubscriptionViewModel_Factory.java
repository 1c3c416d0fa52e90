/*
 * Dagger factory that builds SubscriptionViewModel instances from eleven providers. The
 * constructor and the static create only store the providers, and nothing is resolved until get is
 * called. get then pulls one value from each provider and passes them to newInstance, the only
 * place the view model constructor is called. Because newInstance is static and takes plain
 * values, it can also build the view model directly when the dependencies are already at hand.
 */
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

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class SubscriptionViewModel_Factory implements Factory<SubscriptionViewModel> {
  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<SubscriptionWebservice> webserviceProvider;

  /**
   * Two providers share the CoroutineDispatcher type, so only argument position tells them apart.
   * Swapping ioDispatcherProvider and defaultDispatcherProvider in the constructor, create or get
   * would still compile but would exchange the two dispatchers.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<LogService> logServiceProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<PaywallTypeManager> paywallManagerProvider;

  private final Provider<NavOptions> navOptionsProvider;

  private final Provider<TimePackageInfoRepository> timePackageInfoRepoProvider;

  private final Provider<UserFlowSaver> userFlowSaverProvider;

  private final Provider<PremiumStatusRepository> premiumStatusRepoProvider;

  public SubscriptionViewModel_Factory(Provider<Authenticator> authenticatorProvider,
      Provider<SubscriptionWebservice> webserviceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<LogService> logServiceProvider, Provider<Context> appContextProvider,
      Provider<PaywallTypeManager> paywallManagerProvider,
      Provider<NavOptions> navOptionsProvider,
      Provider<TimePackageInfoRepository> timePackageInfoRepoProvider,
      Provider<UserFlowSaver> userFlowSaverProvider,
      Provider<PremiumStatusRepository> premiumStatusRepoProvider) {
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
    // Each call queries every provider once, so unscoped bindings give each view model its own
    // fresh dependencies. The argument order here must match the newInstance parameter list
    // exactly, because neighbouring parameters of the same type are not checked by the compiler.
    return newInstance(authenticatorProvider.get(), webserviceProvider.get(), ioDispatcherProvider.get(), defaultDispatcherProvider.get(), logServiceProvider.get(), appContextProvider.get(), paywallManagerProvider.get(), navOptionsProvider.get(), timePackageInfoRepoProvider.get(), userFlowSaverProvider.get(), premiumStatusRepoProvider.get());
  }

  /**
   * Gives the same result as calling the constructor with these providers, and no provider is
   * queried at this point.
   */
  public static SubscriptionViewModel_Factory create(
      Provider<Authenticator> authenticatorProvider,
      Provider<SubscriptionWebservice> webserviceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<LogService> logServiceProvider, Provider<Context> appContextProvider,
      Provider<PaywallTypeManager> paywallManagerProvider,
      Provider<NavOptions> navOptionsProvider,
      Provider<TimePackageInfoRepository> timePackageInfoRepoProvider,
      Provider<UserFlowSaver> userFlowSaverProvider,
      Provider<PremiumStatusRepository> premiumStatusRepoProvider) {
    return new SubscriptionViewModel_Factory(authenticatorProvider, webserviceProvider, ioDispatcherProvider, defaultDispatcherProvider, logServiceProvider, appContextProvider, paywallManagerProvider, navOptionsProvider, timePackageInfoRepoProvider, userFlowSaverProvider, premiumStatusRepoProvider);
  }

  /**
   * Takes already resolved dependencies and forwards them unchanged, in the same order, to the
   * SubscriptionViewModel constructor.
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
