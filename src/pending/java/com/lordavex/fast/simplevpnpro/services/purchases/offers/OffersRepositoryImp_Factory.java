/*
 * Supplies OffersRepositoryImp objects wired to a log service, a local offers source and a remote
 * offers source. get() resolves the three stored providers in that order and passes their values
 * to newInstance, which calls the constructor.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.offers;

import javax.inject.Provider;

import com.lordavex.fast.simplevpnpro.core.logger.LogService;
import com.lordavex.fast.simplevpnpro.services.purchases.offers.localsource.OffersLocalSource;
import com.lordavex.fast.simplevpnpro.services.purchases.offers.remotesource.OffersRemoteSource;

public final class OffersRepositoryImp_Factory implements Provider {
  private final Provider logServiceProvider;

  private final Provider localDataSourceProvider;

  private final Provider remoteDataSourceProvider;

  public OffersRepositoryImp_Factory(Provider logServiceProvider,
      Provider localDataSourceProvider,
      Provider remoteDataSourceProvider) {
    this.logServiceProvider = logServiceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public OffersRepositoryImp get() {
    // The providers are raw, so each result is cast here, and a provider returning the wrong type
    // throws ClassCastException at this point rather than when the factory is created.
    return newInstance((LogService) logServiceProvider.get(), (OffersLocalSource) localDataSourceProvider.get(), (OffersRemoteSource) remoteDataSourceProvider.get());
  }

  public static OffersRepositoryImp_Factory create(Provider logServiceProvider,
      Provider localDataSourceProvider,
      Provider remoteDataSourceProvider) {
    return new OffersRepositoryImp_Factory(logServiceProvider, localDataSourceProvider, remoteDataSourceProvider);
  }

  /**
   * Direct construction path that takes already-built dependencies and bypasses the providers.
   */
  public static OffersRepositoryImp newInstance(LogService logService,
      OffersLocalSource localDataSource, OffersRemoteSource remoteDataSource) {
    return new OffersRepositoryImp(logService, localDataSource, remoteDataSource);
  }
}
