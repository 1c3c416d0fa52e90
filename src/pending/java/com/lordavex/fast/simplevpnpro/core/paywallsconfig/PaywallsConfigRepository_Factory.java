package com.lordavex.fast.simplevpnpro.core.paywallsconfig;

import com.google.gson.Gson;
import com.lordavex.remote_config.impl.MultiSourceRemoteConfigRepository;

import provider.Provider2;

import factory.Factory;

/**
 * Builds a PaywallsConfigRepository. Each get() asks both providers again and returns a new
 * repository.
 */
public final class PaywallsConfigRepository_Factory implements Factory<PaywallsConfigRepository> {
  private final Provider2<MultiSourceRemoteConfigRepository> remoteConfigServiceProvider;

  private final Provider2<Gson> gsonProvider;

  public PaywallsConfigRepository_Factory(
      Provider2<MultiSourceRemoteConfigRepository> remoteConfigServiceProvider,
      Provider2<Gson> gsonProvider) {
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PaywallsConfigRepository get() {
    return newInstance(remoteConfigServiceProvider.get(), gsonProvider.get());
  }

  public static PaywallsConfigRepository_Factory create(
      Provider2<MultiSourceRemoteConfigRepository> remoteConfigServiceProvider,
      Provider2<Gson> gsonProvider) {
    return new PaywallsConfigRepository_Factory(remoteConfigServiceProvider, gsonProvider);
  }

  /**
   * Builds the repository directly from ready dependencies, without going through providers.
   */
  public static PaywallsConfigRepository newInstance(
      MultiSourceRemoteConfigRepository remoteConfigService, Gson gson) {
    return new PaywallsConfigRepository(remoteConfigService, gson);
  }
}
