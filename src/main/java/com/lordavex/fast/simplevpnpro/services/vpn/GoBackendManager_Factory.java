/*
 * Makes GoBackendManager instances for Dagger from an application Context and a coroutine
 * dispatcher. get pulls both from their providers each time and hands them to newInstance, which
 * calls the constructor.
 */
package com.lordavex.fast.simplevpnpro.services.vpn;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class GoBackendManager_Factory implements Factory<GoBackendManager> {
  private final Provider<Context> appContextProvider;

  /**
   * The dispatcher is passed through as given. This factory does not check what kind of thread it
   * runs on, so that property depends on the binding behind the provider.
   */
  private final Provider<CoroutineDispatcher> singleThreadDispatcherProvider;

  public GoBackendManager_Factory(Provider<Context> appContextProvider,
      Provider<CoroutineDispatcher> singleThreadDispatcherProvider) {
    this.appContextProvider = appContextProvider;
    this.singleThreadDispatcherProvider = singleThreadDispatcherProvider;
  }

  @Override
  public GoBackendManager get() {
    return newInstance(appContextProvider.get(), singleThreadDispatcherProvider.get());
  }

  public static GoBackendManager_Factory create(Provider<Context> appContextProvider,
      Provider<CoroutineDispatcher> singleThreadDispatcherProvider) {
    return new GoBackendManager_Factory(appContextProvider, singleThreadDispatcherProvider);
  }

  public static GoBackendManager newInstance(Context appContext,
      CoroutineDispatcher singleThreadDispatcher) {
    return new GoBackendManager(appContext, singleThreadDispatcher);
  }
}
