/*
 * Builds AdsServiceCAS objects from nine a_2 sources held at construction. Each get() call asks
 * every source for its value in constructor-parameter order and casts it to the type the
 * AdsServiceCAS constructor expects. It then passes the values through newInstance, so every call
 * returns a new AdsServiceCAS. create is a static wrapper around the constructor, and newInstance
 * lets callers supply values directly.
 */
package com.lordavex.fast.simplevpnpro.services.ads.casmediation;

import M8.a_2;

import N.n_2;

import android.content.Context;

import com.lordavex.fast.simplevpnpro.core.logger.LogService;
import com.lordavex.fast.simplevpnpro.services.ads.AdEnableRepository;
import com.lordavex.fast.simplevpnpro.services.ads.adsconfig.AdsConfigRepository;
import com.lordavex.fast.simplevpnpro.services.adscontroller.AdsDisableController;

import pa.A_2;
import pa.w_2;

public final class AdsServiceCAS_Factory implements a_2 {
  private final a_2 contextProvider;

  private final a_2 logServiceProvider;

  private final a_2 supervisorScopeProvider;

  private final a_2 adsDisableControllerProvider;

  /**
   * ioDispatcher and mainDispatcher share the type w_2, so only their position tells them apart.
   * Swapping these two sources still compiles but gives the service the wrong dispatcher.
   */
  private final a_2 ioDispatcherProvider;

  private final a_2 mainDispatcherProvider;

  private final a_2 adsConfigRepositoryProvider;

  private final a_2 managerProvider;

  private final a_2 adEnableRepositoryProvider;

  public AdsServiceCAS_Factory(a_2 contextProvider,
      a_2 logServiceProvider, a_2 supervisorScopeProvider,
      a_2 adsDisableControllerProvider,
      a_2 ioDispatcherProvider, a_2 mainDispatcherProvider,
      a_2 adsConfigRepositoryProvider, a_2 managerProvider,
      a_2 adEnableRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.logServiceProvider = logServiceProvider;
    this.supervisorScopeProvider = supervisorScopeProvider;
    this.adsDisableControllerProvider = adsDisableControllerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.adsConfigRepositoryProvider = adsConfigRepositoryProvider;
    this.managerProvider = managerProvider;
    this.adEnableRepositoryProvider = adEnableRepositoryProvider;
  }

  @Override
  public AdsServiceCAS get() {
    // Argument order must match newInstance exactly: the fifth source feeds ioDispatcher and the
    // sixth feeds mainDispatcher. Each result is cast, so a source that yields another type throws
    // ClassCastException here before any AdsServiceCAS is built.
    return newInstance((Context) contextProvider.get(), (LogService) logServiceProvider.get(), (A_2) supervisorScopeProvider.get(), (AdsDisableController) adsDisableControllerProvider.get(), (w_2) ioDispatcherProvider.get(), (w_2) mainDispatcherProvider.get(), (AdsConfigRepository) adsConfigRepositoryProvider.get(), (n_2) managerProvider.get(), (AdEnableRepository) adEnableRepositoryProvider.get());
  }

  public static AdsServiceCAS_Factory create(a_2 contextProvider,
      a_2 logServiceProvider, a_2 supervisorScopeProvider,
      a_2 adsDisableControllerProvider,
      a_2 ioDispatcherProvider, a_2 mainDispatcherProvider,
      a_2 adsConfigRepositoryProvider, a_2 managerProvider,
      a_2 adEnableRepositoryProvider) {
    return new AdsServiceCAS_Factory(contextProvider, logServiceProvider, supervisorScopeProvider, adsDisableControllerProvider, ioDispatcherProvider, mainDispatcherProvider, adsConfigRepositoryProvider, managerProvider, adEnableRepositoryProvider);
  }

  /**
   * Forwards already resolved values, unchanged and in the same order, to the AdsServiceCAS
   * constructor, so it needs none of the stored sources.
   */
  public static AdsServiceCAS newInstance(Context context, LogService logService,
      A_2 supervisorScope, AdsDisableController adsDisableController,
      w_2 ioDispatcher, w_2 mainDispatcher,
      AdsConfigRepository adsConfigRepository, n_2 manager,
      AdEnableRepository adEnableRepository) {
    return new AdsServiceCAS(context, logService, supervisorScope, adsDisableController, ioDispatcher, mainDispatcher, adsConfigRepository, manager, adEnableRepository);
  }
}
