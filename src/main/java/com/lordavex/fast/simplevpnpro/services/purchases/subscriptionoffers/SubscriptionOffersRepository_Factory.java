/*
 * Supplies SubscriptionOffersRepository objects as a Dagger Factory built on three providers: a
 * local offers source, a remote offers source and the premium status repository. get() takes one
 * value from each provider and passes them to newInstance, local source first, and newInstance
 * calls the repository constructor. create() is a static way to build the factory itself.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers;

import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.localsource.OffersLocalSource;
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.remotesource.SubscriptionOffersRemoteSource;
import com.lordavex.premium_status.PremiumStatusRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SubscriptionOffersRepository_Factory implements Factory<SubscriptionOffersRepository> {
  private final Provider<OffersLocalSource> localProvider;

  private final Provider<SubscriptionOffersRemoteSource> remoteProvider;

  private final Provider<PremiumStatusRepository> premiumStatusRepoProvider;

  public SubscriptionOffersRepository_Factory(Provider<OffersLocalSource> localProvider,
      Provider<SubscriptionOffersRemoteSource> remoteProvider,
      Provider<PremiumStatusRepository> premiumStatusRepoProvider) {
    this.localProvider = localProvider;
    this.remoteProvider = remoteProvider;
    this.premiumStatusRepoProvider = premiumStatusRepoProvider;
  }

  @Override
  public SubscriptionOffersRepository get() {
    // Resolves all three providers on every call and keeps no result, so two get() calls give two
    // distinct repositories.
    return newInstance(localProvider.get(), remoteProvider.get(), premiumStatusRepoProvider.get());
  }

  public static SubscriptionOffersRepository_Factory create(
      Provider<OffersLocalSource> localProvider,
      Provider<SubscriptionOffersRemoteSource> remoteProvider,
      Provider<PremiumStatusRepository> premiumStatusRepoProvider) {
    return new SubscriptionOffersRepository_Factory(localProvider, remoteProvider, premiumStatusRepoProvider);
  }

  // Builds a repository straight from dependencies the caller already holds, without going through
  // the providers.
  public static SubscriptionOffersRepository newInstance(OffersLocalSource local,
      SubscriptionOffersRemoteSource remote, PremiumStatusRepository premiumStatusRepo) {
    return new SubscriptionOffersRepository(local, remote, premiumStatusRepo);
  }
}
