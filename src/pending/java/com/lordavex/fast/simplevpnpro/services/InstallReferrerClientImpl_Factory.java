package com.lordavex.fast.simplevpnpro.services;

import android.content.Context;

import app.config.ConfigStore;

import com.lordavex.logger.api.LogService;

import hh.a_2;

import qk.c0_2;
import qk.y_2;

import uf.c;

/**
 * Each get() constructs a new InstallReferrerClientImpl. The value from appContextProvider is
 * passed in as its Context.
 */
public final class InstallReferrerClientImpl_Factory implements c {
  private final a_2 settingRepositoryProvider;

  private final a_2 logServiceProvider;

  private final a_2 appContextProvider;

  private final a_2 coroutineScopeProvider;

  private final a_2 ioDispatcherProvider;

  public InstallReferrerClientImpl_Factory(a_2 settingRepositoryProvider,
      a_2 logServiceProvider, a_2 appContextProvider,
      a_2 coroutineScopeProvider,
      a_2 ioDispatcherProvider) {
    this.settingRepositoryProvider = settingRepositoryProvider;
    this.logServiceProvider = logServiceProvider;
    this.appContextProvider = appContextProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public InstallReferrerClientImpl get() {
    return newInstance((ConfigStore) settingRepositoryProvider.get(), (LogService) logServiceProvider.get(), (Context) appContextProvider.get(), (c0_2) coroutineScopeProvider.get(), (y_2) ioDispatcherProvider.get());
  }

  public static InstallReferrerClientImpl_Factory create(
      a_2 settingRepositoryProvider, a_2 logServiceProvider,
      a_2 appContextProvider, a_2 coroutineScopeProvider,
      a_2 ioDispatcherProvider) {
    return new InstallReferrerClientImpl_Factory(settingRepositoryProvider, logServiceProvider, appContextProvider, coroutineScopeProvider, ioDispatcherProvider);
  }

  /**
   * Parameter order is config store, log service, context, scope, io dispatcher. The only y_2 is
   * the io dispatcher, and the ConfigStore arrives through settingRepositoryProvider.
   */
  public static InstallReferrerClientImpl newInstance(ConfigStore settingRepository,
      LogService logService, Context appContext, c0_2 coroutineScope,
      y_2 ioDispatcher) {
    return new InstallReferrerClientImpl(settingRepository, logService, appContext, coroutineScope, ioDispatcher);
  }
}
