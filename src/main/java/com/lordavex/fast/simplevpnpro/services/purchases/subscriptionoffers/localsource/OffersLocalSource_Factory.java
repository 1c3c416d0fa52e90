/*
 * Dagger Factory for OffersLocalSource that holds two providers, one for the SubscriptionOfferDao
 * and one for a dispatcher. get() resolves both and forwards them to newInstance, which calls the
 * OffersLocalSource constructor with the DAO first and the dispatcher second.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.localsource;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

/**
 * Pairs the offer DAO with the CoroutineDispatcher value named ioDispatcher. Each get() builds a new
 * OffersLocalSource.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OffersLocalSource_Factory implements Factory<OffersLocalSource> {
  private final Provider<SubscriptionOfferDao> subscriptionOfferDaoProvider;

  // Any CoroutineDispatcher provider fits this type, so the dispatcher that arrives depends on the
  // binding passed to the constructor.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public OffersLocalSource_Factory(Provider<SubscriptionOfferDao> subscriptionOfferDaoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.subscriptionOfferDaoProvider = subscriptionOfferDaoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public OffersLocalSource get() {
    return newInstance(subscriptionOfferDaoProvider.get(), ioDispatcherProvider.get());
  }

  public static OffersLocalSource_Factory create(
      Provider<SubscriptionOfferDao> subscriptionOfferDaoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new OffersLocalSource_Factory(subscriptionOfferDaoProvider, ioDispatcherProvider);
  }

  // Builds the source directly from values the caller already holds, passing the DAO and
  // dispatcher through unchanged.
  public static OffersLocalSource newInstance(SubscriptionOfferDao subscriptionOfferDao,
      CoroutineDispatcher ioDispatcher) {
    return new OffersLocalSource(subscriptionOfferDao, ioDispatcher);
  }
}
