/*
 * Creates MultiSourceAdsConfigRemoteSource objects, each wrapping a
 * MultiSourceRemoteConfigRepository taken from a provider. create() stores the provider, get()
 * resolves it and passes the result to newInstance(), and newInstance() calls the constructor.
 */
package com.lordavex.fast.simplevpnpro.services.ads.adsconfig.remotesource;

import com.lordavex.remote_config.impl.MultiSourceRemoteConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultiSourceAdsConfigRemoteSource_Factory implements Factory<MultiSourceAdsConfigRemoteSource> {
  private final Provider<MultiSourceRemoteConfigRepository> remoteConfigServiceProvider;

  public MultiSourceAdsConfigRemoteSource_Factory(
      Provider<MultiSourceRemoteConfigRepository> remoteConfigServiceProvider) {
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
  }

  @Override
  public MultiSourceAdsConfigRemoteSource get() {
    // The provider is resolved on every call rather than when the factory is built, so the factory
    // can exist before the repository does, and repeated calls see whatever the binding returns
    // each time.
    return newInstance(remoteConfigServiceProvider.get());
  }

  public static MultiSourceAdsConfigRemoteSource_Factory create(
      Provider<MultiSourceRemoteConfigRepository> remoteConfigServiceProvider) {
    return new MultiSourceAdsConfigRemoteSource_Factory(remoteConfigServiceProvider);
  }

  public static MultiSourceAdsConfigRemoteSource newInstance(
      MultiSourceRemoteConfigRepository remoteConfigService) {
    return new MultiSourceAdsConfigRemoteSource(remoteConfigService);
  }
}
