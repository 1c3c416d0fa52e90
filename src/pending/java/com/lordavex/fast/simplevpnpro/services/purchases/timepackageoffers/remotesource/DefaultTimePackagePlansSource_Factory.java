package com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.remotesource;

import com.google.gson.Gson;
import com.lordavex.common.app_sp_int.BuildInfo;
import com.lordavex.logger.api.LogService;

import app.config.ConfigStore;

import provider.Provider2;

import factory.Factory;

/**
 * Builds a DefaultTimePackagePlansSource from four providers. Nothing is cached here, so each
 * get() returns a new source.
 */
public final class DefaultTimePackagePlansSource_Factory implements Factory<DefaultTimePackagePlansSource> {
  private final Provider2<Gson> gsonProvider;

  private final Provider2<LogService> logServiceProvider;

  private final Provider2<ConfigStore> settingsRepositoryProvider;

  private final Provider2<BuildInfo> buildInfoProvider;

  public DefaultTimePackagePlansSource_Factory(Provider2<Gson> gsonProvider,
      Provider2<LogService> logServiceProvider, Provider2<ConfigStore> settingsRepositoryProvider,
      Provider2<BuildInfo> buildInfoProvider) {
    this.gsonProvider = gsonProvider;
    this.logServiceProvider = logServiceProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public DefaultTimePackagePlansSource get() {
    // Every call resolves all four providers again. Whether the dependencies are shared depends
    // only on how those providers are scoped.
    return newInstance(gsonProvider.get(), logServiceProvider.get(), settingsRepositoryProvider.get(), buildInfoProvider.get());
  }

  public static DefaultTimePackagePlansSource_Factory create(Provider2<Gson> gsonProvider,
      Provider2<LogService> logServiceProvider, Provider2<ConfigStore> settingsRepositoryProvider,
      Provider2<BuildInfo> buildInfoProvider) {
    return new DefaultTimePackagePlansSource_Factory(gsonProvider, logServiceProvider, settingsRepositoryProvider, buildInfoProvider);
  }

  /**
   * Constructs the source directly, without providers, for callers that already hold the four
   * dependencies.
   */
  public static DefaultTimePackagePlansSource newInstance(Gson gson, LogService logService,
      ConfigStore settingsRepository, BuildInfo buildInfo) {
    return new DefaultTimePackagePlansSource(gson, logService, settingsRepository, buildInfo);
  }
}
