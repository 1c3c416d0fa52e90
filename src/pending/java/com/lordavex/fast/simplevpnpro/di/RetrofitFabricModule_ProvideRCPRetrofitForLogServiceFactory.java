/*
 * Wraps RetrofitFabricModule.provideRCPRetrofitForLogService as a Dagger Factory, so a component
 * can get a RemoteConfigRepository built from a FirebaseSource, a coroutine scope and a default
 * dispatcher. The constructor or create stores the module and the three providers. get() resolves
 * the providers and hands the values to the static method, which calls the module and rejects a
 * null result. No result is cached here, so whether callers share one repository depends on the
 * providers and the component that holds this factory.
 */
package com.lordavex.fast.simplevpnpro.di;

import javax.inject.Provider;

import com.lordavex.fast.simplevpnpro.core.remoteconfig.RemoteConfigRepository;
import com.lordavex.fast.simplevpnpro.core.remoteconfig.fb.FirebaseSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Also yields a RemoteConfigRepository, but its source is a FirebaseSource, even though the field
 * is named configRepoProvider. It is not interchangeable with the ProvideRCPRetrofit factory's
 * input.
 */
public final class RetrofitFabricModule_ProvideRCPRetrofitForLogServiceFactory implements Factory<RemoteConfigRepository> {
  private final RetrofitFabricModule module;

  private final Provider<FirebaseSource> configRepoProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  /**
   * Stores the arguments without null checks, so a null provider only fails later, when get()
   * calls it.
   */
  public RetrofitFabricModule_ProvideRCPRetrofitForLogServiceFactory(
      RetrofitFabricModule module, Provider<FirebaseSource> configRepoProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.module = module;
    this.configRepoProvider = configRepoProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public RemoteConfigRepository get() {
    // Java evaluates the arguments left to right, so the FirebaseSource is resolved first. If any
    // provider throws, the module method is never called.
    return provideRCPRetrofitForLogService(module, configRepoProvider.get(), coroutineScopeProvider.get(), defaultDispatcherProvider.get());
  }

  /**
   * Has the same effect as the constructor. It gives callers a static way to build the factory.
   */
  public static RetrofitFabricModule_ProvideRCPRetrofitForLogServiceFactory create(
      RetrofitFabricModule module, Provider<FirebaseSource> configRepoProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new RetrofitFabricModule_ProvideRCPRetrofitForLogServiceFactory(module, configRepoProvider, coroutineScopeProvider, defaultDispatcherProvider);
  }

  /**
   * Static entry point for the module call. The repository is passed to Preconditions.checkNotNullFromProvides and then returned as
   * the same reference.
   */
  public static RemoteConfigRepository provideRCPRetrofitForLogService(RetrofitFabricModule instance,
      FirebaseSource configRepo, CoroutineScope coroutineScope,
      CoroutineDispatcher defaultDispatcher) {
    RemoteConfigRepository repository = instance.provideRCPRetrofitForLogService(configRepo, coroutineScope, defaultDispatcher);
    // Throws NullPointerException if the module returned null, so a null repository never reaches
    // an injection site.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
