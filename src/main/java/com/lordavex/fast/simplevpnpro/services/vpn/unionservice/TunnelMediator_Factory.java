/*
 * Builds TunnelMediator objects from a coroutine scope and a dispatcher. Each get() reads both
 * providers and newInstance calls the constructor, so every call gives a new mediator.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TunnelMediator_Factory implements Factory<TunnelMediator> {
  // The scope is read on every get(), so each mediator gets whatever scope the binding returns at
  // that moment.
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public TunnelMediator_Factory(Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public TunnelMediator get() {
    return newInstance(coroutineScopeProvider.get(), defaultDispatcherProvider.get());
  }

  public static TunnelMediator_Factory create(Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new TunnelMediator_Factory(coroutineScopeProvider, defaultDispatcherProvider);
  }

  // Usable without providers, for example to build a mediator from an existing scope and
  // dispatcher. The arguments go to the constructor unchanged.
  public static TunnelMediator newInstance(CoroutineScope coroutineScope,
      CoroutineDispatcher defaultDispatcher) {
    return new TunnelMediator(coroutineScope, defaultDispatcher);
  }
}
