/*
 * Builds PremiumStatusRepository objects for dependency injection from a ConfigStore, a coroutine
 * scope and two coroutine dispatchers. get() reads every provider once per call and forwards the
 * values through newInstance to the constructor, so each call yields a new repository. create is a
 * static shortcut for the constructor that stores the providers.
 */
package com.lordavex.premium_status;

import app.config.ConfigStore;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PremiumStatusRepository_Factory implements Factory {
  private final Provider settingsRepoProvider;

  private final Provider scopeProvider;

  private final Provider ioDispatcherProvider;

  private final Provider defaultDispatcherProvider;

  public PremiumStatusRepository_Factory(Provider settingsRepoProvider,
      Provider scopeProvider, Provider ioDispatcherProvider,
      Provider defaultDispatcherProvider) {
    this.settingsRepoProvider = settingsRepoProvider;
    this.scopeProvider = scopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public PremiumStatusRepository get() {
    // ioDispatcherProvider and defaultDispatcherProvider both yield CoroutineDispatcher. Swapping
    // them here or in newInstance would still compile and cast cleanly, but it would hand the
    // repository the wrong dispatcher for each role, so their positions must stay matched to the
    // constructor.
    return newInstance((ConfigStore) settingsRepoProvider.get(), (CoroutineScope) scopeProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (CoroutineDispatcher) defaultDispatcherProvider.get());
  }

  public static PremiumStatusRepository_Factory create(Provider settingsRepoProvider,
      Provider scopeProvider, Provider ioDispatcherProvider,
      Provider defaultDispatcherProvider) {
    return new PremiumStatusRepository_Factory(settingsRepoProvider, scopeProvider, ioDispatcherProvider, defaultDispatcherProvider);
  }

  public static PremiumStatusRepository newInstance(ConfigStore settingsRepo,
      CoroutineScope scope, CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher defaultDispatcher) {
    return new PremiumStatusRepository(settingsRepo, scope, ioDispatcher, defaultDispatcher);
  }
}
