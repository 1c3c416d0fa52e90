/*
 * Supplies a RemoteConfigRepository to Dagger by calling RetrofitFabricModule.provideRCPRetrofit
 * with a repository, a coroutine scope and a dispatcher taken from three providers. get resolves
 * those providers on every call and keeps no result, so each call asks the module again; the
 * static helper lets the same call be made without a factory instance.
 */
package com.lordavex.fast.simplevpnpro.di;

import javax.inject.Provider;

import com.lordavex.fast.simplevpnpro.core.remoteconfig.RemoteConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;

public final class RetrofitFabricModule_ProvideRCPRetrofitFactory implements Factory<RemoteConfigRepository> {
  private final RetrofitFabricModule module;

  private final Provider<RemoteConfigRepository> configRepoProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public RetrofitFabricModule_ProvideRCPRetrofitFactory(RetrofitFabricModule module,
      Provider<RemoteConfigRepository> configRepoProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.module = module;
    this.configRepoProvider = configRepoProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  /**
   * Providers are read in argument order: repository, scope, then dispatcher.
   */
  @Override
  public RemoteConfigRepository get() {
    return provideRCPRetrofit(module, configRepoProvider.get(), coroutineScopeProvider.get(), defaultDispatcherProvider.get());
  }

  /**
   * Equivalent to the constructor; it stores the module and providers without calling any of them.
   */
  public static RetrofitFabricModule_ProvideRCPRetrofitFactory create(RetrofitFabricModule module,
      Provider<RemoteConfigRepository> configRepoProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new RetrofitFabricModule_ProvideRCPRetrofitFactory(module, configRepoProvider, coroutineScopeProvider, defaultDispatcherProvider);
  }

  /**
   * Static, so the module method can be called without building a factory. The same reference is
   * returned after it is passed to Preconditions.checkNotNullFromProvides.
   */
  public static RemoteConfigRepository provideRCPRetrofit(RetrofitFabricModule instance,
      RemoteConfigRepository configRepo, CoroutineScope coroutineScope,
      CoroutineDispatcher defaultDispatcher) {
    RemoteConfigRepository repository = instance.provideRCPRetrofit(configRepo, coroutineScope, defaultDispatcher);
    // Throws NullPointerException if the module returned null, so a null repository is never
    // handed out.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
