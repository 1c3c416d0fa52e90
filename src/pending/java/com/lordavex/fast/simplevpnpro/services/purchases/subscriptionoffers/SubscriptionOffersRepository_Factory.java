package com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers;

import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.localsource.OffersLocalSource;
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.remotesource.SubscriptionOffersRemoteSource;
import com.lordavex.premium_status.PremiumStatusRepository;

import hh.a_2;

import uf.c;

/**
 * Holds the local, remote and premium-status sources and builds a SubscriptionOffersRepository
 * from them on demand.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SubscriptionOffersRepository_Factory implements c<SubscriptionOffersRepository> {
  private final a_2<OffersLocalSource> localProvider;

  private final a_2<SubscriptionOffersRemoteSource> remoteProvider;

  private final a_2<PremiumStatusRepository> premiumStatusRepoProvider;

  public SubscriptionOffersRepository_Factory(a_2<OffersLocalSource> localProvider,
      a_2<SubscriptionOffersRemoteSource> remoteProvider,
      a_2<PremiumStatusRepository> premiumStatusRepoProvider) {
    this.localProvider = localProvider;
    this.remoteProvider = remoteProvider;
    this.premiumStatusRepoProvider = premiumStatusRepoProvider;
  }

  // Every call creates a new repository. The order local, remote, premium status must match
  // newInstance and the repository constructor.
  @Override
  public SubscriptionOffersRepository get() {
    return newInstance(localProvider.get(), remoteProvider.get(), premiumStatusRepoProvider.get());
  }

  // Only wraps the three sources; no dependency is read until get() runs.
  public static SubscriptionOffersRepository_Factory create(
      a_2<OffersLocalSource> localProvider,
      a_2<SubscriptionOffersRemoteSource> remoteProvider,
      a_2<PremiumStatusRepository> premiumStatusRepoProvider) {
    return new SubscriptionOffersRepository_Factory(localProvider, remoteProvider, premiumStatusRepoProvider);
  }

  public static SubscriptionOffersRepository newInstance(OffersLocalSource local,
      SubscriptionOffersRemoteSource remote, PremiumStatusRepository premiumStatusRepo) {
    return new SubscriptionOffersRepository(local, remote, premiumStatusRepo);
  }
}
