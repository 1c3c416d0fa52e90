/*
 * Builds AdsService instances with the same eight-source shape as the Yandex factory, differing
 * only in the loader types: adsLoader is typed on d5.a_2, the class IntersitialAdsLoader loads,
 * and nativeAdsLoader on h5.b_2. create() and the constructor only store the sources. Each get()
 * draws one value from each source and hands them to newInstance, which constructs a new
 * AdsService.
 */
package com.lordavex.fast.simplevpnpro.services;

import android.content.Context;

import com.lordavex.common.AppExecutors;
import com.lordavex.fast.simplevpnpro.services.ads.AdsLoader;

import h5.b_2;

import kh.a0_2;
import kh.c0_2;

import ng.a_2;

public final class AdsService_Factory implements ff.c_2<AdsService> {
  private final a_2<Context> contextProvider;

  private final a_2<LogService> logServiceProvider;

  private final a_2<AppExecutors> appExecutorsProvider;

  private final a_2<c0_2> coroutineScopeProvider;

  private final a_2<AdsLoader<d5.a_2>> adsLoaderProvider;

  private final a_2<AdsLoader<b_2>> nativeAdsLoaderProvider;

  /**
   * As in the Yandex factory, the two dispatcher sources share a type, so their position in each
   * parameter list is the only thing that tells them apart.
   */
  private final a_2<a0_2> ioDispatcherProvider;

  private final a_2<a0_2> mainDispatcherProvider;

  public AdsService_Factory(a_2<Context> contextProvider, a_2<LogService> logServiceProvider,
      a_2<AppExecutors> appExecutorsProvider, a_2<c0_2> coroutineScopeProvider,
      a_2<AdsLoader<d5.a_2>> adsLoaderProvider,
      a_2<AdsLoader<b_2>> nativeAdsLoaderProvider,
      a_2<a0_2> ioDispatcherProvider, a_2<a0_2> mainDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.logServiceProvider = logServiceProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.adsLoaderProvider = adsLoaderProvider;
    this.nativeAdsLoaderProvider = nativeAdsLoaderProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public AdsService get() {
    // The order here must match newInstance's parameters one for one, and the service receives the
    // I/O dispatcher before the main one.
    return newInstance(contextProvider.get(), logServiceProvider.get(), appExecutorsProvider.get(), coroutineScopeProvider.get(), adsLoaderProvider.get(), nativeAdsLoaderProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get());
  }

  public static AdsService_Factory create(a_2<Context> contextProvider,
      a_2<LogService> logServiceProvider, a_2<AppExecutors> appExecutorsProvider,
      a_2<c0_2> coroutineScopeProvider,
      a_2<AdsLoader<d5.a_2>> adsLoaderProvider,
      a_2<AdsLoader<b_2>> nativeAdsLoaderProvider,
      a_2<a0_2> ioDispatcherProvider,
      a_2<a0_2> mainDispatcherProvider) {
    return new AdsService_Factory(contextProvider, logServiceProvider, appExecutorsProvider, coroutineScopeProvider, adsLoaderProvider, nativeAdsLoaderProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  public static AdsService newInstance(Context context, LogService logService,
      AppExecutors appExecutors, c0_2 coroutineScope,
      AdsLoader<d5.a_2> adsLoader, AdsLoader<b_2> nativeAdsLoader,
      a0_2 ioDispatcher, a0_2 mainDispatcher) {
    return new AdsService(context, logService, appExecutors, coroutineScope, adsLoader, nativeAdsLoader, ioDispatcher, mainDispatcher);
  }
}
