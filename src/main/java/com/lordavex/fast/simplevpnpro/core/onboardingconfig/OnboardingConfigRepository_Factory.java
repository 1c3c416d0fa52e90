/*
 * Creates OnboardingConfigRepository objects for Dagger. get() takes a remote config repository
 * and a Gson from the stored providers and hands them to newInstance. The static create() builds
 * the factory itself from the two providers.
 */
package com.lordavex.fast.simplevpnpro.core.onboardingconfig;

import com.google.gson.Gson;
import com.lordavex.remote_config.impl.MultiSourceRemoteConfigRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class OnboardingConfigRepository_Factory implements Factory<OnboardingConfigRepository> {
  private final Provider<MultiSourceRemoteConfigRepository> remoteConfigServiceProvider;

  private final Provider<Gson> gsonProvider;

  public OnboardingConfigRepository_Factory(
      Provider<MultiSourceRemoteConfigRepository> remoteConfigServiceProvider,
      Provider<Gson> gsonProvider) {
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public OnboardingConfigRepository get() {
    // Each call asks both providers again, so any reuse of the repository or Gson comes from their
    // bindings, not from this factory.
    return newInstance(remoteConfigServiceProvider.get(), gsonProvider.get());
  }

  public static OnboardingConfigRepository_Factory create(
      Provider<MultiSourceRemoteConfigRepository> remoteConfigServiceProvider,
      Provider<Gson> gsonProvider) {
    return new OnboardingConfigRepository_Factory(remoteConfigServiceProvider, gsonProvider);
  }

  public static OnboardingConfigRepository newInstance(
      MultiSourceRemoteConfigRepository remoteConfigService, Gson gson) {
    return new OnboardingConfigRepository(remoteConfigService, gson);
  }
}
