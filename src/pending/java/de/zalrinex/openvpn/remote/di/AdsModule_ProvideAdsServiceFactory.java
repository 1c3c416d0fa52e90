package de.zalrinex.openvpn.remote.di;

import dagger.internal.Factory;
import javax.inject.Provider;

import ab.u_2;

import android.content.Context;

import com.lordavex.common.AppExecutors;
import com.lordavex.fast.simplevpnpro.services.LogService;
import com.lordavex.fast.simplevpnpro.services.ads.AdsLoader;
import com.lordavex.fast.simplevpnpro.services.ads.AdsService;
import com.lordavex.fast.simplevpnpro.utils.AdsGlobalObj;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.nativeads.NativeAd;

import kotlinx.coroutines.c0_2;
import kotlinx.coroutines.z_2;

/**
 * Supplies the AdsService that AdsModule.provideAdsService builds from nine inputs, each held as a
 * Provider until get() runs. get() reads every provider once, in constructor order, and passes the
 * values to the static provideAdsService. That method calls the module and passes the result
 * through u_2.n before returning it. Its two loader inputs have the same types that the
 * interstitial and native loader factories in this package produce. Nothing is cached here, so
 * each get() call repeats the whole chain.
 */
public final class AdsModule_ProvideAdsServiceFactory implements Factory<AdsService> {
  private final AdsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LogService> logServiceProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<c0_2> coroutineScopeProvider;

  private final Provider<AdsLoader<InterstitialAd>> adsLoaderYandexProvider;

  private final Provider<AdsLoader<NativeAd>> nativeAdsLoaderYandexProvider;

  /**
   * ioDispatcherProvider and mainDispatcherProvider share the type Provider<z_2>, so the type
   * system cannot catch them being swapped. Only their position in the constructor and create
   * argument lists tells them apart.
   */
  private final Provider<z_2> ioDispatcherProvider;

  private final Provider<z_2> mainDispatcherProvider;

  private final Provider<AdsGlobalObj> adsGlobalObjProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get(). The same
   * holds for create, which only forwards to this constructor.
   */
  public AdsModule_ProvideAdsServiceFactory(AdsModule module, Provider<Context> contextProvider,
      Provider<LogService> logServiceProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<c0_2> coroutineScopeProvider,
      Provider<AdsLoader<InterstitialAd>> adsLoaderYandexProvider,
      Provider<AdsLoader<NativeAd>> nativeAdsLoaderYandexProvider,
      Provider<z_2> ioDispatcherProvider, Provider<z_2> mainDispatcherProvider,
      Provider<AdsGlobalObj> adsGlobalObjProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.logServiceProvider = logServiceProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.adsLoaderYandexProvider = adsLoaderYandexProvider;
    this.nativeAdsLoaderYandexProvider = nativeAdsLoaderYandexProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.adsGlobalObjProvider = adsGlobalObjProvider;
  }

  @Override
  public AdsService get() {
    // Every provider is asked once per call, in parameter order. A provider that builds new
    // objects yields a fresh set of dependencies and a fresh AdsService each time.
    return provideAdsService(module, contextProvider.get(), logServiceProvider.get(), appExecutorsProvider.get(), coroutineScopeProvider.get(), adsLoaderYandexProvider.get(), nativeAdsLoaderYandexProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get(), adsGlobalObjProvider.get());
  }

  public static AdsModule_ProvideAdsServiceFactory create(AdsModule module,
      Provider<Context> contextProvider, Provider<LogService> logServiceProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<c0_2> coroutineScopeProvider,
      Provider<AdsLoader<InterstitialAd>> adsLoaderYandexProvider,
      Provider<AdsLoader<NativeAd>> nativeAdsLoaderYandexProvider,
      Provider<z_2> ioDispatcherProvider, Provider<z_2> mainDispatcherProvider,
      Provider<AdsGlobalObj> adsGlobalObjProvider) {
    return new AdsModule_ProvideAdsServiceFactory(module, contextProvider, logServiceProvider, appExecutorsProvider, coroutineScopeProvider, adsLoaderYandexProvider, nativeAdsLoaderYandexProvider, ioDispatcherProvider, mainDispatcherProvider, adsGlobalObjProvider);
  }

  /**
   * Static, so the value can be produced from an AdsModule and ready-made arguments without a
   * factory. get() also ends here, so the u_2.n step runs on both routes.
   */
  public static AdsService provideAdsService(AdsModule instance, Context context,
      LogService logService, AppExecutors appExecutors, c0_2 coroutineScope,
      AdsLoader<InterstitialAd> adsLoaderYandex, AdsLoader<NativeAd> nativeAdsLoaderYandex,
      z_2 ioDispatcher, z_2 mainDispatcher, AdsGlobalObj adsGlobalObj) {
    AdsService adsService = instance.provideAdsService(context, logService, appExecutors, coroutineScope, adsLoaderYandex, nativeAdsLoaderYandex, ioDispatcher, mainDispatcher, adsGlobalObj);
    u_2.n(adsService);
    return adsService;
  }
}
