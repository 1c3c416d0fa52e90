/*
 * Builds DefaultTimePackagePlansSource objects for dependency injection. It takes a Gson, a
 * LogService, a ConfigStore and a BuildInfo from the held providers and passes them to the
 * constructor in that order. The static create and newInstance methods let callers either wrap
 * providers or pass ready values.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.remotesource;

import com.google.gson.Gson;
import com.lordavex.common.app_sp_int.BuildInfo;
import com.lordavex.logger.api.LogService;

import app.config.ConfigStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DefaultTimePackagePlansSource_Factory implements Factory<DefaultTimePackagePlansSource> {
  private final Provider<Gson> gsonProvider;

  private final Provider<LogService> logServiceProvider;

  /**
   * The ConfigStore provider is kept under the name settingsRepositoryProvider and becomes the
   * third constructor argument.
   */
  private final Provider<ConfigStore> settingsRepositoryProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  public DefaultTimePackagePlansSource_Factory(Provider<Gson> gsonProvider,
      Provider<LogService> logServiceProvider, Provider<ConfigStore> settingsRepositoryProvider,
      Provider<BuildInfo> buildInfoProvider) {
    this.gsonProvider = gsonProvider;
    this.logServiceProvider = logServiceProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public DefaultTimePackagePlansSource get() {
    // Each call resolves all four providers again and returns a new source. If a provider throws,
    // the constructor is never reached.
    return newInstance(gsonProvider.get(), logServiceProvider.get(), settingsRepositoryProvider.get(), buildInfoProvider.get());
  }

  public static DefaultTimePackagePlansSource_Factory create(Provider<Gson> gsonProvider,
      Provider<LogService> logServiceProvider, Provider<ConfigStore> settingsRepositoryProvider,
      Provider<BuildInfo> buildInfoProvider) {
    return new DefaultTimePackagePlansSource_Factory(gsonProvider, logServiceProvider, settingsRepositoryProvider, buildInfoProvider);
  }

  /**
   * Builds the source straight from ready dependencies, with no providers involved.
   */
  public static DefaultTimePackagePlansSource newInstance(Gson gson, LogService logService,
      ConfigStore settingsRepository, BuildInfo buildInfo) {
    return new DefaultTimePackagePlansSource(gson, logService, settingsRepository, buildInfo);
  }
}
