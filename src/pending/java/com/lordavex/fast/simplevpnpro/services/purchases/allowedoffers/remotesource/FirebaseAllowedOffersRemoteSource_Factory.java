/*
 * Builds FirebaseAllowedOffersRemoteSource, whose only dependency is a RemoteConfigRepository held
 * behind a provider and resolved on each get().
 */
package com.lordavex.fast.simplevpnpro.services.purchases.allowedoffers.remotesource;

import javax.inject.Provider;

import com.lordavex.fast.simplevpnpro.core.remoteconfig.RemoteConfigRepository;

public final class FirebaseAllowedOffersRemoteSource_Factory implements Provider<FirebaseAllowedOffersRemoteSource> {
  private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  public FirebaseAllowedOffersRemoteSource_Factory(
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  @Override
  public FirebaseAllowedOffersRemoteSource get() {
    // Every call yields a new remote source holding whatever repository the provider returns at
    // that moment.
    return newInstance(remoteConfigRepositoryProvider.get());
  }

  public static FirebaseAllowedOffersRemoteSource_Factory create(
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
    return new FirebaseAllowedOffersRemoteSource_Factory(remoteConfigRepositoryProvider);
  }

  public static FirebaseAllowedOffersRemoteSource newInstance(
      RemoteConfigRepository remoteConfigRepository) {
    // Constructs directly from an already-resolved repository, bypassing the provider.
    return new FirebaseAllowedOffersRemoteSource(remoteConfigRepository);
  }
}
