/*
 * Builds AdsServiceCasAndYandex objects, each given an AdsServiceCAS, an AdsServiceYandex and an
 * AdsServiceCustom. Each object also receives config, disable-control, scope, dispatcher, job, log
 * and enable-state dependencies. Twelve a_2 sources are stored once. Each get() pulls one value
 * from every source, casts it and passes all twelve through newInstance to the constructor, so
 * each call yields a new object.
 */
package com.lordavex.fast.simplevpnpro.services.ads.casmediation;

import M8.a_2;

import c4.c_2;

import com.lordavex.fast.simplevpnpro.core.logger.LogService;
import com.lordavex.fast.simplevpnpro.services.ads.AdEnableRepository;
import com.lordavex.fast.simplevpnpro.services.ads.adsconfig.AdsConfigRepository;
import com.lordavex.fast.simplevpnpro.services.ads.custom.AdsServiceCustom;
import com.lordavex.fast.simplevpnpro.services.ads.yandexmediation.AdsServiceYandex;
import com.lordavex.fast.simplevpnpro.services.adscontroller.AdsDisableController;

import pa.A_2;
import pa.e0_2;
import pa.w_2;

public final class AdsServiceCasAndYandex_Factory implements a_2 {
  private final a_2 casServiceProvider;

  private final a_2 yandexServiceProvider;

  private final a_2 customServiceProvider;

  private final a_2 adsConfigRepositoryProvider;

  private final a_2 adsDisableControllerProvider;

  private final a_2 scopeProvider;

  /**
   * ioDispatcher and defaultDispatcher are both w_2 and are told apart only by position. The
   * seventh source feeds ioDispatcher and the eighth feeds defaultDispatcher, in both get() and
   * newInstance.
   */
  private final a_2 ioDispatcherProvider;

  private final a_2 defaultDispatcherProvider;

  private final a_2 completedJobProvider;

  private final a_2 logServiceProvider;

  private final a_2 fbProvider;

  private final a_2 adEnableRepositoryProvider;

  public AdsServiceCasAndYandex_Factory(a_2 casServiceProvider,
      a_2 yandexServiceProvider,
      a_2 customServiceProvider,
      a_2 adsConfigRepositoryProvider,
      a_2 adsDisableControllerProvider,
      a_2 scopeProvider, a_2 ioDispatcherProvider,
      a_2 defaultDispatcherProvider, a_2 completedJobProvider,
      a_2 logServiceProvider,
      a_2 fbProvider,
      a_2 adEnableRepositoryProvider) {
    this.casServiceProvider = casServiceProvider;
    this.yandexServiceProvider = yandexServiceProvider;
    this.customServiceProvider = customServiceProvider;
    this.adsConfigRepositoryProvider = adsConfigRepositoryProvider;
    this.adsDisableControllerProvider = adsDisableControllerProvider;
    this.scopeProvider = scopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.completedJobProvider = completedJobProvider;
    this.logServiceProvider = logServiceProvider;
    this.fbProvider = fbProvider;
    this.adEnableRepositoryProvider = adEnableRepositoryProvider;
  }

  @Override
  public AdsServiceCasAndYandex get() {
    // Sources are read in parameter order with one get() each, so every call makes twelve lookups
    // and keeps no value between calls. A source that yields a value of the wrong type throws
    // ClassCastException at its cast, before the constructor runs.
    return newInstance((AdsServiceCAS) casServiceProvider.get(), (AdsServiceYandex) yandexServiceProvider.get(), (AdsServiceCustom) customServiceProvider.get(), (AdsConfigRepository) adsConfigRepositoryProvider.get(), (AdsDisableController) adsDisableControllerProvider.get(), (A_2) scopeProvider.get(), (w_2) ioDispatcherProvider.get(), (w_2) defaultDispatcherProvider.get(), (e0_2) completedJobProvider.get(), (LogService) logServiceProvider.get(), (c_2) fbProvider.get(), (AdEnableRepository) adEnableRepositoryProvider.get());
  }

  /**
   * Static entry point that does the same as calling the constructor with the same twelve sources
   * in the same order.
   */
  public static AdsServiceCasAndYandex_Factory create(a_2 casServiceProvider,
      a_2 yandexServiceProvider,
      a_2 customServiceProvider,
      a_2 adsConfigRepositoryProvider,
      a_2 adsDisableControllerProvider,
      a_2 scopeProvider, a_2 ioDispatcherProvider,
      a_2 defaultDispatcherProvider, a_2 completedJobProvider,
      a_2 logServiceProvider,
      a_2 fbProvider,
      a_2 adEnableRepositoryProvider) {
    return new AdsServiceCasAndYandex_Factory(casServiceProvider, yandexServiceProvider, customServiceProvider, adsConfigRepositoryProvider, adsDisableControllerProvider, scopeProvider, ioDispatcherProvider, defaultDispatcherProvider, completedJobProvider, logServiceProvider, fbProvider, adEnableRepositoryProvider);
  }

  /**
   * Forwards its twelve arguments unchanged and in order to the AdsServiceCasAndYandex
   * constructor. Callers that already hold the three ad services and the other values can use it
   * without any sources.
   */
  public static AdsServiceCasAndYandex newInstance(AdsServiceCAS casService,
      AdsServiceYandex yandexService, AdsServiceCustom customService,
      AdsConfigRepository adsConfigRepository, AdsDisableController adsDisableController,
      A_2 scope, w_2 ioDispatcher, w_2 defaultDispatcher,
      e0_2 completedJob, LogService logService, c_2 fb,
      AdEnableRepository adEnableRepository) {
    return new AdsServiceCasAndYandex(casService, yandexService, customService, adsConfigRepository, adsDisableController, scope, ioDispatcher, defaultDispatcher, completedJob, logService, fb, adEnableRepository);
  }
}
