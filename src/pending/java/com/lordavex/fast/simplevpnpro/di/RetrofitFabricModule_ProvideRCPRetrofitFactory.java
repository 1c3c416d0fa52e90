package com.lordavex.fast.simplevpnpro.di;

import M8.a_2;

import com.lordavex.fast.simplevpnpro.core.remoteconfig.RemoteConfigRepository;

import g9.I_2;

import pa.A_2;
import pa.w_2;

/**
 * Supplies a RemoteConfigRepository through RetrofitFabricModule.provideRCPRetrofit. Each get()
 * pulls fresh values from all three providers and calls the module again. This class keeps no
 * instance of its own.
 */
public final class RetrofitFabricModule_ProvideRCPRetrofitFactory implements a_2<RemoteConfigRepository> {
  private final RetrofitFabricModule module;

  private final a_2<RemoteConfigRepository> configRepoProvider;

  private final a_2<A_2> coroutineScopeProvider;

  private final a_2<w_2> defaultDispatcherProvider;

  public RetrofitFabricModule_ProvideRCPRetrofitFactory(RetrofitFabricModule module,
      a_2<RemoteConfigRepository> configRepoProvider,
      a_2<A_2> coroutineScopeProvider,
      a_2<w_2> defaultDispatcherProvider) {
    this.module = module;
    this.configRepoProvider = configRepoProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public RemoteConfigRepository get() {
    return provideRCPRetrofit(module, configRepoProvider.get(), coroutineScopeProvider.get(), defaultDispatcherProvider.get());
  }

  public static RetrofitFabricModule_ProvideRCPRetrofitFactory create(RetrofitFabricModule module,
      a_2<RemoteConfigRepository> configRepoProvider,
      a_2<A_2> coroutineScopeProvider,
      a_2<w_2> defaultDispatcherProvider) {
    return new RetrofitFabricModule_ProvideRCPRetrofitFactory(module, configRepoProvider, coroutineScopeProvider, defaultDispatcherProvider);
  }

  /**
   * Static, so the module method can be called without building a factory. The same reference is
   * returned after it is passed to I_2.H.
   */
  public static RemoteConfigRepository provideRCPRetrofit(RetrofitFabricModule instance,
      RemoteConfigRepository configRepo, A_2 coroutineScope,
      w_2 defaultDispatcher) {
    RemoteConfigRepository repository = instance.provideRCPRetrofit(configRepo, coroutineScope, defaultDispatcher);
    I_2.H(repository);
    return repository;
  }
}
