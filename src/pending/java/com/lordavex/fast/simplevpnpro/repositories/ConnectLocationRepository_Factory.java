/*
 * Builds a ConnectLocationRepository around a Webservice: get() resolves the webservice from its
 * provider and passes it to newInstance, which calls the constructor. Nothing is cached, so each
 * get() yields a new repository.
 */
package com.lordavex.fast.simplevpnpro.repositories;

import com.lordavex.fast.simplevpnpro.services.Webservice;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ConnectLocationRepository_Factory implements Factory<ConnectLocationRepository> {
  private final Provider<Webservice> webserviceProvider;

  public ConnectLocationRepository_Factory(Provider<Webservice> webserviceProvider) {
    this.webserviceProvider = webserviceProvider;
  }

  @Override
  public ConnectLocationRepository get() {
    return newInstance(webserviceProvider.get());
  }

  public static ConnectLocationRepository_Factory create(
      Provider<Webservice> webserviceProvider) {
    return new ConnectLocationRepository_Factory(webserviceProvider);
  }

  public static ConnectLocationRepository newInstance(Webservice webservice) {
    // The webservice is passed through unchecked, so a null reaches the constructor as given.
    return new ConnectLocationRepository(webservice);
  }
}
