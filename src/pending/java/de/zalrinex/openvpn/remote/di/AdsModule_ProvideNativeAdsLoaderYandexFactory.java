/*
 * Supplies the AdsLoader<NativeAd> that AdsModule.provideNativeAdsLoaderYandex builds. The
 * constructor or create stores a module and three providers. get() reads a Context, an
 * AppExecutors and a LogService and forwards them to the static provideNativeAdsLoaderYandex,
 * which returns the module's result after u_2.n receives it.
 */
package de.zalrinex.openvpn.remote.di;

import dagger.internal.Factory;
import javax.inject.Provider;

import ab.u_2;

import android.content.Context;

import com.lordavex.common.AppExecutors;
import com.lordavex.fast.simplevpnpro.services.LogService;
import com.lordavex.fast.simplevpnpro.services.ads.AdsLoader;
import com.yandex.mobile.ads.nativeads.NativeAd;

public final class AdsModule_ProvideNativeAdsLoaderYandexFactory implements Factory<AdsLoader<NativeAd>> {
  private final AdsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<LogService> logServiceProvider;

  public AdsModule_ProvideNativeAdsLoaderYandexFactory(AdsModule module,
      Provider<Context> contextProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<LogService> logServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.logServiceProvider = logServiceProvider;
  }

  @Override
  public AdsLoader<NativeAd> get() {
    // Unlike the interstitial loader factory, this one also needs a Context, which is read first.
    // Each get() call reads all three providers again and does nothing itself beyond forwarding
    // them.
    return provideNativeAdsLoaderYandex(module, contextProvider.get(), appExecutorsProvider.get(), logServiceProvider.get());
  }

  public static AdsModule_ProvideNativeAdsLoaderYandexFactory create(AdsModule module,
      Provider<Context> contextProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<LogService> logServiceProvider) {
    return new AdsModule_ProvideNativeAdsLoaderYandexFactory(module, contextProvider, appExecutorsProvider, logServiceProvider);
  }

  /**
   * Callable without a factory instance when the three arguments are already at hand.
   */
  public static AdsLoader<NativeAd> provideNativeAdsLoaderYandex(AdsModule instance,
      Context context, AppExecutors appExecutors, LogService logService) {
    AdsLoader<NativeAd> adsLoader = instance.provideNativeAdsLoaderYandex(context, appExecutors, logService);
    u_2.n(adsLoader);
    return adsLoader;
  }
}
