/*
 * Creates PaywallsConfigRepository objects for Dagger. get() pulls a remote config repository and
 * a Gson from the stored providers and passes them to newInstance. The static create() builds the
 * factory from those two providers.
 */
package com.lordavex.fast.simplevpnpro.core.paywallsconfig;

import com.google.gson.Gson;
import com.lordavex.remote_config.impl.MultiSourceRemoteConfigRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PaywallsConfigRepository_Factory implements Factory<PaywallsConfigRepository> {
  private final Provider<MultiSourceRemoteConfigRepository> remoteConfigServiceProvider;

  private final Provider<Gson> gsonProvider;

  public PaywallsConfigRepository_Factory(
      Provider<MultiSourceRemoteConfigRepository> remoteConfigServiceProvider,
      Provider<Gson> gsonProvider) {
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PaywallsConfigRepository get() {
    // Both providers are queried on each call. Sharing of the dependencies is decided by their
    // bindings, not by this factory.
    return newInstance(remoteConfigServiceProvider.get(), gsonProvider.get());
  }

  public static PaywallsConfigRepository_Factory create(
      Provider<MultiSourceRemoteConfigRepository> remoteConfigServiceProvider,
      Provider<Gson> gsonProvider) {
    return new PaywallsConfigRepository_Factory(remoteConfigServiceProvider, gsonProvider);
  }

  public static PaywallsConfigRepository newInstance(
      MultiSourceRemoteConfigRepository remoteConfigService, Gson gson) {
    return new PaywallsConfigRepository(remoteConfigService, gson);
  }
}
