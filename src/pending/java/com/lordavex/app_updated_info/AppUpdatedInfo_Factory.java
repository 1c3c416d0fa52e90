package com.lordavex.app_updated_info;

import android.content.Context;

import hh.a_2;

import app.config.ConfigStore;

import uf.c;

public final class AppUpdatedInfo_Factory implements c {
  private final a_2 appContextProvider;

  private final a_2 settingRepositoryProvider;

  public AppUpdatedInfo_Factory(a_2 appContextProvider,
      a_2 settingRepositoryProvider) {
    this.appContextProvider = appContextProvider;
    this.settingRepositoryProvider = settingRepositoryProvider;
  }

  @Override
  public AppUpdatedInfo get() {
    // The settings supplier's result is cast to ConfigStore. Both casts are checked only when
    // get() runs, so a mismatched binding shows up here.
    return newInstance((Context) appContextProvider.get(), (ConfigStore) settingRepositoryProvider.get());
  }

  public static AppUpdatedInfo_Factory create(a_2 appContextProvider,
      a_2 settingRepositoryProvider) {
    return new AppUpdatedInfo_Factory(appContextProvider, settingRepositoryProvider);
  }

  /**
   * Every call constructs a new AppUpdatedInfo. Neither argument is kept by the factory.
   */
  public static AppUpdatedInfo newInstance(Context appContext, ConfigStore settingRepository) {
    return new AppUpdatedInfo(appContext, settingRepository);
  }
}
