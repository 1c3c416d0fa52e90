/*
 * Builds DefaultSubscriptionOffersSource instances for Dagger by pulling one value from each of
 * seven stored providers and passing them, in a fixed order, to the source's constructor. The
 * providers are captured once, and every get() call asks each of them again, so whether
 * collaborators are shared or fresh depends on how each provider was bound. Two separate
 * ConfigStore providers are kept, one for each of the constructor's two ConfigStore parameters.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.remotesource;

import com.google.gson.Gson;
import com.lordavex.common.app_sp_int.BuildInfo;
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver;
import com.lordavex.logger.api.LogService;
import com.lordavex.premium_status.PremiumStatusRepository;

import app.config.ConfigStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DefaultSubscriptionOffersSource_Factory implements Factory<DefaultSubscriptionOffersSource> {
  private final Provider<UserFlowSaver> userFlowSaverProvider;

  /**
   * Holds the first of the two ConfigStore providers, which feeds the second constructor argument,
   * while settingsRepositoryProvider feeds the sixth. Swapping them would still compile but would
   * pass each value to the wrong parameter.
   */
  private final Provider<ConfigStore> settingsRepoProvider;

  private final Provider<PremiumStatusRepository> premiumStatusRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<LogService> logServiceProvider;

  private final Provider<ConfigStore> settingsRepositoryProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  public DefaultSubscriptionOffersSource_Factory(
      Provider<UserFlowSaver> userFlowSaverProvider,
      Provider<ConfigStore> settingsRepoProvider,
      Provider<PremiumStatusRepository> premiumStatusRepositoryProvider,
      Provider<Gson> gsonProvider,
      Provider<LogService> logServiceProvider,
      Provider<ConfigStore> settingsRepositoryProvider,
      Provider<BuildInfo> buildInfoProvider) {
    this.userFlowSaverProvider = userFlowSaverProvider;
    this.settingsRepoProvider = settingsRepoProvider;
    this.premiumStatusRepositoryProvider = premiumStatusRepositoryProvider;
    this.gsonProvider = gsonProvider;
    this.logServiceProvider = logServiceProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  /**
   * Static entry point used by the component wiring. It only stores the providers and calls get()
   * on none of them, so no dependency is created here.
   */
  public static DefaultSubscriptionOffersSource_Factory create(
      Provider<UserFlowSaver> userFlowSaverProvider,
      Provider<ConfigStore> settingsRepoProvider,
      Provider<PremiumStatusRepository> premiumStatusRepositoryProvider,
      Provider<Gson> gsonProvider,
      Provider<LogService> logServiceProvider,
      Provider<ConfigStore> settingsRepositoryProvider,
      Provider<BuildInfo> buildInfoProvider) {
    return new DefaultSubscriptionOffersSource_Factory(userFlowSaverProvider, settingsRepoProvider, premiumStatusRepositoryProvider, gsonProvider, logServiceProvider, settingsRepositoryProvider, buildInfoProvider);
  }

  /**
   * Builds the source from values that are already resolved, so code outside the provider graph
   * can construct it with the same argument order.
   */
  public static DefaultSubscriptionOffersSource newInstance(UserFlowSaver userFlowSaver,
      ConfigStore settingsRepo, PremiumStatusRepository premiumStatusRepository, Gson gson,
      LogService logService, ConfigStore settingsRepository, BuildInfo buildInfo) {
    return new DefaultSubscriptionOffersSource(userFlowSaver, settingsRepo, premiumStatusRepository, gson, logService, settingsRepository, buildInfo);
  }

  @Override
  public DefaultSubscriptionOffersSource get() {
    return newInstance(userFlowSaverProvider.get(), settingsRepoProvider.get(), premiumStatusRepositoryProvider.get(), gsonProvider.get(), logServiceProvider.get(), settingsRepositoryProvider.get(), buildInfoProvider.get());
  }
}
