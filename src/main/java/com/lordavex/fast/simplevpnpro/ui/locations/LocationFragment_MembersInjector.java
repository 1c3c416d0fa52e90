/*
 * Fills the three dependency fields of a LocationFragment from providers handed in at
 * construction. The constructor or create stores one provider per field; injectMembers then calls
 * get on each provider and passes the value to a static inject method, which assigns it straight
 * to the fragment's field. The static inject methods can also be called alone with ready values,
 * which skips the providers entirely.
 */
package com.lordavex.fast.simplevpnpro.ui.locations;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.lordavex.fast.simplevpnpro.core.ViewModelFactory;
import com.lordavex.fast.simplevpnpro.repositories.LocationIconsLocalSource;
import com.lordavex.logger.api.LogService;

public final class LocationFragment_MembersInjector implements MembersInjector<LocationFragment> {
  private final Provider<LogService> logServiceProvider;

  private final Provider<ViewModelFactory> factoryProvider;

  private final Provider<LocationIconsLocalSource> locationIconsLocalSourceProvider;

  public LocationFragment_MembersInjector(Provider<LogService> logServiceProvider,
      Provider<ViewModelFactory> factoryProvider,
      Provider<LocationIconsLocalSource> locationIconsLocalSourceProvider) {
    this.logServiceProvider = logServiceProvider;
    this.factoryProvider = factoryProvider;
    this.locationIconsLocalSourceProvider = locationIconsLocalSourceProvider;
  }

  public static MembersInjector<LocationFragment> create(
      Provider<LogService> logServiceProvider, Provider<ViewModelFactory> factoryProvider,
      Provider<LocationIconsLocalSource> locationIconsLocalSourceProvider) {
    return new LocationFragment_MembersInjector(
        logServiceProvider, factoryProvider, locationIconsLocalSourceProvider);
  }

  /**
   * Fields are filled in a fixed order, logging service first, then factory, then icon source,
   * with each get made just before its own write; if one provider throws, the fields after it stay
   * unset.
   */
  @Override
  public void injectMembers(LocationFragment instance) {
    injectLogService(instance, logServiceProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectLocationIconsLocalSource(instance, locationIconsLocalSourceProvider.get());
  }

  /**
   * Writes the field directly, so LocationFragment must keep it visible to this package; a private
   * field would not compile here.
   */
  public static void injectLogService(LocationFragment instance, LogService logService) {
    instance.logService = logService;
  }

  public static void injectFactory(LocationFragment instance, ViewModelFactory factory) {
    instance.factory = factory;
  }

  public static void injectLocationIconsLocalSource(LocationFragment instance,
      LocationIconsLocalSource locationIconsLocalSource) {
    instance.locationIconsLocalSource = locationIconsLocalSource;
  }
}
