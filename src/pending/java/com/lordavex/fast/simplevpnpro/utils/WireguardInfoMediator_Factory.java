/*
 * Dagger factory for WireguardInfoMediator that passes a coroutine scope and a default dispatcher
 * into its constructor. The providers are stored once, and each get resolves both again before
 * calling newInstance.
 */
package com.lordavex.fast.simplevpnpro.utils;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class WireguardInfoMediator_Factory implements Factory<WireguardInfoMediator> {
  private final Provider coroutineScopeProvider;

  private final Provider defaultDispatcherProvider;

  /**
   * Order matters: scope first, then dispatcher, because get casts the fields in that order.
   */
  public WireguardInfoMediator_Factory(Provider coroutineScopeProvider,
      Provider defaultDispatcherProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public WireguardInfoMediator get() {
    // A provider holding the wrong type throws ClassCastException here.
    return newInstance((CoroutineScope) coroutineScopeProvider.get(), (CoroutineDispatcher) defaultDispatcherProvider.get());
  }

  public static WireguardInfoMediator_Factory create(
      Provider coroutineScopeProvider,
      Provider defaultDispatcherProvider) {
    return new WireguardInfoMediator_Factory(coroutineScopeProvider, defaultDispatcherProvider);
  }

  /**
   * Builds the mediator from values the caller already holds, with no provider lookups.
   */
  public static WireguardInfoMediator newInstance(CoroutineScope coroutineScope,
      CoroutineDispatcher defaultDispatcher) {
    return new WireguardInfoMediator(coroutineScope, defaultDispatcher);
  }
}
