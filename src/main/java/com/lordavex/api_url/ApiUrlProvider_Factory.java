/*
 * Builds ApiUrlProvider objects for Dagger. The factory holds nine Providers. Each get call reads
 * one value from every Provider, casts it to the type of the matching constructor parameter and
 * passes it to newInstance, which calls the ApiUrlProvider constructor, so every call returns a
 * new instance. The factory keeps no instance or cached value of its own. newInstance can also be
 * called directly with dependencies that already exist, without any Providers.
 */
package com.lordavex.api_url;

import com.google.gson.Gson;
import com.lordavex.common.app_sp_int.BaseServiceMediator;
import com.lordavex.common.app_sp_int.BuildInfo;
import com.lordavex.common.app_sp_int.GlobalConstMediator;
import com.lordavex.premium_status.PremiumStatusRepository;
import com.lordavex.remote_config.api.RemoteConfigRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class ApiUrlProvider_Factory implements Factory {
  /**
   * The Provider fields are raw types, so their values are not type-checked when they are stored.
   * A Provider that supplies the wrong type only fails, with a ClassCastException, when get runs.
   */
  private final Provider configRepoProvider;

  private final Provider premiumRepoProvider;

  private final Provider selectorProvider;

  private final Provider coroutineScopeProvider;

  private final Provider ioDispatcherProvider;

  private final Provider gsonProvider;

  private final Provider globalConstMediatorProvider;

  private final Provider baseServiceProvider;

  private final Provider buildInfoProvider;

  /**
   * Only stores the Providers. None of them is asked for a value until get runs.
   */
  public ApiUrlProvider_Factory(Provider configRepoProvider,
      Provider premiumRepoProvider, Provider selectorProvider,
      Provider coroutineScopeProvider,
      Provider ioDispatcherProvider, Provider gsonProvider,
      Provider globalConstMediatorProvider,
      Provider baseServiceProvider, Provider buildInfoProvider) {
    this.configRepoProvider = configRepoProvider;
    this.premiumRepoProvider = premiumRepoProvider;
    this.selectorProvider = selectorProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.gsonProvider = gsonProvider;
    this.globalConstMediatorProvider = globalConstMediatorProvider;
    this.baseServiceProvider = baseServiceProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public ApiUrlProvider get() {
    // Each Provider is queried once per call, in argument order. Each cast has to match the
    // newInstance parameter in the same position, so reordering the fields or arguments means
    // changing newInstance to match.
    return newInstance((RemoteConfigRepository) configRepoProvider.get(), (PremiumStatusRepository) premiumRepoProvider.get(), (DSelector) selectorProvider.get(), (CoroutineScope) coroutineScopeProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (Gson) gsonProvider.get(), (GlobalConstMediator) globalConstMediatorProvider.get(), (BaseServiceMediator) baseServiceProvider.get(), (BuildInfo) buildInfoProvider.get());
  }

  /**
   * Builds the factory from the same nine Providers as the constructor, taken in the same order.
   */
  public static ApiUrlProvider_Factory create(Provider configRepoProvider,
      Provider premiumRepoProvider, Provider selectorProvider,
      Provider coroutineScopeProvider,
      Provider ioDispatcherProvider, Provider gsonProvider,
      Provider globalConstMediatorProvider,
      Provider baseServiceProvider, Provider buildInfoProvider) {
    return new ApiUrlProvider_Factory(configRepoProvider, premiumRepoProvider, selectorProvider, coroutineScopeProvider, ioDispatcherProvider, gsonProvider, globalConstMediatorProvider, baseServiceProvider, buildInfoProvider);
  }

  public static ApiUrlProvider newInstance(RemoteConfigRepository configRepo,
      PremiumStatusRepository premiumRepo, DSelector selector, CoroutineScope coroutineScope,
      CoroutineDispatcher ioDispatcher, Gson gson, GlobalConstMediator globalConstMediator,
      BaseServiceMediator baseService, BuildInfo buildInfo) {
    // Passes the arguments to the ApiUrlProvider constructor unchanged and in the same order.
    return new ApiUrlProvider(configRepo, premiumRepo, selector, coroutineScope, ioDispatcher, gson, globalConstMediator, baseService, buildInfo);
  }
}
