/*
 * Provides the offers filters repository as a Dagger Factory that combines a
 * RemoteConfigRepository and a Gson instance. get() resolves both providers and hands them to
 * newInstance. newInstance calls the repository constructor with the remote config source first
 * and Gson second. create() builds the factory from the two providers.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.filters;

import com.google.gson.Gson;
import com.lordavex.remote_config.api.RemoteConfigRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FirebaseSubscriptionOffersFiltersRepository_Factory implements Factory<FirebaseSubscriptionOffersFiltersRepository> {
  private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  public FirebaseSubscriptionOffersFiltersRepository_Factory(
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<Gson> gsonProvider) {
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FirebaseSubscriptionOffersFiltersRepository get() {
    // Both providers are read on every call, and the factory caches neither their values nor the
    // repository it returns.
    return newInstance(remoteConfigRepositoryProvider.get(), gsonProvider.get());
  }

  public static FirebaseSubscriptionOffersFiltersRepository_Factory create(
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<Gson> gsonProvider) {
    return new FirebaseSubscriptionOffersFiltersRepository_Factory(remoteConfigRepositoryProvider, gsonProvider);
  }

  public static FirebaseSubscriptionOffersFiltersRepository newInstance(
      RemoteConfigRepository remoteConfigRepository, Gson gson) {
    return new FirebaseSubscriptionOffersFiltersRepository(remoteConfigRepository, gson);
  }
}
