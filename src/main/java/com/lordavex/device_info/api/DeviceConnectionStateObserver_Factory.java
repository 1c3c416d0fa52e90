package com.lordavex.device_info.api;

import android.content.Context;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

/**
 * Every get() queries all three suppliers in constructor order and builds a new observer. No
 * instance is shared between calls.
 */
public final class DeviceConnectionStateObserver_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider coroutineScopeProvider;

  private final Provider defaultDispatcherProvider;

  public DeviceConnectionStateObserver_Factory(Provider contextProvider,
      Provider coroutineScopeProvider,
      Provider defaultDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public DeviceConnectionStateObserver get() {
    // The dispatcher is cast to CoroutineDispatcher, the same type other factories use for their io supplier. Only
    // the name marks this one as the default, so a swapped supplier passes the cast.
    return newInstance((Context) contextProvider.get(), (CoroutineScope) coroutineScopeProvider.get(), (CoroutineDispatcher) defaultDispatcherProvider.get());
  }

  public static DeviceConnectionStateObserver_Factory create(Provider contextProvider,
      Provider coroutineScopeProvider,
      Provider defaultDispatcherProvider) {
    return new DeviceConnectionStateObserver_Factory(contextProvider, coroutineScopeProvider, defaultDispatcherProvider);
  }

  public static DeviceConnectionStateObserver newInstance(Context context,
      CoroutineScope coroutineScope, CoroutineDispatcher defaultDispatcher) {
    return new DeviceConnectionStateObserver(context, coroutineScope, defaultDispatcher);
  }
}
