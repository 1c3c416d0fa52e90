package com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.localsource;

import hh.a_2;

import qk.y_2;

import uf.c;

/**
 * Pairs the offer DAO with the y_2 value named ioDispatcher. Each get() builds a new
 * OffersLocalSource.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OffersLocalSource_Factory implements c<OffersLocalSource> {
  private final a_2<SubscriptionOfferDao> subscriptionOfferDaoProvider;

  private final a_2<y_2> ioDispatcherProvider;

  public OffersLocalSource_Factory(a_2<SubscriptionOfferDao> subscriptionOfferDaoProvider,
      a_2<y_2> ioDispatcherProvider) {
    this.subscriptionOfferDaoProvider = subscriptionOfferDaoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public OffersLocalSource get() {
    return newInstance(subscriptionOfferDaoProvider.get(), ioDispatcherProvider.get());
  }

  public static OffersLocalSource_Factory create(
      a_2<SubscriptionOfferDao> subscriptionOfferDaoProvider,
      a_2<y_2> ioDispatcherProvider) {
    return new OffersLocalSource_Factory(subscriptionOfferDaoProvider, ioDispatcherProvider);
  }

  // The order, DAO then dispatcher, must follow the OffersLocalSource constructor.
  public static OffersLocalSource newInstance(SubscriptionOfferDao subscriptionOfferDao,
      y_2 ioDispatcher) {
    return new OffersLocalSource(subscriptionOfferDao, ioDispatcher);
  }
}
