package com.lordavex.fast.simplevpnpro.di;

import M8.a_2;

import com.lordavex.fast.simplevpnpro.core.HardwareInfo;
import com.lordavex.fast.simplevpnpro.core.remoteconfig.RemoteConfigRepository;
import com.lordavex.fast.simplevpnpro.core.settings.SettingRepository;
import com.lordavex.fast.simplevpnpro.services.RetrofitFabric;

import g9.I_2;

import pa.A_2;
import pa.w_2;

/**
 * Supplies RetrofitFabric from five inputs, including HardwareInfo, which the OnlyFbConfig factory
 * does not take. Every get() resolves all five providers anew and calls the module again, with
 * nothing kept between calls.
 */
public final class RetrofitFabricModule_ProvideRetrofitFabricFactory implements a_2<RetrofitFabric> {
  private final RetrofitFabricModule module;

  private final a_2<RemoteConfigRepository> configRepoProvider;

  private final a_2<SettingRepository> settingsRepoProvider;

  private final a_2<A_2> coroutineScopeProvider;

  private final a_2<w_2> ioDispatcherProvider;

  private final a_2<HardwareInfo> hardwareInfoProvider;

  public RetrofitFabricModule_ProvideRetrofitFabricFactory(RetrofitFabricModule module,
      a_2<RemoteConfigRepository> configRepoProvider,
      a_2<SettingRepository> settingsRepoProvider,
      a_2<A_2> coroutineScopeProvider,
      a_2<w_2> ioDispatcherProvider,
      a_2<HardwareInfo> hardwareInfoProvider) {
    this.module = module;
    this.configRepoProvider = configRepoProvider;
    this.settingsRepoProvider = settingsRepoProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.hardwareInfoProvider = hardwareInfoProvider;
  }

  @Override
  public RetrofitFabric get() {
    return provideRetrofitFabric(module, configRepoProvider.get(), settingsRepoProvider.get(), coroutineScopeProvider.get(), ioDispatcherProvider.get(), hardwareInfoProvider.get());
  }

  public static RetrofitFabricModule_ProvideRetrofitFabricFactory create(
      RetrofitFabricModule module, a_2<RemoteConfigRepository> configRepoProvider,
      a_2<SettingRepository> settingsRepoProvider,
      a_2<A_2> coroutineScopeProvider,
      a_2<w_2> ioDispatcherProvider,
      a_2<HardwareInfo> hardwareInfoProvider) {
    return new RetrofitFabricModule_ProvideRetrofitFabricFactory(module, configRepoProvider, settingsRepoProvider, coroutineScopeProvider, ioDispatcherProvider, hardwareInfoProvider);
  }

  /**
   * Static, so callers can invoke the module method directly. The fabric is passed to I_2.H and
   * the same reference is returned.
   */
  public static RetrofitFabric provideRetrofitFabric(RetrofitFabricModule instance,
      RemoteConfigRepository configRepo, SettingRepository settingsRepo,
      A_2 coroutineScope, w_2 ioDispatcher, HardwareInfo hardwareInfo) {
    RetrofitFabric fabric = instance.provideRetrofitFabric(configRepo, settingsRepo, coroutineScope, ioDispatcher, hardwareInfo);
    I_2.H(fabric);
    return fabric;
  }
}
