/*
 * Wraps RetrofitFabricModule.provideRetrofitFabricOnlyFbConfig as a Dagger Factory. It yields a
 * RetrofitFabric from a RemoteConfigRepository, a SettingRepository, a coroutine scope and an IO
 * dispatcher. The module and four providers are stored at construction. get() resolves them and
 * forwards the values through the static method, which calls the module and rejects null. Because
 * it caches nothing, sharing one fabric depends on how the component scopes this binding.
 */
package com.lordavex.fast.simplevpnpro.di;

import javax.inject.Provider;

import com.lordavex.fast.simplevpnpro.core.remoteconfig.RemoteConfigRepository;
import com.lordavex.fast.simplevpnpro.core.settings.SettingRepository;
import com.lordavex.fast.simplevpnpro.services.RetrofitFabric;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Supplies RetrofitFabric like the plain factory but with four inputs, none of them HardwareInfo.
 * Each get() re-resolves every provider and calls provideRetrofitFabricOnlyFbConfig again.
 */
public final class RetrofitFabricModule_ProvideRetrofitFabricOnlyFbConfigFactory implements Factory<RetrofitFabric> {
  private final RetrofitFabricModule module;

  private final Provider<RemoteConfigRepository> configRepoProvider;

  private final Provider<SettingRepository> settingsRepoProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  /**
   * This is the last input. Unlike the plain fabric factory, no HardwareInfo provider follows it.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public RetrofitFabricModule_ProvideRetrofitFabricOnlyFbConfigFactory(RetrofitFabricModule module,
      Provider<RemoteConfigRepository> configRepoProvider,
      Provider<SettingRepository> settingsRepoProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // The values are stored as given, without validation, so a null provider only shows up as an
    // exception when get() runs.
    this.module = module;
    this.configRepoProvider = configRepoProvider;
    this.settingsRepoProvider = settingsRepoProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public RetrofitFabric get() {
    // The providers are called left to right, from the config repository to the IO dispatcher. A
    // failure in any one of them prevents the module call.
    return provideRetrofitFabricOnlyFbConfig(module, configRepoProvider.get(), settingsRepoProvider.get(), coroutineScopeProvider.get(), ioDispatcherProvider.get());
  }

  public static RetrofitFabricModule_ProvideRetrofitFabricOnlyFbConfigFactory create(
      RetrofitFabricModule module, Provider<RemoteConfigRepository> configRepoProvider,
      Provider<SettingRepository> settingsRepoProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    // The arguments go to the constructor in the same order. Two providers of one type swapped
    // here would still compile.
    return new RetrofitFabricModule_ProvideRetrofitFabricOnlyFbConfigFactory(module, configRepoProvider, settingsRepoProvider, coroutineScopeProvider, ioDispatcherProvider);
  }

  /**
   * Static form of the module call. The result goes through Preconditions.checkNotNullFromProvides and is returned as the same
   * reference.
   */
  public static RetrofitFabric provideRetrofitFabricOnlyFbConfig(RetrofitFabricModule instance,
      RemoteConfigRepository configRepo, SettingRepository settingsRepo,
      CoroutineScope coroutineScope, CoroutineDispatcher ioDispatcher) {
    RetrofitFabric fabric = instance.provideRetrofitFabricOnlyFbConfig(configRepo, settingsRepo, coroutineScope, ioDispatcher);
    // Throws NullPointerException when the module yields null, instead of letting a null fabric be
    // injected.
    Preconditions.checkNotNullFromProvides(fabric);
    return fabric;
  }
}
