/*
 * Builds AdsServiceYandex instances from eight sources: context, log service, executors, coroutine
 * scope, an interstitial loader and a native loader typed on the Yandex ad classes, and two
 * dispatchers. The constructor and create() only store these sources. get() pulls one value from
 * each and passes them in a fixed order to newInstance, which calls the AdsServiceYandex
 * constructor. Each get() call therefore produces a new service object.
 */
package com.lordavex.fast.simplevpnpro.services;

import android.content.Context;

import com.lordavex.common.AppExecutors;
import com.lordavex.fast.simplevpnpro.services.ads.AdsLoader;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.nativeads.NativeAd;

import kh.a0_2;
import kh.c0_2;

import ng.a_2;

public final class AdsServiceYandex_Factory implements ff.c_2<AdsServiceYandex> {
  private final a_2<Context> contextProvider;

  private final a_2<LogService> logServiceProvider;

  private final a_2<AppExecutors> appExecutorsProvider;

  private final a_2<c0_2> coroutineScopeProvider;

  private final a_2<AdsLoader<InterstitialAd>> adsLoaderProvider;

  private final a_2<AdsLoader<NativeAd>> nativeAdsLoaderProvider;

  /**
   * ioDispatcherProvider and mainDispatcherProvider share one type, so type checking cannot catch
   * them being swapped; the constructor, create() and newInstance all take the I/O one first.
   */
  private final a_2<a0_2> ioDispatcherProvider;

  private final a_2<a0_2> mainDispatcherProvider;

  public AdsServiceYandex_Factory(
      a_2<Context> contextProvider,
      a_2<LogService> logServiceProvider,
      a_2<AppExecutors> appExecutorsProvider,
      a_2<c0_2> coroutineScopeProvider,
      a_2<AdsLoader<InterstitialAd>> adsLoaderProvider,
      a_2<AdsLoader<NativeAd>> nativeAdsLoaderProvider,
      a_2<a0_2> ioDispatcherProvider,
      a_2<a0_2> mainDispatcherProvider) {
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
  public AdsServiceYandex get() {
    // Arguments are drawn in the same order as newInstance's parameters, and every call draws from
    // all eight sources.
    return newInstance(contextProvider.get(), logServiceProvider.get(), appExecutorsProvider.get(), coroutineScopeProvider.get(), adsLoaderProvider.get(), nativeAdsLoaderProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get());
  }

  public static AdsServiceYandex_Factory create(
      a_2<Context> contextProvider,
      a_2<LogService> logServiceProvider,
      a_2<AppExecutors> appExecutorsProvider,
      a_2<c0_2> coroutineScopeProvider,
      a_2<AdsLoader<InterstitialAd>> adsLoaderProvider,
      a_2<AdsLoader<NativeAd>> nativeAdsLoaderProvider,
      a_2<a0_2> ioDispatcherProvider,
      a_2<a0_2> mainDispatcherProvider) {
    return new AdsServiceYandex_Factory(contextProvider, logServiceProvider, appExecutorsProvider, coroutineScopeProvider, adsLoaderProvider, nativeAdsLoaderProvider, ioDispatcherProvider, mainDispatcherProvider);
  }

  public static AdsServiceYandex newInstance(Context context, LogService logService,
      AppExecutors appExecutors, c0_2 coroutineScope,
      AdsLoader<InterstitialAd> adsLoader, AdsLoader<NativeAd> nativeAdsLoader,
      a0_2 ioDispatcher, a0_2 mainDispatcher) {
    // No checks happen here; the arguments go straight into the AdsServiceYandex constructor in
    // the order received.
    return new AdsServiceYandex(context, logService, appExecutors, coroutineScope, adsLoader, nativeAdsLoader, ioDispatcher, mainDispatcher);
  }
}
