/*
 * Builds StartPaywallSource objects from a default dispatcher, a coroutine scope and the remote
 * config repository. The three providers are stored by the constructor, and get() resolves them on
 * every call and forwards them through newInstance to the constructor.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls;

import com.lordavex.remote_config.api.RemoteConfigRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class StartPaywallSource_Factory implements Factory<StartPaywallSource> {
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  public StartPaywallSource_Factory(Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  @Override
  public StartPaywallSource get() {
    // No instance is reused between calls; each get() constructs a fresh StartPaywallSource, so
    // reuse depends on the scope of this binding.
    return newInstance(defaultDispatcherProvider.get(), coroutineScopeProvider.get(), remoteConfigRepositoryProvider.get());
  }

  public static StartPaywallSource_Factory create(
      Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
    return new StartPaywallSource_Factory(defaultDispatcherProvider, coroutineScopeProvider, remoteConfigRepositoryProvider);
  }

  public static StartPaywallSource newInstance(CoroutineDispatcher defaultDispatcher,
      CoroutineScope coroutineScope, RemoteConfigRepository remoteConfigRepository) {
    return new StartPaywallSource(defaultDispatcher, coroutineScope, remoteConfigRepository);
  }
}
