/*
 * A Dagger factory for ConnectConfigExternalSource. Each call to get asks the
 * ExternalLocationConfigDao provider for a DAO and hands it to newInstance, which calls the
 * constructor.
 */
package com.lordavex.fast.simplevpnpro.services.connectconfig.external;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectConfigExternalSource_Factory implements Factory<ConnectConfigExternalSource> {
  private final Provider<ExternalLocationConfigDao> daoProvider;

  public ConnectConfigExternalSource_Factory(Provider<ExternalLocationConfigDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public ConnectConfigExternalSource get() {
    return newInstance(daoProvider.get());
  }

  /**
   * Only stores the provider; nothing is resolved until get runs.
   */
  public static ConnectConfigExternalSource_Factory create(Provider<ExternalLocationConfigDao> daoProvider) {
    return new ConnectConfigExternalSource_Factory(daoProvider);
  }

  public static ConnectConfigExternalSource newInstance(ExternalLocationConfigDao dao) {
    return new ConnectConfigExternalSource(dao);
  }
}
