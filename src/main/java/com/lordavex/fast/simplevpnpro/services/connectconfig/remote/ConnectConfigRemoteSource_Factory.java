/*
 * Supplies ConnectConfigRemoteSource instances to Dagger. The factory holds providers for a
 * RetrofitFabric and a LogService, and each get() takes one value from each provider and passes
 * both to the constructor.
 */
package com.lordavex.fast.simplevpnpro.services.connectconfig.remote;

import com.lordavex.logger.api.LogService;
import com.lordavex.retrofit_fabric.RetrofitFabric;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectConfigRemoteSource_Factory implements Factory<ConnectConfigRemoteSource> {
  private final Provider<RetrofitFabric> fabricProvider;

  private final Provider<LogService> logServiceProvider;

  public ConnectConfigRemoteSource_Factory(Provider<RetrofitFabric> fabricProvider,
      Provider<LogService> logServiceProvider) {
    this.fabricProvider = fabricProvider;
    this.logServiceProvider = logServiceProvider;
  }

  @Override
  public ConnectConfigRemoteSource get() {
    // Both providers are queried every time get() runs, fabric first. Whether instances repeat
    // across calls depends on the providers, not on this factory.
    return newInstance(fabricProvider.get(), logServiceProvider.get());
  }

  public static ConnectConfigRemoteSource_Factory create(Provider<RetrofitFabric> fabricProvider,
      Provider<LogService> logServiceProvider) {
    return new ConnectConfigRemoteSource_Factory(fabricProvider, logServiceProvider);
  }

  public static ConnectConfigRemoteSource newInstance(RetrofitFabric fabric, LogService logService) {
    return new ConnectConfigRemoteSource(fabric, logService);
  }
}
