/*
 * Supplies TimePackageOfferCache to Dagger by pairing a TimePackageOfferDao with a
 * CoroutineDispatcher. Each get() resolves the DAO provider first and the dispatcher provider
 * second, and the cache receives them in that order. The stored providers are not touched until
 * get() is called.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.localsource;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class TimePackageOfferCache_Factory implements Factory<TimePackageOfferCache> {
  private final Provider<TimePackageOfferDao> timePackagesDaoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public TimePackageOfferCache_Factory(Provider<TimePackageOfferDao> timePackagesDaoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.timePackagesDaoProvider = timePackagesDaoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  public static TimePackageOfferCache_Factory create(
      Provider<TimePackageOfferDao> timePackagesDaoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new TimePackageOfferCache_Factory(timePackagesDaoProvider, ioDispatcherProvider);
  }

  public static TimePackageOfferCache newInstance(TimePackageOfferDao timePackagesDao,
      CoroutineDispatcher ioDispatcher) {
    return new TimePackageOfferCache(timePackagesDao, ioDispatcher);
  }

  @Override
  public TimePackageOfferCache get() {
    return newInstance(timePackagesDaoProvider.get(), ioDispatcherProvider.get());
  }
}
