package com.lordavex.fast.simplevpnpro.di;

import M8.a_2;

import com.lordavex.fast.simplevpnpro.core.remoteconfig.RemoteConfigRepository;
import com.lordavex.fast.simplevpnpro.core.remoteconfig.fb.FirebaseSource;

import g9.I_2;

import pa.A_2;
import pa.w_2;

/**
 * Also yields a RemoteConfigRepository, but its source is a FirebaseSource, even though the field
 * is named configRepoProvider. It is not interchangeable with the ProvideRCPRetrofit factory's
 * input.
 */
public final class RetrofitFabricModule_ProvideRCPRetrofitForLogServiceFactory implements a_2<RemoteConfigRepository> {
  private final RetrofitFabricModule module;

  private final a_2<FirebaseSource> configRepoProvider;

  private final a_2<A_2> coroutineScopeProvider;

  private final a_2<w_2> defaultDispatcherProvider;

  public RetrofitFabricModule_ProvideRCPRetrofitForLogServiceFactory(
      RetrofitFabricModule module, a_2<FirebaseSource> configRepoProvider,
      a_2<A_2> coroutineScopeProvider,
      a_2<w_2> defaultDispatcherProvider) {
    this.module = module;
    this.configRepoProvider = configRepoProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public RemoteConfigRepository get() {
    return provideRCPRetrofitForLogService(module, configRepoProvider.get(), coroutineScopeProvider.get(), defaultDispatcherProvider.get());
  }

  public static RetrofitFabricModule_ProvideRCPRetrofitForLogServiceFactory create(
      RetrofitFabricModule module, a_2<FirebaseSource> configRepoProvider,
      a_2<A_2> coroutineScopeProvider,
      a_2<w_2> defaultDispatcherProvider) {
    return new RetrofitFabricModule_ProvideRCPRetrofitForLogServiceFactory(module, configRepoProvider, coroutineScopeProvider, defaultDispatcherProvider);
  }

  /**
   * Static entry point for the module call. The repository is passed to I_2.H and then returned as
   * the same reference.
   */
  public static RemoteConfigRepository provideRCPRetrofitForLogService(RetrofitFabricModule instance,
      FirebaseSource configRepo, A_2 coroutineScope,
      w_2 defaultDispatcher) {
    RemoteConfigRepository repository = instance.provideRCPRetrofitForLogService(configRepo, coroutineScope, defaultDispatcher);
    I_2.H(repository);
    return repository;
  }
}
