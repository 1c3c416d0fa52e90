/*
 * Creates DebugViewModel objects for Dagger. It holds providers for a location repository, a
 * premium status repository and an IO dispatcher, and on each get() it passes one value from each
 * provider to newInstance. The static create and newInstance methods let callers build the
 * factory, or the view model, directly.
 */
package com.lordavex.fast.simplevpnpro.ui.debug;

import com.lordavex.fast.simplevpnpro.repositories.LocationRepository;
import com.lordavex.premium_status.PremiumStatusRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DebugViewModel_Factory implements Factory<DebugViewModel> {
  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<PremiumStatusRepository> premiumRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public DebugViewModel_Factory(Provider<LocationRepository> locationRepositoryProvider,
      Provider<PremiumStatusRepository> premiumRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.premiumRepoProvider = premiumRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public DebugViewModel get() {
    // Every call constructs a new DebugViewModel. The dispatcher comes last here, unlike
    // CurLocationViewModel's argument order, so each factory's order must match its own view
    // model's constructor.
    return newInstance(locationRepositoryProvider.get(), premiumRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static DebugViewModel_Factory create(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<PremiumStatusRepository> premiumRepoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new DebugViewModel_Factory(locationRepositoryProvider, premiumRepoProvider, ioDispatcherProvider);
  }

  public static DebugViewModel newInstance(LocationRepository locationRepository,
      PremiumStatusRepository premiumRepo, CoroutineDispatcher ioDispatcher) {
    return new DebugViewModel(locationRepository, premiumRepo, ioDispatcher);
  }
}
