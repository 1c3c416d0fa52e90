/*
 * Holds fourteen providers and turns them into a LoadingViewModel on demand. get draws one value
 * from every provider and forwards them to newInstance, which is the only place here that calls
 * the view model's constructor. create mirrors the constructor so callers need not use new. The
 * argument order is fixed across the constructor, create, get and newInstance, and it must stay
 * aligned in all four when a dependency is added, removed or moved, because several slots share a
 * type and a mistake there would still compile.
 */
package com.lordavex.fast.simplevpnpro.ui.loading;

import com.lordavex.fast.simplevpnpro.core.appconfig.AppConfigRepository;
import com.lordavex.fast.simplevpnpro.core.onboardingconfig.OnboardingConfigRepository;
import com.lordavex.fast.simplevpnpro.services.InternetConnectionService;
import com.lordavex.fast.simplevpnpro.services.PaywallStateManager;
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver;
import com.lordavex.fast.simplevpnpro.services.ads.AdsService;
import com.lordavex.fast.simplevpnpro.services.authenticator.Authenticator;
import com.lordavex.fast.simplevpnpro.services.metrics.AppMetricsCollector;
import com.lordavex.fast.simplevpnpro.ui.paywalls.PaywallTypeManager;
import com.lordavex.logger.api.LogService;
import com.lordavex.premium_status.PremiumStatusRepository;

import app.config.ConfigStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LoadingViewModel_Factory implements Factory<LoadingViewModel> {
  private final Provider<AppConfigRepository> appConfigRepoProvider;

  private final Provider<AdsService> adsServiceProvider;

  private final Provider<InternetConnectionService> internetConnectionServiceProvider;

  /**
   * Supplies the ConfigStore that is passed fourth to the view model under the parameter name
   * settingRepository.
   */
  private final Provider<ConfigStore> settingRepositoryProvider;

  /**
   * The IO and main dispatcher providers have the same type, so only their positions, fifth and
   * sixth, keep them apart; swapping the two still compiles.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<AppMetricsCollector> appMetricsCollectorProvider;

  private final Provider<UserFlowSaver> userFlowSaverProvider;

  /**
   * Supplies a PaywallStateManager, forwarded as the tenth argument under the parameter name
   * showPaywallManager.
   */
  private final Provider<PaywallStateManager> showPaywallManagerProvider;

  private final Provider<PremiumStatusRepository> premiumStatusRepositoryProvider;

  private final Provider<PaywallTypeManager> paywallTypeManagerProvider;

  private final Provider<OnboardingConfigRepository> onboardingConfigRepositoryProvider;

  /**
   * The log service comes last in every signature in this class, after the onboarding config
   * repository.
   */
  private final Provider<LogService> logServiceProvider;

  /**
   * Stores each provider reference as given, without calling it or checking for null; a null
   * provider only fails when get calls it.
   */
  public LoadingViewModel_Factory(Provider<AppConfigRepository> appConfigRepoProvider,
      Provider<AdsService> adsServiceProvider,
      Provider<InternetConnectionService> internetConnectionServiceProvider,
      Provider<ConfigStore> settingRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<AppMetricsCollector> appMetricsCollectorProvider,
      Provider<UserFlowSaver> userFlowSaverProvider,
      Provider<PaywallStateManager> showPaywallManagerProvider,
      Provider<PremiumStatusRepository> premiumStatusRepositoryProvider,
      Provider<PaywallTypeManager> paywallTypeManagerProvider,
      Provider<OnboardingConfigRepository> onboardingConfigRepositoryProvider,
      Provider<LogService> logServiceProvider) {
    this.appConfigRepoProvider = appConfigRepoProvider;
    this.adsServiceProvider = adsServiceProvider;
    this.internetConnectionServiceProvider = internetConnectionServiceProvider;
    this.settingRepositoryProvider = settingRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.appMetricsCollectorProvider = appMetricsCollectorProvider;
    this.userFlowSaverProvider = userFlowSaverProvider;
    this.showPaywallManagerProvider = showPaywallManagerProvider;
    this.premiumStatusRepositoryProvider = premiumStatusRepositoryProvider;
    this.paywallTypeManagerProvider = paywallTypeManagerProvider;
    this.onboardingConfigRepositoryProvider = onboardingConfigRepositoryProvider;
    this.logServiceProvider = logServiceProvider;
  }

  @Override
  public LoadingViewModel get() {
    // Every call asks all fourteen providers in field order and then builds a new view model. If a
    // provider throws, the call stops before the constructor runs, so no partly built instance is
    // returned.
    return newInstance(appConfigRepoProvider.get(), adsServiceProvider.get(), internetConnectionServiceProvider.get(), settingRepositoryProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get(), authenticatorProvider.get(), appMetricsCollectorProvider.get(), userFlowSaverProvider.get(), showPaywallManagerProvider.get(), premiumStatusRepositoryProvider.get(), paywallTypeManagerProvider.get(), onboardingConfigRepositoryProvider.get(), logServiceProvider.get());
  }

  /**
   * Only stores the providers; nothing is fetched until get is called.
   */
  public static LoadingViewModel_Factory create(
      Provider<AppConfigRepository> appConfigRepoProvider,
      Provider<AdsService> adsServiceProvider,
      Provider<InternetConnectionService> internetConnectionServiceProvider,
      Provider<ConfigStore> settingRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<AppMetricsCollector> appMetricsCollectorProvider,
      Provider<UserFlowSaver> userFlowSaverProvider,
      Provider<PaywallStateManager> showPaywallManagerProvider,
      Provider<PremiumStatusRepository> premiumStatusRepositoryProvider,
      Provider<PaywallTypeManager> paywallTypeManagerProvider,
      Provider<OnboardingConfigRepository> onboardingConfigRepositoryProvider,
      Provider<LogService> logServiceProvider) {
    return new LoadingViewModel_Factory(appConfigRepoProvider, adsServiceProvider, internetConnectionServiceProvider, settingRepositoryProvider, ioDispatcherProvider, mainDispatcherProvider, authenticatorProvider, appMetricsCollectorProvider, userFlowSaverProvider, showPaywallManagerProvider, premiumStatusRepositoryProvider, paywallTypeManagerProvider, onboardingConfigRepositoryProvider, logServiceProvider);
  }

  /**
   * Lets a caller that already holds the fourteen values build the view model without providers.
   * For example, ioDispatcher is taken fifth and mainDispatcher sixth, matching the constructor
   * call below.
   */
  public static LoadingViewModel newInstance(AppConfigRepository appConfigRepo,
      AdsService adsService,
      InternetConnectionService internetConnectionService, ConfigStore settingRepository,
      CoroutineDispatcher ioDispatcher, CoroutineDispatcher mainDispatcher,
      Authenticator authenticator, AppMetricsCollector appMetricsCollector,
      UserFlowSaver userFlowSaver, PaywallStateManager showPaywallManager,
      PremiumStatusRepository premiumStatusRepository, PaywallTypeManager paywallTypeManager,
      OnboardingConfigRepository onboardingConfigRepository, LogService logService) {
    // Each parameter is passed on in the order it arrived, so the LoadingViewModel constructor
    // must declare its parameters in this same order.
    return new LoadingViewModel(appConfigRepo, adsService, internetConnectionService, settingRepository, ioDispatcher, mainDispatcher, authenticator, appMetricsCollector, userFlowSaver, showPaywallManager, premiumStatusRepository, paywallTypeManager, onboardingConfigRepository, logService);
  }
}
