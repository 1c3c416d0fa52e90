/*
 * Builds RoomOffersLocalSource objects from an OfferDao and an AppDispatcher. On every get() call,
 * each is fetched from its stored provider and passed to newInstance.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.offers.localsource.room;

import inject.Provider;

import coroutines.AppDispatcher;

public final class RoomOffersLocalSource_Factory implements Provider {
  private final Provider offerDaoProvider;

  private final Provider ioDispatcherProvider;

  public RoomOffersLocalSource_Factory(Provider offerDaoProvider,
      Provider ioDispatcherProvider) {
    this.offerDaoProvider = offerDaoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public RoomOffersLocalSource get() {
    // Both raw provider results are cast here, so a provider handing back another type throws
    // ClassCastException on get(), not when the factory is created.
    return newInstance((OfferDao) offerDaoProvider.get(), (AppDispatcher) ioDispatcherProvider.get());
  }

  public static RoomOffersLocalSource_Factory create(Provider offerDaoProvider,
      Provider ioDispatcherProvider) {
    return new RoomOffersLocalSource_Factory(offerDaoProvider, ioDispatcherProvider);
  }

  public static RoomOffersLocalSource newInstance(OfferDao offerDao, AppDispatcher ioDispatcher) {
    return new RoomOffersLocalSource(offerDao, ioDispatcher);
  }
}
