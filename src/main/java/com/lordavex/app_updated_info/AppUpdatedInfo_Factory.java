/*
 * Supplies AppUpdatedInfo objects. On every get, an Android Context and a ConfigStore are read
 * from their Providers and passed to newInstance, so each call builds a new AppUpdatedInfo.
 */
package com.lordavex.app_updated_info;

import android.content.Context;

import javax.inject.Provider;

import app.config.ConfigStore;

import dagger.internal.Factory;

public final class AppUpdatedInfo_Factory implements Factory {
  private final Provider appContextProvider;

  /**
   * The field is named for a setting repository, but get casts its value to ConfigStore, so
   * whatever it supplies must be a ConfigStore.
   */
  private final Provider settingRepositoryProvider;

  public AppUpdatedInfo_Factory(Provider appContextProvider,
      Provider settingRepositoryProvider) {
    this.appContextProvider = appContextProvider;
    this.settingRepositoryProvider = settingRepositoryProvider;
  }

  @Override
  public AppUpdatedInfo get() {
    return newInstance((Context) appContextProvider.get(), (ConfigStore) settingRepositoryProvider.get());
  }

  public static AppUpdatedInfo_Factory create(Provider appContextProvider,
      Provider settingRepositoryProvider) {
    return new AppUpdatedInfo_Factory(appContextProvider, settingRepositoryProvider);
  }

  public static AppUpdatedInfo newInstance(Context appContext, ConfigStore settingRepository) {
    return new AppUpdatedInfo(appContext, settingRepository);
  }
}
