/*
 * Creates LocationRepository objects from four provided dependencies: the web service, the
 * Location and server DAOs, and the app executors. get() asks each provider for a value in
 * constructor order and passes the results to newInstance. create wraps the providers in a new
 * factory.
 */
package com.lordavex.fast.simplevpnpro.repositories;

import com.lordavex.common.AppExecutors;
import com.lordavex.fast.simplevpnpro.core.settings.ServerDao;
import com.lordavex.fast.simplevpnpro.dao.LocationDao;
import com.lordavex.fast.simplevpnpro.services.Webservice;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new LocationRepository on every get(); the graph keeps one per activity component.
 */
public final class LocationRepository_Factory implements Factory<LocationRepository> {
  /**
   * These four providers are stored as given. Whether their values are shared between repositories
   * depends on how the providers were built.
   */
  private final Provider<Webservice> webserviceProvider;

  private final Provider<LocationDao> locationDaoProvider;

  private final Provider<ServerDao> serverDaoProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public LocationRepository_Factory(Provider<Webservice> webserviceProvider,
      Provider<LocationDao> locationDaoProvider, Provider<ServerDao> serverDaoProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.webserviceProvider = webserviceProvider;
    this.locationDaoProvider = locationDaoProvider;
    this.serverDaoProvider = serverDaoProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public LocationRepository get() {
    // Calls every provider once per get(), in the order the constructor takes the arguments.
    return newInstance(webserviceProvider.get(), locationDaoProvider.get(), serverDaoProvider.get(),
        appExecutorsProvider.get());
  }

  public static LocationRepository_Factory create(Provider<Webservice> webserviceProvider,
      Provider<LocationDao> locationDaoProvider, Provider<ServerDao> serverDaoProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    // Returns a new factory on every call, unlike a shared-instance factory.
    return new LocationRepository_Factory(webserviceProvider, locationDaoProvider, serverDaoProvider,
        appExecutorsProvider);
  }

  public static LocationRepository newInstance(Webservice webservice, LocationDao locationDao,
      ServerDao serverDao, AppExecutors appExecutors) {
    // Builds one repository from ready values, with no provider involved.
    return new LocationRepository(webservice, locationDao, serverDao, appExecutors);
  }
}
