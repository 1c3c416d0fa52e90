/*
 * Builds DiscountsRepository objects on demand from three stored providers: get() asks the remote
 * config, settings and Gson providers for a value each time it is called and hands the results to
 * newInstance, which calls the constructor.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.discounts;

import javax.inject.Provider;

import com.google.gson.Gson;
import com.lordavex.fast.simplevpnpro.core.remoteconfig.RemoteConfigRepository;
import com.lordavex.fast.simplevpnpro.core.settings.SettingRepository;

public final class DiscountsRepository_Factory implements Provider {
  private final Provider remoteConfigRepositoryProvider;

  private final Provider settingRepositoryProvider;

  private final Provider gsonProvider;

  /**
   * The providers are only stored here and none is called until get(), so building this factory
   * needs no dependency to exist yet.
   */
  public DiscountsRepository_Factory(Provider remoteConfigRepositoryProvider,
      Provider settingRepositoryProvider, Provider gsonProvider) {
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.settingRepositoryProvider = settingRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public DiscountsRepository get() {
    return newInstance((RemoteConfigRepository) remoteConfigRepositoryProvider.get(),
        (SettingRepository) settingRepositoryProvider.get(), (Gson) gsonProvider.get());
  }

  public static DiscountsRepository_Factory create(
      Provider remoteConfigRepositoryProvider,
      Provider settingRepositoryProvider, Provider gsonProvider) {
    return new DiscountsRepository_Factory(remoteConfigRepositoryProvider, settingRepositoryProvider, gsonProvider);
  }

  /**
   * Lets a caller that already holds all three dependencies build the repository directly, with no
   * provider lookups.
   */
  public static DiscountsRepository newInstance(RemoteConfigRepository remoteConfigRepository,
      SettingRepository settingRepository, Gson gson) {
    return new DiscountsRepository(remoteConfigRepository, settingRepository, gson);
  }
}
