/*
 * Supplies the AdsLoader<InterstitialAd> that AdsModule builds. get() pulls an AppExecutors and a
 * LogService from its providers and passes them to the static provideAdsLoaderYandex, which calls
 * the module and hands the result to u_2.n before returning it. The static create and
 * provideAdsLoaderYandex let callers build the factory, or get a loader, without the constructor
 * or a factory instance.
 */
package de.zalrinex.openvpn.remote.di;

import dagger.internal.Factory;
import javax.inject.Provider;

import ab.u_2;

import com.lordavex.common.AppExecutors;
import com.lordavex.fast.simplevpnpro.services.LogService;
import com.lordavex.fast.simplevpnpro.services.ads.AdsLoader;
import com.yandex.mobile.ads.interstitial.InterstitialAd;

public final class AdsModule_ProvideAdsLoaderYandexFactory implements Factory<AdsLoader<InterstitialAd>> {
  private final AdsModule module;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<LogService> logServiceProvider;

  public AdsModule_ProvideAdsLoaderYandexFactory(AdsModule module,
      Provider<AppExecutors> appExecutorsProvider, Provider<LogService> logServiceProvider) {
    this.module = module;
    this.appExecutorsProvider = appExecutorsProvider;
    this.logServiceProvider = logServiceProvider;
  }

  @Override
  public AdsLoader<InterstitialAd> get() {
    // The executors provider is read before the log-service provider, matching the order of the
    // module method's parameters.
    return provideAdsLoaderYandex(module, appExecutorsProvider.get(), logServiceProvider.get());
  }

  public static AdsModule_ProvideAdsLoaderYandexFactory create(AdsModule module,
      Provider<AppExecutors> appExecutorsProvider, Provider<LogService> logServiceProvider) {
    return new AdsModule_ProvideAdsLoaderYandexFactory(module, appExecutorsProvider, logServiceProvider);
  }

  public static AdsLoader<InterstitialAd> provideAdsLoaderYandex(AdsModule instance,
      AppExecutors appExecutors, LogService logService) {
    AdsLoader<InterstitialAd> adsLoader = instance.provideAdsLoaderYandex(appExecutors, logService);
    u_2.n(adsLoader);
    return adsLoader;
  }
}
