package com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver;

import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface;
import com.lordavex.logger.api.LogService;
import com.lordavex.premium_status.PremiumStatusRepository;

import hh.a_2;

import qk.c0_2;
import qk.y_2;

import uf.c;

/**
 * Builds VipTimePackageSpentManager from eight injected sources held as fields. The constructor
 * only stores them, so none is read until get() runs.
 */
public final class VipTimePackageSpentManager_Factory implements c<VipTimePackageSpentManager> {
  private final a_2<c0_2> coroutineScopeProvider;

  private final a_2<y_2> ioDispatcherProvider;

  private final a_2<y_2> defaultDispatcherProvider;

  private final a_2<pc.a_2> settingRepositoryProvider;

  private final a_2<VPNServiceInterface> vpnServiceProvider;

  private final a_2<VipTimePackageDao> daoProvider;

  private final a_2<LogService> logServiceProvider;

  private final a_2<PremiumStatusRepository> premiumStatusRepositoryProvider;

  public VipTimePackageSpentManager_Factory(a_2<c0_2> coroutineScopeProvider,
      a_2<y_2> ioDispatcherProvider,
      a_2<y_2> defaultDispatcherProvider,
      a_2<pc.a_2> settingRepositoryProvider, a_2<VPNServiceInterface> vpnServiceProvider,
      a_2<VipTimePackageDao> daoProvider, a_2<LogService> logServiceProvider,
      a_2<PremiumStatusRepository> premiumStatusRepositoryProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.settingRepositoryProvider = settingRepositoryProvider;
    this.vpnServiceProvider = vpnServiceProvider;
    this.daoProvider = daoProvider;
    this.logServiceProvider = logServiceProvider;
    this.premiumStatusRepositoryProvider = premiumStatusRepositoryProvider;
  }

  /**
   * Each call reads every field again and returns a new manager. Nothing is cached here, so
   * sharing one instance is decided by whoever holds this factory.
   */
  @Override
  public VipTimePackageSpentManager get() {
    return newInstance(coroutineScopeProvider.get(), ioDispatcherProvider.get(), defaultDispatcherProvider.get(), settingRepositoryProvider.get(), vpnServiceProvider.get(), daoProvider.get(), logServiceProvider.get(), premiumStatusRepositoryProvider.get());
  }

  public static VipTimePackageSpentManager_Factory create(
      a_2<c0_2> coroutineScopeProvider,
      a_2<y_2> ioDispatcherProvider,
      a_2<y_2> defaultDispatcherProvider,
      a_2<pc.a_2> settingRepositoryProvider, a_2<VPNServiceInterface> vpnServiceProvider,
      a_2<VipTimePackageDao> daoProvider, a_2<LogService> logServiceProvider,
      a_2<PremiumStatusRepository> premiumStatusRepositoryProvider) {
    return new VipTimePackageSpentManager_Factory(coroutineScopeProvider, ioDispatcherProvider, defaultDispatcherProvider, settingRepositoryProvider, vpnServiceProvider, daoProvider, logServiceProvider, premiumStatusRepositoryProvider);
  }

  /**
   * ioDispatcher and defaultDispatcher both have type y_2, so swapping them still compiles. Keep
   * the argument order in step with the manager's constructor.
   */
  public static VipTimePackageSpentManager newInstance(c0_2 coroutineScope,
      y_2 ioDispatcher, y_2 defaultDispatcher,
      pc.a_2 settingRepository, VPNServiceInterface vpnService, VipTimePackageDao dao,
      LogService logService, PremiumStatusRepository premiumStatusRepository) {
    return new VipTimePackageSpentManager(coroutineScope, ioDispatcher, defaultDispatcher, settingRepository, vpnService, dao, logService, premiumStatusRepository);
  }
}
