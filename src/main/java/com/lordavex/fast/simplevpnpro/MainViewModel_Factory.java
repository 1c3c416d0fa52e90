/*
 * Builds MainViewModel objects from sixteen dependencies. The constructor and create store one
 * provider per dependency, and get() asks every provider for a value and hands them all to
 * newInstance. newInstance calls the MainViewModel constructor with the arguments in the same
 * order. Because newInstance is public and static, a view model can also be built from explicit
 * values without any provider. Arguments are positional, so the parameter order of the
 * constructor, create, get and newInstance must all agree.
 */
package com.lordavex.fast.simplevpnpro;

import com.lordavex.common.app_sp_int.GlobalConstMediator;
import com.lordavex.fast.simplevpnpro.core.appconfig.AppConfigRepository;
import com.lordavex.fast.simplevpnpro.core.paywallsconfig.PaywallsConfigRepository;
import com.lordavex.fast.simplevpnpro.services.BlockVpnIfSubscriptionExpiredUseCase;
import com.lordavex.fast.simplevpnpro.services.PremiumEnforcement;
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver;
import com.lordavex.fast.simplevpnpro.services.appunlock.manager.AppUnlockManager;
import com.lordavex.fast.simplevpnpro.services.authenticator.Authenticator;
import com.lordavex.fast.simplevpnpro.services.metrics.AppMetricsCollector;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager;
import com.lordavex.fast.simplevpnpro.ui.paywalls.PaywallTypeManager;
import com.lordavex.logger.api.LogService;
import com.lordavex.premium_status.PremiumStatusRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import app.config.ConfigStore;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Each get() builds a new MainViewModel from the current value of every provider.
 */
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * Providers rather than values are held, so the factory can be built before any dependency is
   * fetched, and each get() reads them all again.
   */
  private final Provider<AppUnlockManager> appUnlockManagerProvider;

  /**
   * ioDispatcherProvider and defaultDispatcherProvider have the same type and carry no qualifier
   * in this class. Nothing but argument position keeps the I/O dispatcher out of the default slot,
   * and a swap would still compile.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<PaywallsConfigRepository> paywallsConfigRepositoryProvider;

  private final Provider<ConfigStore> settingRepositoryProvider;

  private final Provider<LogService> logServiceProvider;

  private final Provider<PurchaseManager> billingServiceProvider;

  private final Provider<PremiumEnforcement> premiumEnforcementProvider;

  private final Provider<BlockVpnIfSubscriptionExpiredUseCase> blockVpnIfSubscriptionExpiredUseCaseProvider;

  private final Provider<PremiumStatusRepository> premiumRepoProvider;

  private final Provider<PaywallTypeManager> paywallTypeManagerProvider;

  private final Provider<AppMetricsCollector> appMetricsCollectorProvider;

  private final Provider<UserFlowSaver> userFlowSaverProvider;

  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<GlobalConstMediator> globalConstMediatorProvider;

  /**
   * A null provider is accepted here and fails, with a NullPointerException, only on the first
   * get().
   */
  public MainViewModel_Factory(Provider<AppUnlockManager> appUnlockManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<PaywallsConfigRepository> paywallsConfigRepositoryProvider,
      Provider<ConfigStore> settingRepositoryProvider,
      Provider<LogService> logServiceProvider,
      Provider<PurchaseManager> billingServiceProvider,
      Provider<PremiumEnforcement> premiumEnforcementProvider,
      Provider<BlockVpnIfSubscriptionExpiredUseCase> blockVpnIfSubscriptionExpiredUseCaseProvider,
      Provider<PremiumStatusRepository> premiumRepoProvider,
      Provider<PaywallTypeManager> paywallTypeManagerProvider,
      Provider<AppMetricsCollector> appMetricsCollectorProvider,
      Provider<UserFlowSaver> userFlowSaverProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<GlobalConstMediator> globalConstMediatorProvider) {
    this.appUnlockManagerProvider = appUnlockManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.paywallsConfigRepositoryProvider = paywallsConfigRepositoryProvider;
    this.settingRepositoryProvider = settingRepositoryProvider;
    this.logServiceProvider = logServiceProvider;
    this.billingServiceProvider = billingServiceProvider;
    this.premiumEnforcementProvider = premiumEnforcementProvider;
    this.blockVpnIfSubscriptionExpiredUseCaseProvider = blockVpnIfSubscriptionExpiredUseCaseProvider;
    this.premiumRepoProvider = premiumRepoProvider;
    this.paywallTypeManagerProvider = paywallTypeManagerProvider;
    this.appMetricsCollectorProvider = appMetricsCollectorProvider;
    this.userFlowSaverProvider = userFlowSaverProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.globalConstMediatorProvider = globalConstMediatorProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are asked in declaration order.
   * If any get() throws, no MainViewModel is built and the values already fetched are not used.
   */
  @Override
  public MainViewModel get() {
    return newInstance(appUnlockManagerProvider.get(), ioDispatcherProvider.get(), defaultDispatcherProvider.get(), appConfigRepositoryProvider.get(), paywallsConfigRepositoryProvider.get(), settingRepositoryProvider.get(), logServiceProvider.get(), billingServiceProvider.get(), premiumEnforcementProvider.get(), blockVpnIfSubscriptionExpiredUseCaseProvider.get(), premiumRepoProvider.get(), paywallTypeManagerProvider.get(), appMetricsCollectorProvider.get(), userFlowSaverProvider.get(), authenticatorProvider.get(), globalConstMediatorProvider.get());
  }

  /**
   * Static entry that returns the concrete factory type and passes the providers through unchanged
   * and in the same order.
   */
  public static MainViewModel_Factory create(Provider<AppUnlockManager> appUnlockManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<PaywallsConfigRepository> paywallsConfigRepositoryProvider,
      Provider<ConfigStore> settingRepositoryProvider,
      Provider<LogService> logServiceProvider,
      Provider<PurchaseManager> billingServiceProvider,
      Provider<PremiumEnforcement> premiumEnforcementProvider,
      Provider<BlockVpnIfSubscriptionExpiredUseCase> blockVpnIfSubscriptionExpiredUseCaseProvider,
      Provider<PremiumStatusRepository> premiumRepoProvider,
      Provider<PaywallTypeManager> paywallTypeManagerProvider,
      Provider<AppMetricsCollector> appMetricsCollectorProvider,
      Provider<UserFlowSaver> userFlowSaverProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<GlobalConstMediator> globalConstMediatorProvider) {
    return new MainViewModel_Factory(appUnlockManagerProvider, ioDispatcherProvider, defaultDispatcherProvider, appConfigRepositoryProvider, paywallsConfigRepositoryProvider, settingRepositoryProvider, logServiceProvider, billingServiceProvider, premiumEnforcementProvider, blockVpnIfSubscriptionExpiredUseCaseProvider, premiumRepoProvider, paywallTypeManagerProvider, appMetricsCollectorProvider, userFlowSaverProvider, authenticatorProvider, globalConstMediatorProvider);
  }

  /**
   * Constructs the view model directly from ready values. get() relies on it, and code that
   * already holds the dependencies can call it without any provider.
   */
  public static MainViewModel newInstance(AppUnlockManager appUnlockManager,
      CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher defaultDispatcher,
      AppConfigRepository appConfigRepository,
      PaywallsConfigRepository paywallsConfigRepository,
      ConfigStore settingRepository,
      LogService logService,
      PurchaseManager billingService,
      PremiumEnforcement premiumEnforcement,
      BlockVpnIfSubscriptionExpiredUseCase blockVpnIfSubscriptionExpiredUseCase,
      PremiumStatusRepository premiumRepo,
      PaywallTypeManager paywallTypeManager,
      AppMetricsCollector appMetricsCollector,
      UserFlowSaver userFlowSaver,
      Authenticator authenticator,
      GlobalConstMediator globalConstMediator) {
    // The argument order here must match the MainViewModel constructor parameter for parameter.
    // Because there are two CoroutineDispatcher parameters, swapping those two would still
    // compile.
    return new MainViewModel(appUnlockManager, ioDispatcher, defaultDispatcher, appConfigRepository, paywallsConfigRepository, settingRepository, logService, billingService, premiumEnforcement, blockVpnIfSubscriptionExpiredUseCase, premiumRepo, paywallTypeManager, appMetricsCollector, userFlowSaver, authenticator, globalConstMediator);
  }
}
