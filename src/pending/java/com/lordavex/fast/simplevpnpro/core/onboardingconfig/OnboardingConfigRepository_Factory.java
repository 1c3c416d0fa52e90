package com.lordavex.fast.simplevpnpro.core.onboardingconfig;

import com.google.gson.Gson;
import com.lordavex.remote_config.impl.MultiSourceRemoteConfigRepository;

import provider.Provider2;

import factory.Factory;

/**
 * Builds an OnboardingConfigRepository. Each get() asks both providers again and returns a new
 * repository.
 */
public final class OnboardingConfigRepository_Factory implements Factory<OnboardingConfigRepository> {
  private final Provider2<MultiSourceRemoteConfigRepository> remoteConfigServiceProvider;

  private final Provider2<Gson> gsonProvider;

  public OnboardingConfigRepository_Factory(
      Provider2<MultiSourceRemoteConfigRepository> remoteConfigServiceProvider,
      Provider2<Gson> gsonProvider) {
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public OnboardingConfigRepository get() {
    return newInstance(remoteConfigServiceProvider.get(), gsonProvider.get());
  }

  public static OnboardingConfigRepository_Factory create(
      Provider2<MultiSourceRemoteConfigRepository> remoteConfigServiceProvider,
      Provider2<Gson> gsonProvider) {
    return new OnboardingConfigRepository_Factory(remoteConfigServiceProvider, gsonProvider);
  }

  /**
   * Builds the repository directly from ready dependencies, without going through providers.
   */
  public static OnboardingConfigRepository newInstance(
      MultiSourceRemoteConfigRepository remoteConfigService, Gson gson) {
    return new OnboardingConfigRepository(remoteConfigService, gson);
  }
}
