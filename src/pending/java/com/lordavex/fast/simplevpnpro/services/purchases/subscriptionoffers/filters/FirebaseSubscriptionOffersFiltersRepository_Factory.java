package com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.filters;

import com.google.gson.Gson;
import com.lordavex.remote_config.api.RemoteConfigRepository;

import hh.a_2;

import uf.c;

/**
 * Builds the filters repository from the remote-config repository and a Gson instance. Both are
 * read from their fields only when get() runs.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FirebaseSubscriptionOffersFiltersRepository_Factory implements c<FirebaseSubscriptionOffersFiltersRepository> {
  private final a_2<RemoteConfigRepository> remoteConfigRepositoryProvider;

  private final a_2<Gson> gsonProvider;

  public FirebaseSubscriptionOffersFiltersRepository_Factory(
      a_2<RemoteConfigRepository> remoteConfigRepositoryProvider,
      a_2<Gson> gsonProvider) {
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  // Creates a new repository per call. Whether one instance is shared is decided outside this
  // class.
  @Override
  public FirebaseSubscriptionOffersFiltersRepository get() {
    return newInstance(remoteConfigRepositoryProvider.get(), gsonProvider.get());
  }

  public static FirebaseSubscriptionOffersFiltersRepository_Factory create(
      a_2<RemoteConfigRepository> remoteConfigRepositoryProvider,
      a_2<Gson> gsonProvider) {
    return new FirebaseSubscriptionOffersFiltersRepository_Factory(remoteConfigRepositoryProvider, gsonProvider);
  }

  public static FirebaseSubscriptionOffersFiltersRepository newInstance(
      RemoteConfigRepository remoteConfigRepository, Gson gson) {
    return new FirebaseSubscriptionOffersFiltersRepository(remoteConfigRepository, gson);
  }
}
