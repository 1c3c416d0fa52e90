package com.lordavex.fast.simplevpnpro.core.featuretoggles.remotesource;

import com.google.gson.Gson;
import com.lordavex.remote_config.impl.MultiSourceRemoteConfigRepository;

import provider.Provider2;

import dispatchers.CoroutineDispatcher;

import factory.Factory;

/**
 * Builds a MultiSourceFeatureTogglesRemoteSource. Each get() makes a new source and asks all three
 * providers again, so nothing is cached here.
 */
public final class MultiSourceFeatureTogglesRemoteSource_Factory implements Factory<MultiSourceFeatureTogglesRemoteSource> {
  private final Provider2<MultiSourceRemoteConfigRepository> remoteConfigServiceProvider;

  private final Provider2<Gson> gsonProvider;

  private final Provider2<CoroutineDispatcher> ioDispatcherProvider;

  public MultiSourceFeatureTogglesRemoteSource_Factory(
      Provider2<MultiSourceRemoteConfigRepository> remoteConfigServiceProvider,
      Provider2<Gson> gsonProvider, Provider2<CoroutineDispatcher> ioDispatcherProvider) {
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
    this.gsonProvider = gsonProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public MultiSourceFeatureTogglesRemoteSource get() {
    // The providers are read in constructor-argument order: remote config, Gson, then the IO
    // dispatcher.
    return newInstance(remoteConfigServiceProvider.get(), gsonProvider.get(), ioDispatcherProvider.get());
  }

  public static MultiSourceFeatureTogglesRemoteSource_Factory create(
      Provider2<MultiSourceRemoteConfigRepository> remoteConfigServiceProvider,
      Provider2<Gson> gsonProvider, Provider2<CoroutineDispatcher> ioDispatcherProvider) {
    return new MultiSourceFeatureTogglesRemoteSource_Factory(remoteConfigServiceProvider, gsonProvider, ioDispatcherProvider);
  }

  /**
   * Lets callers that already hold the dependencies build the source directly, without any
   * providers.
   */
  public static MultiSourceFeatureTogglesRemoteSource newInstance(
      MultiSourceRemoteConfigRepository remoteConfigService, Gson gson,
      CoroutineDispatcher ioDispatcher) {
    return new MultiSourceFeatureTogglesRemoteSource(remoteConfigService, gson, ioDispatcher);
  }
}
