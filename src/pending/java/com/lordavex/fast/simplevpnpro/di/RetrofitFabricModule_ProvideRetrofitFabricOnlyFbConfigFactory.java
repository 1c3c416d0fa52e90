package com.lordavex.fast.simplevpnpro.di;

import M8.a_2;

import com.lordavex.fast.simplevpnpro.core.remoteconfig.RemoteConfigRepository;
import com.lordavex.fast.simplevpnpro.core.settings.SettingRepository;
import com.lordavex.fast.simplevpnpro.services.RetrofitFabric;

import g9.I_2;

import pa.A_2;
import pa.w_2;

/**
 * Supplies RetrofitFabric like the plain factory but with four inputs, none of them HardwareInfo.
 * Each get() re-resolves every provider and calls provideRetrofitFabricOnlyFbConfig again.
 */
public final class RetrofitFabricModule_ProvideRetrofitFabricOnlyFbConfigFactory implements a_2<RetrofitFabric> {
  private final RetrofitFabricModule module;

  private final a_2<RemoteConfigRepository> configRepoProvider;

  private final a_2<SettingRepository> settingsRepoProvider;

  private final a_2<A_2> coroutineScopeProvider;

  private final a_2<w_2> ioDispatcherProvider;

  public RetrofitFabricModule_ProvideRetrofitFabricOnlyFbConfigFactory(RetrofitFabricModule module,
      a_2<RemoteConfigRepository> configRepoProvider,
      a_2<SettingRepository> settingsRepoProvider,
      a_2<A_2> coroutineScopeProvider,
      a_2<w_2> ioDispatcherProvider) {
    this.module = module;
    this.configRepoProvider = configRepoProvider;
    this.settingsRepoProvider = settingsRepoProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public RetrofitFabric get() {
    return provideRetrofitFabricOnlyFbConfig(module, configRepoProvider.get(), settingsRepoProvider.get(), coroutineScopeProvider.get(), ioDispatcherProvider.get());
  }

  public static RetrofitFabricModule_ProvideRetrofitFabricOnlyFbConfigFactory create(
      RetrofitFabricModule module, a_2<RemoteConfigRepository> configRepoProvider,
      a_2<SettingRepository> settingsRepoProvider,
      a_2<A_2> coroutineScopeProvider,
      a_2<w_2> ioDispatcherProvider) {
    return new RetrofitFabricModule_ProvideRetrofitFabricOnlyFbConfigFactory(module, configRepoProvider, settingsRepoProvider, coroutineScopeProvider, ioDispatcherProvider);
  }

  /**
   * Static form of the module call. The result goes through I_2.H and is returned as the same
   * reference.
   */
  public static RetrofitFabric provideRetrofitFabricOnlyFbConfig(RetrofitFabricModule instance,
      RemoteConfigRepository configRepo, SettingRepository settingsRepo,
      A_2 coroutineScope, w_2 ioDispatcher) {
    RetrofitFabric fabric = instance.provideRetrofitFabricOnlyFbConfig(configRepo, settingsRepo, coroutineScope, ioDispatcher);
    I_2.H(fabric);
    return fabric;
  }
}
