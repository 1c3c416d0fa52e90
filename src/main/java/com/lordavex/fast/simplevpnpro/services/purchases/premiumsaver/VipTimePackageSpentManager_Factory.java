/*
 * Creates VipTimePackageSpentManager objects from eight dependency providers, acting as a Dagger
 * Factory for that manager. The constructor and the static create() only store the providers.
 * get() then asks each provider for a value in the manager's parameter order and passes all eight
 * to newInstance, which calls the manager's constructor directly. The factory holds no manager of
 * its own, so every get() call yields a separate manager.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver;

import app.config.ConfigStore;
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface;
import com.lordavex.logger.api.LogService;
import com.lordavex.premium_status.PremiumStatusRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class VipTimePackageSpentManager_Factory implements Factory<VipTimePackageSpentManager> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  /**
   * Feeds the second constructor argument, ioDispatcher. It shares its type with
   * defaultDispatcherProvider, so only which field get() reads tells the two apart.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  /**
   * Yields the ConfigStore that the manager receives as its settingRepository argument.
   */
  private final Provider<ConfigStore> settingRepositoryProvider;

  private final Provider<VPNServiceInterface> vpnServiceProvider;

  private final Provider<VipTimePackageDao> daoProvider;

  private final Provider<LogService> logServiceProvider;

  private final Provider<PremiumStatusRepository> premiumStatusRepositoryProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory creates no
   * dependency until get() runs.
   */
  public VipTimePackageSpentManager_Factory(Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<ConfigStore> settingRepositoryProvider, Provider<VPNServiceInterface> vpnServiceProvider,
      Provider<VipTimePackageDao> daoProvider, Provider<LogService> logServiceProvider,
      Provider<PremiumStatusRepository> premiumStatusRepositoryProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.settingRepositoryProvider = settingRepositoryProvider;
    this.vpnServiceProvider = vpnServiceProvider;
    this.daoProvider = daoProvider;
    this.logServiceProvider = logServiceProvider;
    this.premiumStatusRepositoryProvider = premiumStatusRepositoryProvider;
  }

  @Override
  public VipTimePackageSpentManager get() {
    // If any provider throws, no manager is built and the exception reaches the caller of get().
    return newInstance(coroutineScopeProvider.get(), ioDispatcherProvider.get(), defaultDispatcherProvider.get(), settingRepositoryProvider.get(), vpnServiceProvider.get(), daoProvider.get(), logServiceProvider.get(), premiumStatusRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same parameters in the same order.
   */
  public static VipTimePackageSpentManager_Factory create(
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<ConfigStore> settingRepositoryProvider, Provider<VPNServiceInterface> vpnServiceProvider,
      Provider<VipTimePackageDao> daoProvider, Provider<LogService> logServiceProvider,
      Provider<PremiumStatusRepository> premiumStatusRepositoryProvider) {
    return new VipTimePackageSpentManager_Factory(coroutineScopeProvider, ioDispatcherProvider, defaultDispatcherProvider, settingRepositoryProvider, vpnServiceProvider, daoProvider, logServiceProvider, premiumStatusRepositoryProvider);
  }

  /**
   * ioDispatcher and defaultDispatcher both have type CoroutineDispatcher, so swapping them still compiles. Keep
   * the argument order in step with the manager's constructor.
   */
  public static VipTimePackageSpentManager newInstance(CoroutineScope coroutineScope,
      CoroutineDispatcher ioDispatcher, CoroutineDispatcher defaultDispatcher,
      ConfigStore settingRepository, VPNServiceInterface vpnService, VipTimePackageDao dao,
      LogService logService, PremiumStatusRepository premiumStatusRepository) {
    return new VipTimePackageSpentManager(coroutineScope, ioDispatcher, defaultDispatcher, settingRepository, vpnService, dao, logService, premiumStatusRepository);
  }
}
