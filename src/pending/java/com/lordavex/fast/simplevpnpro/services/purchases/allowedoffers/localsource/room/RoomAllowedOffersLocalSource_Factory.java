/*
 * Builds RoomAllowedOffersLocalSource from an AllowedOffersDao and an AppDispatcher, both held as
 * providers. get() resolves both on each call and passes them to newInstance in constructor order,
 * while create() wraps the providers without resolving them.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.allowedoffers.localsource.room;

import inject.Provider;

import coroutines.AppDispatcher;

public final class RoomAllowedOffersLocalSource_Factory implements Provider<RoomAllowedOffersLocalSource> {
  private final Provider<AllowedOffersDao> allowedOffersDaoProvider;

  private final Provider<AppDispatcher> ioDispatcherProvider;

  public RoomAllowedOffersLocalSource_Factory(
      Provider<AllowedOffersDao> allowedOffersDaoProvider,
      Provider<AppDispatcher> ioDispatcherProvider) {
    this.allowedOffersDaoProvider = allowedOffersDaoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public RoomAllowedOffersLocalSource get() {
    // Each call resolves both providers, so whether the DAO is shared depends on the provider
    // given, not on this factory.
    return newInstance(allowedOffersDaoProvider.get(), ioDispatcherProvider.get());
  }

  public static RoomAllowedOffersLocalSource_Factory create(
      Provider<AllowedOffersDao> allowedOffersDaoProvider,
      Provider<AppDispatcher> ioDispatcherProvider) {
    return new RoomAllowedOffersLocalSource_Factory(allowedOffersDaoProvider, ioDispatcherProvider);
  }

  public static RoomAllowedOffersLocalSource newInstance(AllowedOffersDao allowedOffersDao,
      AppDispatcher ioDispatcher) {
    return new RoomAllowedOffersLocalSource(allowedOffersDao, ioDispatcher);
  }
}
