/*
 * Dagger factory for RetrofitSettingsRepository. It stores five providers, and get() resolves each
 * of them before handing the values to newInstance, which calls the constructor directly. create()
 * is the static entry point and only forwards to the constructor, so no provider runs until get().
 * newInstance lets a caller that already holds the five dependencies build a repository without
 * providers. Nothing is cached here, so whether repositories share one bad-URLs repository, scope
 * or config repository depends on how those providers are scoped.
 */
package com.lordavex.retrofit_fabric.settings_repo;

import dagger.internal.Factory;

import javax.inject.Provider;
import com.lordavex.api_url.ApiUrlProvider;
import com.lordavex.remote_config.api.RemoteConfigRepository;
import com.lordavex.retrofit_fabric.bad_urls_repo.RetrofitBadUrlsRepository;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds a new RetrofitSettingsRepository on every get(); the graph scopes it where one instance is wanted.
 */
public final class RetrofitSettingsRepository_Factory implements Factory<RetrofitSettingsRepository> {
  private final Provider<RetrofitBadUrlsRepository> badUrlsRepositoryProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<ApiUrlProvider> urlProviderProvider;

  private final Provider<RemoteConfigRepository> configRepoProvider;

  public RetrofitSettingsRepository_Factory(Provider<RetrofitBadUrlsRepository> badUrlsRepositoryProvider, Provider<CoroutineScope> coroutineScopeProvider, Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<ApiUrlProvider> urlProviderProvider, Provider<RemoteConfigRepository> configRepoProvider) {
    this.badUrlsRepositoryProvider = badUrlsRepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.urlProviderProvider = urlProviderProvider;
    this.configRepoProvider = configRepoProvider;
  }

  @Override
  public RetrofitSettingsRepository get() {
    // Providers are resolved left to right before construction, so one that throws stops the
    // repository from being built and the providers after it are not called.
    return newInstance(badUrlsRepositoryProvider.get(), coroutineScopeProvider.get(), ioDispatcherProvider.get(), urlProviderProvider.get(), configRepoProvider.get());
  }

  public static RetrofitSettingsRepository_Factory create(Provider<RetrofitBadUrlsRepository> badUrlsRepositoryProvider, Provider<CoroutineScope> coroutineScopeProvider, Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<ApiUrlProvider> urlProviderProvider, Provider<RemoteConfigRepository> configRepoProvider) {
    return new RetrofitSettingsRepository_Factory(badUrlsRepositoryProvider, coroutineScopeProvider, ioDispatcherProvider, urlProviderProvider, configRepoProvider);
  }

  public static RetrofitSettingsRepository newInstance(RetrofitBadUrlsRepository badUrlsRepository, CoroutineScope coroutineScope, CoroutineDispatcher ioDispatcher, ApiUrlProvider urlProvider, RemoteConfigRepository configRepo) {
    // Each parameter has a distinct type, so the compiler rejects a reordered argument list.
    return new RetrofitSettingsRepository(badUrlsRepository, coroutineScope, ioDispatcher, urlProvider, configRepo);
  }
}
