/*
 * Builds MultiSourceAppConfigRemoteSource instances for Dagger from four dependencies. The factory
 * holds one provider per dependency. Each get() pulls a value from every provider, casts it to the
 * expected type and passes all four to newInstance, which calls the constructor. create() only
 * wraps the providers. newInstance can also be called directly with ready values, which bypasses
 * the providers entirely.
 */
package com.lordavex.fast.simplevpnpro.core.appconfig.remotesource;

import com.google.gson.Gson;
import com.lordavex.remote_config.impl.MultiSourceRemoteConfigRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;

public final class MultiSourceAppConfigRemoteSource_Factory implements Factory {
  private final Provider remoteConfigServiceProvider;

  private final Provider gsonProvider;

  private final Provider ioDispatcherProvider;

  private final Provider coroutineScopeProvider;

  public MultiSourceAppConfigRemoteSource_Factory(
      Provider remoteConfigServiceProvider,
      Provider gsonProvider, Provider ioDispatcherProvider,
      Provider coroutineScopeProvider) {
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
    this.gsonProvider = gsonProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public MultiSourceAppConfigRemoteSource get() {
    // Every provider is asked again on each get(), in constructor order. Because the Provider
    // fields are raw, a provider that yields another type makes the matching cast throw
    // ClassCastException here. Whether dependencies are shared between instances depends on how
    // each provider is scoped.
    return newInstance((MultiSourceRemoteConfigRepository) remoteConfigServiceProvider.get(), (Gson) gsonProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (CoroutineScope) coroutineScopeProvider.get());
  }

  public static MultiSourceAppConfigRemoteSource_Factory create(
      Provider remoteConfigServiceProvider,
      Provider gsonProvider, Provider ioDispatcherProvider,
      Provider coroutineScopeProvider) {
    return new MultiSourceAppConfigRemoteSource_Factory(remoteConfigServiceProvider, gsonProvider, ioDispatcherProvider, coroutineScopeProvider);
  }

  public static MultiSourceAppConfigRemoteSource newInstance(
      MultiSourceRemoteConfigRepository remoteConfigService, Gson gson,
      CoroutineDispatcher ioDispatcher, CoroutineScope coroutineScope) {
    return new MultiSourceAppConfigRemoteSource(remoteConfigService, gson, ioDispatcher, coroutineScope);
  }
}
