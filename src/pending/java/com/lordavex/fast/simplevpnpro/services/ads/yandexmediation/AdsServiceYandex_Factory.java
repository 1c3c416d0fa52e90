/*
 * Builds AdsServiceYandex objects from nine a_2 fields fixed at construction, one per
 * AdsServiceYandex constructor argument. get() reads each field once, left to right, and hands the
 * values to newInstance, the only caller of the AdsServiceYandex constructor; create just wraps
 * this class's constructor. Unlike the billing factories, the scope field is typed c0_2 rather
 * than x_2. There are also two ad loaders, typed by the Yandex InterstitialAd and NativeAd
 * classes.
 */
package com.lordavex.fast.simplevpnpro.services.ads.yandexmediation;

import android.content.Context;

import com.lordavex.common.AppExecutors;
import com.lordavex.fast.simplevpnpro.services.LogService;
import com.lordavex.fast.simplevpnpro.services.ads.AdsLoader;
import com.lordavex.fast.simplevpnpro.utils.AdsGlobalObj;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.nativeads.NativeAd;

import kk.a_2;

import kotlinx.coroutines.c0_2;
import kotlinx.coroutines.z_2;

import yi.c_2;

public final class AdsServiceYandex_Factory implements c_2<AdsServiceYandex> {
  private final a_2<Context> contextProvider;

  private final a_2<LogService> logServiceProvider;

  private final a_2<AppExecutors> appExecutorsProvider;

  private final a_2<c0_2> coroutineScopeProvider;

  /**
   * The two loader fields differ only in their type argument, InterstitialAd here and NativeAd
   * below, so the compiler rejects any swap of them in the argument lists.
   */
  private final a_2<AdsLoader<InterstitialAd>> adsLoaderProvider;

  private final a_2<AdsLoader<NativeAd>> nativeAdsLoaderProvider;

  /**
   * This field and mainDispatcherProvider share the type a_2<z_2>. Unlike the loaders, swapping
   * them in any list still compiles and passes each the other's value.
   */
  private final a_2<z_2> ioDispatcherProvider;

  private final a_2<z_2> mainDispatcherProvider;

  private final a_2<AdsGlobalObj> adsGlobalObjProvider;

  public AdsServiceYandex_Factory(a_2<Context> contextProvider,
      a_2<LogService> logServiceProvider, a_2<AppExecutors> appExecutorsProvider,
      a_2<c0_2> coroutineScopeProvider, a_2<AdsLoader<InterstitialAd>> adsLoaderProvider,
      a_2<AdsLoader<NativeAd>> nativeAdsLoaderProvider, a_2<z_2> ioDispatcherProvider,
      a_2<z_2> mainDispatcherProvider, a_2<AdsGlobalObj> adsGlobalObjProvider) {
    this.contextProvider = contextProvider;
    this.logServiceProvider = logServiceProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.adsLoaderProvider = adsLoaderProvider;
    this.nativeAdsLoaderProvider = nativeAdsLoaderProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.adsGlobalObjProvider = adsGlobalObjProvider;
  }

  /**
   * Returns a new AdsServiceYandex on every call. A field stored as null surfaces here as a
   * NullPointerException, and an exception from any field's get() stops construction.
   */
  @Override
  public AdsServiceYandex get() {
    return newInstance(contextProvider.get(), logServiceProvider.get(), appExecutorsProvider.get(), coroutineScopeProvider.get(), adsLoaderProvider.get(), nativeAdsLoaderProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get(), adsGlobalObjProvider.get());
  }

  public static AdsServiceYandex_Factory create(a_2<Context> contextProvider,
      a_2<LogService> logServiceProvider, a_2<AppExecutors> appExecutorsProvider,
      a_2<c0_2> coroutineScopeProvider, a_2<AdsLoader<InterstitialAd>> adsLoaderProvider,
      a_2<AdsLoader<NativeAd>> nativeAdsLoaderProvider, a_2<z_2> ioDispatcherProvider,
      a_2<z_2> mainDispatcherProvider, a_2<AdsGlobalObj> adsGlobalObjProvider) {
    return new AdsServiceYandex_Factory(contextProvider, logServiceProvider, appExecutorsProvider, coroutineScopeProvider, adsLoaderProvider, nativeAdsLoaderProvider, ioDispatcherProvider, mainDispatcherProvider, adsGlobalObjProvider);
  }

  public static AdsServiceYandex newInstance(Context context, LogService logService,
      AppExecutors appExecutors, c0_2 coroutineScope,
      AdsLoader<InterstitialAd> adsLoader, AdsLoader<NativeAd> nativeAdsLoader,
      z_2 ioDispatcher, z_2 mainDispatcher, AdsGlobalObj adsGlobalObj) {
    return new AdsServiceYandex(context, logService, appExecutors, coroutineScope, adsLoader, nativeAdsLoader, ioDispatcher, mainDispatcher, adsGlobalObj);
  }
}
