package com.lordavex.appinfo.impl;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.lordavex.common.app_sp_int.BuildInfo;
import com.lordavex.premium_status.PremiumStatusRepository;

import hh.a_2;

import qk.c0_2;
import qk.y_2;

import app.config.ConfigStore;

import uf.c;

/**
 * Holds seven suppliers and queries all of them, in constructor order, on every get(). The result
 * is always a new AppInfoRepositoryImpl.
 */
public final class AppInfoRepositoryImpl_Factory implements c {
  private final a_2 contextProvider;

  private final a_2 preferencesDataStoreProvider;

  private final a_2 settingsRepoProvider;

  private final a_2 premiumRepoProvider;

  private final a_2 coroutineScopeProvider;

  private final a_2 ioDispatcherProvider;

  private final a_2 buildInfoProvider;

  public AppInfoRepositoryImpl_Factory(a_2 contextProvider,
      a_2 preferencesDataStoreProvider,
      a_2 settingsRepoProvider,
      a_2 premiumRepoProvider,
      a_2 coroutineScopeProvider,
      a_2 ioDispatcherProvider, a_2 buildInfoProvider) {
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
    // The DataStore cast checks only the raw type. A store with a different element type is not
    // caught here, even though newInstance declares DataStore<Preferences>.
    return newInstance(
        (Context) contextProvider.get(),
        (DataStore) preferencesDataStoreProvider.get(),
        (ConfigStore) settingsRepoProvider.get(),
        (PremiumStatusRepository) premiumRepoProvider.get(),
        (c0_2) coroutineScopeProvider.get(),
        (y_2) ioDispatcherProvider.get(),
        (BuildInfo) buildInfoProvider.get());
  }

  public static AppInfoRepositoryImpl_Factory create(a_2 contextProvider,
      a_2 preferencesDataStoreProvider,
      a_2 settingsRepoProvider,
      a_2 premiumRepoProvider,
      a_2 coroutineScopeProvider,
      a_2 ioDispatcherProvider, a_2 buildInfoProvider) {
    return new AppInfoRepositoryImpl_Factory(contextProvider, preferencesDataStoreProvider, settingsRepoProvider, premiumRepoProvider, coroutineScopeProvider, ioDispatcherProvider, buildInfoProvider);
  }

  /**
   * Arguments are passed by position, so this order has to match both the constructor's suppliers
   * and AppInfoRepositoryImpl's constructor.
   */
  public static AppInfoRepositoryImpl newInstance(Context context,
      DataStore<Preferences> preferencesDataStore, ConfigStore settingsRepo,
      PremiumStatusRepository premiumRepo, c0_2 coroutineScope,
      y_2 ioDispatcher, BuildInfo buildInfo) {
    return new AppInfoRepositoryImpl(context, preferencesDataStore, settingsRepo, premiumRepo, coroutineScope, ioDispatcher, buildInfo);
  }
}
