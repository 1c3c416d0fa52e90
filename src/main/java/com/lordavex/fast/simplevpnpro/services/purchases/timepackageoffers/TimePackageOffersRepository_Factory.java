/*
 * Creates TimePackageOffersRepository objects for Dagger from a log service, a local
 * TimePackageOfferCache and a TimePackagePlanRemoteSource. The providers are stored at
 * construction and resolved in that order on each get(). The resulting values go straight to the
 * repository constructor, so the repository holds both the local cache and the remote source.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers;

import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.localsource.TimePackageOfferCache;
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.remotesource.TimePackagePlanRemoteSource;
import com.lordavex.logger.api.LogService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TimePackageOffersRepository_Factory implements Factory<TimePackageOffersRepository> {
  private final Provider<LogService> logServiceProvider;

  private final Provider<TimePackageOfferCache> localProvider;

  private final Provider<TimePackagePlanRemoteSource> remoteProvider;

  public TimePackageOffersRepository_Factory(Provider<LogService> logServiceProvider,
      Provider<TimePackageOfferCache> localProvider,
      Provider<TimePackagePlanRemoteSource> remoteProvider) {
    this.logServiceProvider = logServiceProvider;
    this.localProvider = localProvider;
    this.remoteProvider = remoteProvider;
  }

  public static TimePackageOffersRepository_Factory create(Provider<LogService> logServiceProvider,
      Provider<TimePackageOfferCache> localProvider,
      Provider<TimePackagePlanRemoteSource> remoteProvider) {
    return new TimePackageOffersRepository_Factory(logServiceProvider, localProvider, remoteProvider);
  }

  /**
   * Constructor wrapper that takes already resolved values. The parameter order log, local, remote
   * must match the repository's constructor.
   */
  public static TimePackageOffersRepository newInstance(LogService logService,
      TimePackageOfferCache local, TimePackagePlanRemoteSource remote) {
    return new TimePackageOffersRepository(logService, local, remote);
  }

  @Override
  public TimePackageOffersRepository get() {
    return newInstance(logServiceProvider.get(), localProvider.get(), remoteProvider.get());
  }
}
