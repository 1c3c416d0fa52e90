/*
 * Wraps RetrofitFabricModule.provideRetrofitFabric as a Dagger Factory for RetrofitFabric. It is
 * built from a RemoteConfigRepository, a SettingRepository, a coroutine scope, an IO dispatcher
 * and HardwareInfo. create or the constructor stores the module and the five providers. get()
 * pulls one value from each provider and passes them to the static provideRetrofitFabric. That
 * method calls the module and checks the result for null before returning it. Nothing is cached
 * here, so a fresh fabric per get() is possible unless the module or component scopes it.
 */
package com.lordavex.fast.simplevpnpro.di;

import javax.inject.Provider;

import com.lordavex.fast.simplevpnpro.core.HardwareInfo;
import com.lordavex.fast.simplevpnpro.core.remoteconfig.RemoteConfigRepository;
import com.lordavex.fast.simplevpnpro.core.settings.SettingRepository;
import com.lordavex.fast.simplevpnpro.services.RetrofitFabric;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Supplies RetrofitFabric from five inputs, including HardwareInfo, which the OnlyFbConfig factory
 * does not take. Every get() resolves all five providers anew and calls the module again, with
 * nothing kept between calls.
 */
public final class RetrofitFabricModule_ProvideRetrofitFabricFactory implements Factory<RetrofitFabric> {
  private final RetrofitFabricModule module;

  private final Provider<RemoteConfigRepository> configRepoProvider;

  private final Provider<SettingRepository> settingsRepoProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * This is the only input the OnlyFbConfig factory lacks. Removing it changes the module method's
   * signature and the create arguments.
   */
  private final Provider<HardwareInfo> hardwareInfoProvider;

  public RetrofitFabricModule_ProvideRetrofitFabricFactory(RetrofitFabricModule module,
      Provider<RemoteConfigRepository> configRepoProvider,
      Provider<SettingRepository> settingsRepoProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<HardwareInfo> hardwareInfoProvider) {
    // The fields are only assigned here and never checked for null. A missing provider surfaces as
    // an exception inside get().
    this.module = module;
    this.configRepoProvider = configRepoProvider;
    this.settingsRepoProvider = settingsRepoProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.hardwareInfoProvider = hardwareInfoProvider;
  }

  @Override
  public RetrofitFabric get() {
    // The arguments are evaluated in order, so the config repository is fetched first and
    // HardwareInfo last. An exception from any provider skips the module call and the remaining
    // providers.
    return provideRetrofitFabric(module, configRepoProvider.get(), settingsRepoProvider.get(), coroutineScopeProvider.get(), ioDispatcherProvider.get(), hardwareInfoProvider.get());
  }

  public static RetrofitFabricModule_ProvideRetrofitFabricFactory create(
      RetrofitFabricModule module, Provider<RemoteConfigRepository> configRepoProvider,
      Provider<SettingRepository> settingsRepoProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<HardwareInfo> hardwareInfoProvider) {
    // The argument order must match the constructor exactly. Several parameters share the Provider
    // type, so swapping two of the same type compiles silently.
    return new RetrofitFabricModule_ProvideRetrofitFabricFactory(module, configRepoProvider, settingsRepoProvider, coroutineScopeProvider, ioDispatcherProvider, hardwareInfoProvider);
  }

  /**
   * Static, so callers can invoke the module method directly. The fabric is passed to Preconditions.checkNotNullFromProvides and
   * the same reference is returned.
   */
  public static RetrofitFabric provideRetrofitFabric(RetrofitFabricModule instance,
      RemoteConfigRepository configRepo, SettingRepository settingsRepo,
      CoroutineScope coroutineScope, CoroutineDispatcher ioDispatcher, HardwareInfo hardwareInfo) {
    RetrofitFabric fabric = instance.provideRetrofitFabric(configRepo, settingsRepo, coroutineScope, ioDispatcher, hardwareInfo);
    // Throws NullPointerException if the module returned null, so get() never hands out a null
    // RetrofitFabric.
    Preconditions.checkNotNullFromProvides(fabric);
    return fabric;
  }
}
