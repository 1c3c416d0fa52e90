/*
 * Supplies AppInfoRepositoryImpl objects. On every get, each of the seven Providers is read once,
 * in field order. Each value is cast to the type of the matching constructor parameter and passed
 * to newInstance, which builds a new repository each time. None of the dependencies is held by the
 * factory itself.
 */
package com.lordavex.appinfo.impl;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.lordavex.common.app_sp_int.BuildInfo;
import com.lordavex.premium_status.PremiumStatusRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;

import app.config.ConfigStore;

import dagger.internal.Factory;

public final class AppInfoRepositoryImpl_Factory implements Factory {
  private final Provider contextProvider;

  /**
   * get casts this value only to the raw DataStore type, so its element type is not checked here.
   * A store holding something other than Preferences would still reach the constructor, which
   * declares DataStore<Preferences>.
   */
  private final Provider preferencesDataStoreProvider;

  private final Provider settingsRepoProvider;

  private final Provider premiumRepoProvider;

  private final Provider coroutineScopeProvider;

  private final Provider ioDispatcherProvider;

  private final Provider buildInfoProvider;

  /**
   * Only stores the Providers. None of them is queried until get runs.
   */
  public AppInfoRepositoryImpl_Factory(Provider contextProvider,
      Provider preferencesDataStoreProvider,
      Provider settingsRepoProvider,
      Provider premiumRepoProvider,
      Provider coroutineScopeProvider,
      Provider ioDispatcherProvider, Provider buildInfoProvider) {
    this.contextProvider = contextProvider;
    this.preferencesDataStoreProvider = preferencesDataStoreProvider;
    this.settingsRepoProvider = settingsRepoProvider;
    this.premiumRepoProvider = premiumRepoProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public AppInfoRepositoryImpl get() {
    // These arguments must line up with the parameters of newInstance: context, preferences store,
    // ConfigStore, premium repository, scope, io dispatcher, then build info.
    return newInstance(
        (Context) contextProvider.get(),
        (DataStore) preferencesDataStoreProvider.get(),
        (ConfigStore) settingsRepoProvider.get(),
        (PremiumStatusRepository) premiumRepoProvider.get(),
        (CoroutineScope) coroutineScopeProvider.get(),
        (CoroutineDispatcher) ioDispatcherProvider.get(),
        (BuildInfo) buildInfoProvider.get());
  }

  public static AppInfoRepositoryImpl_Factory create(Provider contextProvider,
      Provider preferencesDataStoreProvider,
      Provider settingsRepoProvider,
      Provider premiumRepoProvider,
      Provider coroutineScopeProvider,
      Provider ioDispatcherProvider, Provider buildInfoProvider) {
    return new AppInfoRepositoryImpl_Factory(contextProvider, preferencesDataStoreProvider, settingsRepoProvider, premiumRepoProvider, coroutineScopeProvider, ioDispatcherProvider, buildInfoProvider);
  }

  public static AppInfoRepositoryImpl newInstance(Context context,
      DataStore<Preferences> preferencesDataStore, ConfigStore settingsRepo,
      PremiumStatusRepository premiumRepo, CoroutineScope coroutineScope,
      CoroutineDispatcher ioDispatcher, BuildInfo buildInfo) {
    // Hands the arguments to the AppInfoRepositoryImpl constructor unchanged and in the same
    // order.
    return new AppInfoRepositoryImpl(context, preferencesDataStore, settingsRepo, premiumRepo, coroutineScope, ioDispatcher, buildInfo);
  }
}
