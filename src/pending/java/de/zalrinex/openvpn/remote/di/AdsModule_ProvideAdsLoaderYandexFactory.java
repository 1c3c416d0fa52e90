package de.zalrinex.openvpn.remote.di;

import ab.u_2;

import com.lordavex.common.AppExecutors;
import com.lordavex.fast.simplevpnpro.services.LogService;
import com.lordavex.fast.simplevpnpro.services.ads.AdsLoader;
import com.yandex.mobile.ads.interstitial.InterstitialAd;

import kk.a_2;

import yi.c_2;

/**
 * Supplies the interstitial loader that AdsModule_ProvideAdsServiceFactory takes as
 * adsLoaderYandex.
 */
public final class AdsModule_ProvideAdsLoaderYandexFactory implements c_2<AdsLoader<InterstitialAd>> {
  private final AdsModule module;

  private final a_2<AppExecutors> appExecutorsProvider;

  private final a_2<LogService> logServiceProvider;

  /**
   * Holds providers rather than values, so AppExecutors and LogService are resolved only when
   * get() runs, not at construction.
   */
  public AdsModule_ProvideAdsLoaderYandexFactory(AdsModule module,
      a_2<AppExecutors> appExecutorsProvider, a_2<LogService> logServiceProvider) {
    this.module = module;
    this.appExecutorsProvider = appExecutorsProvider;
    this.logServiceProvider = logServiceProvider;
  }

  @Override
  public AdsLoader<InterstitialAd> get() {
    // The argument order must match the module method: executors first, then the log service.
    return provideAdsLoaderYandex(module, appExecutorsProvider.get(), logServiceProvider.get());
  }

  public static AdsModule_ProvideAdsLoaderYandexFactory create(AdsModule module,
      a_2<AppExecutors> appExecutorsProvider, a_2<LogService> logServiceProvider) {
    return new AdsModule_ProvideAdsLoaderYandexFactory(module, appExecutorsProvider, logServiceProvider);
  }

  public static AdsLoader<InterstitialAd> provideAdsLoaderYandex(AdsModule instance,
      AppExecutors appExecutors, LogService logService) {
    AdsLoader<InterstitialAd> adsLoader = instance.provideAdsLoaderYandex(appExecutors, logService);
    u_2.n(adsLoader);
    return adsLoader;
  }
}
