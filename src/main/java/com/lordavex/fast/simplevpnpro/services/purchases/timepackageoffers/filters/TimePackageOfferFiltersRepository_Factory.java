/*
 * Builds TimePackageOfferFiltersRepository from a RemoteConfigRepository and a Gson instance,
 * resolving both providers on every get() and passing them to the repository constructor.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.filters;

import com.google.gson.Gson;
import com.lordavex.remote_config.api.RemoteConfigRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TimePackageOfferFiltersRepository_Factory implements Factory<TimePackageOfferFiltersRepository> {
  /**
   * Provider for the remote configuration repository. It is resolved only inside get(), never in
   * the constructor or in create().
   */
  private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  public TimePackageOfferFiltersRepository_Factory(
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<Gson> gsonProvider) {
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  public static TimePackageOfferFiltersRepository_Factory create(
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<Gson> gsonProvider) {
    return new TimePackageOfferFiltersRepository_Factory(remoteConfigRepositoryProvider, gsonProvider);
  }

  public static TimePackageOfferFiltersRepository newInstance(
      RemoteConfigRepository remoteConfigRepository, Gson gson) {
    return new TimePackageOfferFiltersRepository(remoteConfigRepository, gson);
  }

  @Override
  public TimePackageOfferFiltersRepository get() {
    return newInstance(remoteConfigRepositoryProvider.get(), gsonProvider.get());
  }
}
