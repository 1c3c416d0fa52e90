/*
 * Builds ThrottlingRejectedUrlsRepository objects for Dagger from three Provider sources: the
 * rejected-URL DAO, a coroutine scope and an I/O dispatcher. get() reads all three on each call
 * and passes them in constructor order through newInstance. create() is the static way to make the
 * factory.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class ThrottlingRejectedUrlsRepository_Factory implements Factory {
  private final Provider throttlingRejectedUrlsDaoProvider;

  private final Provider coroutineScopeProvider;

  private final Provider ioDispatcherProvider;

  public ThrottlingRejectedUrlsRepository_Factory(
      Provider throttlingRejectedUrlsDaoProvider,
      Provider coroutineScopeProvider,
      Provider ioDispatcherProvider) {
    this.throttlingRejectedUrlsDaoProvider = throttlingRejectedUrlsDaoProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ThrottlingRejectedUrlsRepository get() {
    // Each call reads the sources again and returns a new repository. A Provider yielding another
    // type fails at its cast with ClassCastException.
    return newInstance((ThrottlingRejectedUrlsDao) throttlingRejectedUrlsDaoProvider.get(), (CoroutineScope) coroutineScopeProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  public static ThrottlingRejectedUrlsRepository_Factory create(
      Provider throttlingRejectedUrlsDaoProvider,
      Provider coroutineScopeProvider,
      Provider ioDispatcherProvider) {
    return new ThrottlingRejectedUrlsRepository_Factory(throttlingRejectedUrlsDaoProvider, coroutineScopeProvider, ioDispatcherProvider);
  }

  public static ThrottlingRejectedUrlsRepository newInstance(
      ThrottlingRejectedUrlsDao throttlingRejectedUrlsDao, CoroutineScope coroutineScope,
      CoroutineDispatcher ioDispatcher) {
    // The DAO, scope and dispatcher reach the constructor in exactly the order received.
    return new ThrottlingRejectedUrlsRepository(throttlingRejectedUrlsDao, coroutineScope, ioDispatcher);
  }
}
