/*
 * Creates P2PSettingsRepositoryImp objects from five stored suppliers: a RemoteConfigRepository, a
 * SettingRepository, an A_2 value, a w_2 value and a HardwareInfo. The factory itself implements
 * a_2. Its get() reads each supplier once, casts the result and forwards it to newInstance(),
 * which calls the constructor, so each get() yields a new repository.
 */
package com.lordavex.fast.simplevpnpro.services;

import M8.a_2;

import com.lordavex.fast.simplevpnpro.core.HardwareInfo;
import com.lordavex.fast.simplevpnpro.core.remoteconfig.RemoteConfigRepository;
import com.lordavex.fast.simplevpnpro.core.settings.SettingRepository;

import pa.A_2;
import pa.w_2;

public final class P2PSettingsRepositoryImp_Factory implements a_2 {
  private final a_2 configRepoProvider;

  private final a_2 settingRepositoryProvider;

  private final a_2 coroutineScopeProvider;

  private final a_2 ioDispatcherProvider;

  private final a_2 hardwareInfoProvider;

  public P2PSettingsRepositoryImp_Factory(a_2 configRepoProvider,
      a_2 settingRepositoryProvider,
      a_2 coroutineScopeProvider,
      a_2 ioDispatcherProvider, a_2 hardwareInfoProvider) {
    this.configRepoProvider = configRepoProvider;
    this.settingRepositoryProvider = settingRepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.hardwareInfoProvider = hardwareInfoProvider;
  }

  @Override
  public P2PSettingsRepositoryImp get() {
    // Arguments are matched to newInstance() by position only, so this order must track its
    // parameter list. A supplier returning a type other than the cast target throws
    // ClassCastException here.
    return newInstance((RemoteConfigRepository) configRepoProvider.get(), (SettingRepository) settingRepositoryProvider.get(), (A_2) coroutineScopeProvider.get(), (w_2) ioDispatcherProvider.get(), (HardwareInfo) hardwareInfoProvider.get());
  }

  public static P2PSettingsRepositoryImp_Factory create(
      a_2 configRepoProvider,
      a_2 settingRepositoryProvider,
      a_2 coroutineScopeProvider,
      a_2 ioDispatcherProvider,
      a_2 hardwareInfoProvider) {
    return new P2PSettingsRepositoryImp_Factory(configRepoProvider, settingRepositoryProvider, coroutineScopeProvider, ioDispatcherProvider, hardwareInfoProvider);
  }

  /**
   * Lets callers build the repository directly from ready values, with no suppliers involved.
   */
  public static P2PSettingsRepositoryImp newInstance(RemoteConfigRepository configRepo,
      SettingRepository settingRepository, A_2 coroutineScope,
      w_2 ioDispatcher, HardwareInfo hardwareInfo) {
    return new P2PSettingsRepositoryImp(configRepo, settingRepository, coroutineScope, ioDispatcher, hardwareInfo);
  }
}
