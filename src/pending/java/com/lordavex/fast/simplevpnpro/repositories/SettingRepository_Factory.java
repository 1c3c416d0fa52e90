/*
 * Creates a SettingRepository from a SettingDao, an AppExecutors, a CoroutineScope and a
 * preferences DataStore. One provider is held per dependency. get() resolves all four in turn and
 * forwards them to newInstance, which invokes the constructor. Nothing is cached, so each get()
 * returns a fresh repository.
 */
package com.lordavex.fast.simplevpnpro.repositories;

import com.lordavex.common.AppExecutors;
import com.lordavex.fast.simplevpnpro.dao.SettingDao;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import androidx.datastore.core.DataStore;

import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;

public final class SettingRepository_Factory implements Factory<SettingRepository> {
  private final Provider<SettingDao> settingDaoProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<DataStore<Preferences>> preferencesDataStoreProvider;

  /**
   * Parameter order follows the SettingRepository constructor that newInstance calls. A change to
   * that constructor needs matching edits to the fields, this constructor, create and newInstance.
   */
  public SettingRepository_Factory(Provider<SettingDao> settingDaoProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<DataStore<Preferences>> preferencesDataStoreProvider) {
    this.settingDaoProvider = settingDaoProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.preferencesDataStoreProvider = preferencesDataStoreProvider;
  }

  @Override
  public SettingRepository get() {
    // Providers are resolved from left to right. If one throws, the later ones are not asked and
    // no repository is built.
    return newInstance(settingDaoProvider.get(), appExecutorsProvider.get(), coroutineScopeProvider.get(), preferencesDataStoreProvider.get());
  }

  public static SettingRepository_Factory create(Provider<SettingDao> settingDaoProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<DataStore<Preferences>> preferencesDataStoreProvider) {
    return new SettingRepository_Factory(settingDaoProvider, appExecutorsProvider, coroutineScopeProvider, preferencesDataStoreProvider);
  }

  public static SettingRepository newInstance(SettingDao settingDao, AppExecutors appExecutors,
      CoroutineScope coroutineScope,
      DataStore<Preferences> preferencesDataStore) {
    // No null checks are made here, so each argument goes to the constructor exactly as received.
    return new SettingRepository(settingDao, appExecutors, coroutineScope, preferencesDataStore);
  }
}
