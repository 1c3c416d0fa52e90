/*
 * Constructs a ConfigRepository from eight dependencies: three DAOs, an AppExecutors, an ads
 * service, a log service, a coroutine scope and a preferences DataStore. One provider is stored
 * per dependency. On each get(), all eight are resolved and passed to newInstance, which calls the
 * constructor directly. newInstance also lets code that already holds the dependencies build a
 * repository without providers.
 */
package com.lordavex.fast.simplevpnpro.repositories;

import com.lordavex.common.AppExecutors;
import com.lordavex.fast.simplevpnpro.dao.ConfigDao;
import com.lordavex.fast.simplevpnpro.dao.FeatureToggleDao;
import com.lordavex.fast.simplevpnpro.dao.SubscriptionDao;
import com.lordavex.fast.simplevpnpro.services.LogService;
import com.lordavex.fast.simplevpnpro.services.ads.AdsService;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import androidx.datastore.core.DataStore;

import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;

public final class ConfigRepository_Factory implements Factory<ConfigRepository> {
  private final Provider<ConfigDao> configDaoProvider;

  private final Provider<SubscriptionDao> subscriptionDaoProvider;

  private final Provider<FeatureToggleDao> featureToggleDaoProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<AdsService> adsServiceProvider;

  private final Provider<LogService> logServiceProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<DataStore<Preferences>> preferencesDataStoreProvider;

  /**
   * The parameter order mirrors the ConfigRepository constructor. Adding or removing a constructor
   * parameter there needs a matching field, constructor argument, create argument and newInstance
   * argument here.
   */
  public ConfigRepository_Factory(Provider<ConfigDao> configDaoProvider,
      Provider<SubscriptionDao> subscriptionDaoProvider,
      Provider<FeatureToggleDao> featureToggleDaoProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<AdsService> adsServiceProvider,
      Provider<LogService> logServiceProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<DataStore<Preferences>> preferencesDataStoreProvider) {
    this.configDaoProvider = configDaoProvider;
    this.subscriptionDaoProvider = subscriptionDaoProvider;
    this.featureToggleDaoProvider = featureToggleDaoProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.adsServiceProvider = adsServiceProvider;
    this.logServiceProvider = logServiceProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.preferencesDataStoreProvider = preferencesDataStoreProvider;
  }

  @Override
  public ConfigRepository get() {
    // Every provider is asked on every call, in the listed order, and a new ConfigRepository is
    // built each time. Whether a dependency instance is reused depends on that dependency's own
    // provider. If an earlier provider throws, the later ones are never asked.
    return newInstance(configDaoProvider.get(), subscriptionDaoProvider.get(), featureToggleDaoProvider.get(), appExecutorsProvider.get(), adsServiceProvider.get(), logServiceProvider.get(), coroutineScopeProvider.get(), preferencesDataStoreProvider.get());
  }

  public static ConfigRepository_Factory create(Provider<ConfigDao> configDaoProvider,
      Provider<SubscriptionDao> subscriptionDaoProvider,
      Provider<FeatureToggleDao> featureToggleDaoProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<AdsService> adsServiceProvider,
      Provider<LogService> logServiceProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<DataStore<Preferences>> preferencesDataStoreProvider) {
    // create only forwards to the constructor, so both ways of building the factory give the same
    // result.
    return new ConfigRepository_Factory(configDaoProvider, subscriptionDaoProvider, featureToggleDaoProvider, appExecutorsProvider, adsServiceProvider, logServiceProvider, coroutineScopeProvider, preferencesDataStoreProvider);
  }

  public static ConfigRepository newInstance(ConfigDao configDao,
      SubscriptionDao subscriptionDao, FeatureToggleDao featureToggleDao,
      AppExecutors appExecutors, AdsService adsService, LogService logService,
      CoroutineScope coroutineScope,
      DataStore<Preferences> preferencesDataStore) {
    // newInstance makes no null checks, unlike the module helpers in this package, so whatever
    // values are given reach the constructor unchanged.
    return new ConfigRepository(configDao, subscriptionDao, featureToggleDao, appExecutors, adsService, logService, coroutineScope, preferencesDataStore);
  }
}
