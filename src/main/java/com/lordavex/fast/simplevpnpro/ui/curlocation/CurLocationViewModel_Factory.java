/*
 * Builds CurLocationViewModel instances for Dagger. It holds four providers, and on every get() it
 * asks each one for a value and passes the four values to newInstance, which calls the view model
 * constructor. create mirrors the constructor, and newInstance lets code build a view model from
 * values it already holds. The argument order in newInstance must match the CurLocationViewModel
 * constructor: repository, IO dispatcher, restrictions manager, premium repository.
 */
package com.lordavex.fast.simplevpnpro.ui.curlocation;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

import com.lordavex.fast.simplevpnpro.repositories.LocationRepository;
import com.lordavex.fast.simplevpnpro.services.currentlocation.LocationRestrictionsManager;
import com.lordavex.premium_status.PremiumStatusRepository;

public final class CurLocationViewModel_Factory implements Factory<CurLocationViewModel> {
  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Supplies a LocationRestrictionsManager, which reaches the view model as its third constructor
   * argument.
   */
  private final Provider<LocationRestrictionsManager> currentLocationRepoProvider;

  private final Provider<PremiumStatusRepository> premiumRepoProvider;

  public CurLocationViewModel_Factory(Provider<LocationRepository> locationRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<LocationRestrictionsManager> currentLocationRepoProvider,
      Provider<PremiumStatusRepository> premiumRepoProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.currentLocationRepoProvider = currentLocationRepoProvider;
    this.premiumRepoProvider = premiumRepoProvider;
  }

  @Override
  public CurLocationViewModel get() {
    // There is no caching. Each get() re-queries all four providers and constructs a new
    // CurLocationViewModel.
    return newInstance(locationRepositoryProvider.get(), ioDispatcherProvider.get(), currentLocationRepoProvider.get(), premiumRepoProvider.get());
  }

  public static CurLocationViewModel_Factory create(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<LocationRestrictionsManager> currentLocationRepoProvider,
      Provider<PremiumStatusRepository> premiumRepoProvider) {
    return new CurLocationViewModel_Factory(locationRepositoryProvider, ioDispatcherProvider, currentLocationRepoProvider, premiumRepoProvider);
  }

  public static CurLocationViewModel newInstance(LocationRepository locationRepository,
      CoroutineDispatcher ioDispatcher, LocationRestrictionsManager currentLocationRepo,
      PremiumStatusRepository premiumRepo) {
    return new CurLocationViewModel(locationRepository, ioDispatcher, currentLocationRepo, premiumRepo);
  }
}
