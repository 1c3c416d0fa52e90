/*
 * Builds FirebaseConfigRepository objects for dependency injection from a coroutine scope, a
 * default dispatcher and an AppUpdatedInfo. get() pulls each value from its provider, casts it,
 * and passes all three through newInstance to the constructor, so every call yields a new
 * repository instance.
 */
package com.lordavex.remote_config.api;

import com.lordavex.app_updated_info.AppUpdatedInfo;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseConfigRepository_Factory implements Factory {
  private final Provider scopeProvider;

  private final Provider defaultDispatcherProvider;

  private final Provider appInfoProvider;

  public FirebaseConfigRepository_Factory(Provider scopeProvider,
      Provider defaultDispatcherProvider,
      Provider appInfoProvider) {
    this.scopeProvider = scopeProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public FirebaseConfigRepository get() {
    // The order scope, dispatcher, app info must match newInstance's parameters. A provider of the
    // wrong type fails here with ClassCastException.
    return newInstance((CoroutineScope) scopeProvider.get(), (CoroutineDispatcher) defaultDispatcherProvider.get(), (AppUpdatedInfo) appInfoProvider.get());
  }

  public static FirebaseConfigRepository_Factory create(Provider scopeProvider,
      Provider defaultDispatcherProvider,
      Provider appInfoProvider) {
    return new FirebaseConfigRepository_Factory(scopeProvider, defaultDispatcherProvider, appInfoProvider);
  }

  public static FirebaseConfigRepository newInstance(CoroutineScope scope,
      CoroutineDispatcher defaultDispatcher, AppUpdatedInfo appInfo) {
    return new FirebaseConfigRepository(scope, defaultDispatcher, appInfo);
  }
}
