package com.lordavex.device_info.api;

import android.content.Context;

import hh.a_2;

import qk.c0_2;
import qk.y_2;

import uf.c;

/**
 * Every get() queries all three suppliers in constructor order and builds a new observer. No
 * instance is shared between calls.
 */
public final class DeviceConnectionStateObserver_Factory implements c {
  private final a_2 contextProvider;

  private final a_2 coroutineScopeProvider;

  private final a_2 defaultDispatcherProvider;

  public DeviceConnectionStateObserver_Factory(a_2 contextProvider,
      a_2 coroutineScopeProvider,
      a_2 defaultDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public DeviceConnectionStateObserver get() {
    // The dispatcher is cast to y_2, the same type other factories use for their io supplier. Only
    // the name marks this one as the default, so a swapped supplier passes the cast.
    return newInstance((Context) contextProvider.get(), (c0_2) coroutineScopeProvider.get(), (y_2) defaultDispatcherProvider.get());
  }

  public static DeviceConnectionStateObserver_Factory create(a_2 contextProvider,
      a_2 coroutineScopeProvider,
      a_2 defaultDispatcherProvider) {
    return new DeviceConnectionStateObserver_Factory(contextProvider, coroutineScopeProvider, defaultDispatcherProvider);
  }

  public static DeviceConnectionStateObserver newInstance(Context context,
      c0_2 coroutineScope, y_2 defaultDispatcher) {
    return new DeviceConnectionStateObserver(context, coroutineScope, defaultDispatcher);
  }
}
