/*
 * Builds WireguardTunnel objects from two stored providers, named for a coroutine scope and a
 * default dispatcher. get() reads both and passes them to newInstance, which calls the
 * WireguardTunnel constructor.
 */
package com.lordavex.fast.simplevpnpro.utils;

import M8.a_2;

import pa.A_2;
import pa.w_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WireguardTunnel_Factory implements a_2 {
  private final a_2 coroutineScopeProvider;

  private final a_2 defaultDispatcherProvider;

  public WireguardTunnel_Factory(a_2 coroutineScopeProvider,
      a_2 defaultDispatcherProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public WireguardTunnel get() {
    // Both stored providers have the same declared type, so only the casts and the argument order
    // keep the scope first and the dispatcher second. A mismatch fails here with
    // ClassCastException.
    return newInstance((A_2) coroutineScopeProvider.get(), (w_2) defaultDispatcherProvider.get());
  }

  public static WireguardTunnel_Factory create(a_2 coroutineScopeProvider,
      a_2 defaultDispatcherProvider) {
    return new WireguardTunnel_Factory(coroutineScopeProvider, defaultDispatcherProvider);
  }

  public static WireguardTunnel newInstance(A_2 coroutineScope,
      w_2 defaultDispatcher) {
    return new WireguardTunnel(coroutineScope, defaultDispatcher);
  }
}
