/*
 * A Dagger factory for ConnectConfigLocalSource. get takes a LocationConfigDao from its provider
 * on every call, and newInstance passes that DAO to the constructor.
 */
package com.lordavex.fast.simplevpnpro.services.connectconfig.local;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectConfigLocalSource_Factory implements Factory<ConnectConfigLocalSource> {
  private final Provider<LocationConfigDao> daoProvider;

  public ConnectConfigLocalSource_Factory(Provider<LocationConfigDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public ConnectConfigLocalSource get() {
    return newInstance(daoProvider.get());
  }

  /**
   * Keeps the provider unresolved; the DAO is first requested inside get.
   */
  public static ConnectConfigLocalSource_Factory create(Provider<LocationConfigDao> daoProvider) {
    return new ConnectConfigLocalSource_Factory(daoProvider);
  }

  public static ConnectConfigLocalSource newInstance(LocationConfigDao dao) {
    return new ConnectConfigLocalSource(dao);
  }
}
