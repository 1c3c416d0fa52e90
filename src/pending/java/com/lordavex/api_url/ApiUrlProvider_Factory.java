package com.lordavex.api_url;

import com.google.gson.Gson;
import com.lordavex.common.app_sp_int.BaseServiceMediator;
import com.lordavex.common.app_sp_int.BuildInfo;
import com.lordavex.common.app_sp_int.GlobalConstMediator;
import com.lordavex.premium_status.PremiumStatusRepository;
import com.lordavex.remote_config.api.RemoteConfigRepository;

import hh.a_2;

import qk.c0_2;
import qk.y_2;

import uf.c;

/**
 * Builds an ApiUrlProvider from nine suppliers. None of them is called until get() runs, and every
 * call to get() returns a new instance.
 */
public final class ApiUrlProvider_Factory implements c {
  private final a_2 configRepoProvider;

  private final a_2 premiumRepoProvider;

  private final a_2 selectorProvider;

  private final a_2 coroutineScopeProvider;

  private final a_2 ioDispatcherProvider;

  private final a_2 gsonProvider;

  private final a_2 globalConstMediatorProvider;

  private final a_2 baseServiceProvider;

  private final a_2 buildInfoProvider;

  public ApiUrlProvider_Factory(a_2 configRepoProvider,
      a_2 premiumRepoProvider, a_2 selectorProvider,
      a_2 coroutineScopeProvider,
      a_2 ioDispatcherProvider, a_2 gsonProvider,
      a_2 globalConstMediatorProvider,
      a_2 baseServiceProvider, a_2 buildInfoProvider) {
    this.configRepoProvider = configRepoProvider;
    this.premiumRepoProvider = premiumRepoProvider;
    this.selectorProvider = selectorProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.gsonProvider = gsonProvider;
    this.globalConstMediatorProvider = globalConstMediatorProvider;
    this.baseServiceProvider = baseServiceProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public ApiUrlProvider get() {
    // Java evaluates arguments left to right, so the suppliers are queried in constructor order.
    // Each cast is checked only at this point, so a supplier bound to the wrong type throws
    // ClassCastException here rather than in create().
    return newInstance((RemoteConfigRepository) configRepoProvider.get(), (PremiumStatusRepository) premiumRepoProvider.get(), (DSelector) selectorProvider.get(), (c0_2) coroutineScopeProvider.get(), (y_2) ioDispatcherProvider.get(), (Gson) gsonProvider.get(), (GlobalConstMediator) globalConstMediatorProvider.get(), (BaseServiceMediator) baseServiceProvider.get(), (BuildInfo) buildInfoProvider.get());
  }

  /**
   * Only stores the suppliers and calls none of them, so a bad binding is not noticed until the
   * first get().
   */
  public static ApiUrlProvider_Factory create(a_2 configRepoProvider,
      a_2 premiumRepoProvider, a_2 selectorProvider,
      a_2 coroutineScopeProvider,
      a_2 ioDispatcherProvider, a_2 gsonProvider,
      a_2 globalConstMediatorProvider,
      a_2 baseServiceProvider, a_2 buildInfoProvider) {
    return new ApiUrlProvider_Factory(configRepoProvider, premiumRepoProvider, selectorProvider, coroutineScopeProvider, ioDispatcherProvider, gsonProvider, globalConstMediatorProvider, baseServiceProvider, buildInfoProvider);
  }

  /**
   * Arguments are passed by position, so this parameter list has to stay in step with
   * ApiUrlProvider's constructor.
   */
  public static ApiUrlProvider newInstance(RemoteConfigRepository configRepo,
      PremiumStatusRepository premiumRepo, DSelector selector, c0_2 coroutineScope,
      y_2 ioDispatcher, Gson gson, GlobalConstMediator globalConstMediator,
      BaseServiceMediator baseService, BuildInfo buildInfo) {
    return new ApiUrlProvider(configRepo, premiumRepo, selector, coroutineScope, ioDispatcher, gson, globalConstMediator, baseService, buildInfo);
  }
}
