/*
 * Creates MultiSourceFeatureTogglesRemoteSource objects for Dagger. It keeps the three Providers
 * it was given, and each get() takes one value from each provider and passes them to newInstance,
 * which calls the constructor. The static create() builds the factory from providers. newInstance
 * lets a caller that already holds a repository, Gson and dispatcher build the source without
 * going through providers.
 */
package com.lordavex.fast.simplevpnpro.core.featuretoggles.remotesource;

import com.google.gson.Gson;
import com.lordavex.remote_config.impl.MultiSourceRemoteConfigRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class MultiSourceFeatureTogglesRemoteSource_Factory implements Factory<MultiSourceFeatureTogglesRemoteSource> {
  private final Provider<MultiSourceRemoteConfigRepository> remoteConfigServiceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public MultiSourceFeatureTogglesRemoteSource_Factory(
      Provider<MultiSourceRemoteConfigRepository> remoteConfigServiceProvider,
      Provider<Gson> gsonProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
    this.gsonProvider = gsonProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public MultiSourceFeatureTogglesRemoteSource get() {
    // The providers are queried on every call, in argument order. Whether the repository, Gson or
    // dispatcher is shared between instances therefore depends on how each Provider is bound, not
    // on this factory.
    return newInstance(remoteConfigServiceProvider.get(), gsonProvider.get(), ioDispatcherProvider.get());
  }

  public static MultiSourceFeatureTogglesRemoteSource_Factory create(
      Provider<MultiSourceRemoteConfigRepository> remoteConfigServiceProvider,
      Provider<Gson> gsonProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new MultiSourceFeatureTogglesRemoteSource_Factory(remoteConfigServiceProvider, gsonProvider, ioDispatcherProvider);
  }

  public static MultiSourceFeatureTogglesRemoteSource newInstance(
      MultiSourceRemoteConfigRepository remoteConfigService, Gson gson,
      CoroutineDispatcher ioDispatcher) {
    return new MultiSourceFeatureTogglesRemoteSource(remoteConfigService, gson, ioDispatcher);
  }
}
