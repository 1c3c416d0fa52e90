/*
 * Builds the app's ad service on the Yandex mediation SDK. One Dagger provider method resolves
 * dependencies and hands them to private factory helpers, which create a loader for each ad format
 * (interstitial, rewarded, banner, native and app open) and pass all five into AdsServiceYandex.
 * Every loader gets the same config repository, supervisor scope and three dispatchers, while the
 * service itself gets a separate plain coroutine scope. Each loader's ad unit key comes from a
 * selector method that checks the build flavor first and the region second.
 */
package com.lordavex.fast.simplevpnpro.services.ads.di

import android.content.Context
import com.lordavex.common.isRussia
import com.lordavex.dagger_qualifiers.CompletedJob
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.dagger_qualifiers.MainDispatcher
import com.lordavex.dagger_qualifiers.SupervisorScope
import com.lordavex.fast.simplevpnpro.services.ads.AdEnableRepository
import com.lordavex.fast.simplevpnpro.services.ads.AdsLoader
import com.lordavex.fast.simplevpnpro.services.ads.AdsService
import com.lordavex.fast.simplevpnpro.services.ads.adsconfig.AdsConfigRepository
import com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.InterstitialManager
import com.lordavex.fast.simplevpnpro.services.ads.yandexmediation.AdsServiceYandex
import com.lordavex.fast.simplevpnpro.services.ads.yandexmediation.AppOpenAdLoaderYandex
import com.lordavex.fast.simplevpnpro.services.ads.yandexmediation.BannerLoaderYandex
import com.lordavex.fast.simplevpnpro.services.ads.yandexmediation.IntersitialAdsLoaderYandex
import com.lordavex.fast.simplevpnpro.services.ads.yandexmediation.NativeAdsLoaderYandex
import com.lordavex.fast.simplevpnpro.services.ads.yandexmediation.RewardedAdsLoaderYandex
import com.lordavex.fast.simplevpnpro.services.adscontroller.AdsDisableController
import com.lordavex.fast.simplevpnpro.services.metrics.VpnMetricsCollector
import com.lordavex.fast.simplevpnpro.utils.AppFlavors
import com.lordavex.logger.api.LogService
import com.yandex.mobile.ads.appopenad.AppOpenAd
import com.yandex.mobile.ads.appopenad.AppOpenAdLoader
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.rewarded.RewardedAd
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CompletableJob

@Module
class AdsModule {

    /**
     * Interstitial loader. Its key is read from yandexInterstitialKey each time this runs, so
     * flavor and region are checked when the service is built.
     */
    private fun createAdsLoaderYandex(
        logService: LogService,
        adsConfigRepository: AdsConfigRepository,
        supervisorScope: CoroutineScope,
        defaultDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher
    ): AdsLoader<InterstitialAd> {
        return IntersitialAdsLoaderYandex(
            adKey = yandexInterstitialKey(),
            logService = logService,
            adsConfigRepository = adsConfigRepository,
            scope =  supervisorScope,
            defaultDispatcher = defaultDispatcher,
            mainDispatcher = mainDispatcher,
            ioDispatcher = ioDispatcher,
        )
    }

    /**
     * The Context is not given to this loader directly. It goes into a new Yandex SDK
     * AppOpenAdLoader, created on every call and passed as apiLoader.
     */
    private fun createAppOpenAdLoaderYandex(
        context: Context,
        logService: LogService,
        adsConfigRepository: AdsConfigRepository,
        supervisorScope: CoroutineScope,
        defaultDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher
    ): AdsLoader<AppOpenAd> {
        return AppOpenAdLoaderYandex(
            adKey = yandexAppOpenKey(),
            logService = logService,
            adsConfigRepository = adsConfigRepository,
            scope = supervisorScope,
            defaultDispatcher = defaultDispatcher,
            mainDispatcher = mainDispatcher,
            ioDispatcher = ioDispatcher,
            apiLoader = AppOpenAdLoader(context)
        )
    }

    /**
     * Native loader. Outside test builds, yandexNativeKey returns an empty string in both region
     * branches.
     */
    private fun createNativeAdsLoaderYandex(
        context: Context,
        logService: LogService,
        adsConfigRepository: AdsConfigRepository,
        supervisorScope: CoroutineScope,
        defaultDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher
    ): AdsLoader<NativeAd> {
        // Unlike the other loaders, this one also takes the context.
        return NativeAdsLoaderYandex(
            context = context,
            logService = logService,
            adKey = yandexNativeKey(),
            adsConfigRepository = adsConfigRepository,
            scope = supervisorScope,
            defaultDispatcher = defaultDispatcher,
            mainDispatcher = mainDispatcher,
            ioDispatcher = ioDispatcher,
        )
    }

    /**
     * Rewarded loader, built the same way as the interstitial one but keyed by yandexRewardKey.
     */
    private fun createRewardAdsLoaderYandex(
        logService: LogService,
        adsConfigRepository: AdsConfigRepository,
        supervisorScope: CoroutineScope,
        defaultDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher
    ): AdsLoader<RewardedAd> {
        return RewardedAdsLoaderYandex(
            adKey = yandexRewardKey(),
            logService = logService,
            adsConfigRepository = adsConfigRepository,
            scope = supervisorScope,
            defaultDispatcher = defaultDispatcher,
            mainDispatcher = mainDispatcher,
            ioDispatcher = ioDispatcher
        )
    }

    /**
     * Assembles the five loaders and the service. supervisorScope feeds the loaders, while
     * coroutineScope goes only to AdsServiceYandex. Both have the same type, so swapping them at a
     * call site would still compile.
     */
    private fun createYandexService(
        logService: LogService,
        adsConfigRepository: AdsConfigRepository,
        supervisorScope: CoroutineScope,
        defaultDispatcher: CoroutineDispatcher,
        mainDispatcher: CoroutineDispatcher,
        ioDispatcher: CoroutineDispatcher,
        context: Context,
        coroutineScope: CoroutineScope,
        adsDisableController: AdsDisableController,
        adEnableRepository: AdEnableRepository,
        vpnMetricsCollector: VpnMetricsCollector
    ): AdsServiceYandex {
        val adsLoader = createAdsLoaderYandex(
            logService, adsConfigRepository, supervisorScope, defaultDispatcher,
            mainDispatcher, ioDispatcher
        )

        val rewardAdsLoader = createRewardAdsLoaderYandex(
            logService, adsConfigRepository, supervisorScope, defaultDispatcher,
            mainDispatcher, ioDispatcher
        )

        // The banner loader has no helper and is built inline. It takes no Context.
        val bannerAdsLoader = BannerLoaderYandex(
            adKey = yandexBannerAdKey(),
            logService = logService,
            adsConfigRepository = adsConfigRepository,
            scope = supervisorScope,
            defaultDispatcher = defaultDispatcher,
            mainDispatcher = mainDispatcher,
            ioDispatcher = ioDispatcher,
        )

        val nativeAdsLoader = createNativeAdsLoaderYandex(
            context, logService, adsConfigRepository, supervisorScope, defaultDispatcher,
            mainDispatcher, ioDispatcher
        )

        val appOpenAdLoader = createAppOpenAdLoaderYandex(
            context, logService, adsConfigRepository, supervisorScope, defaultDispatcher,
            mainDispatcher, ioDispatcher
        )

        // These arguments are positional, unlike the named ones above, so their order must follow
        // AdsServiceYandex's constructor. The dispatchers come here as io, default, main. All
        // three share one type, so a swap would compile unnoticed.
        return AdsServiceYandex(
            context, logService, coroutineScope,
            adsLoader, rewardAdsLoader, nativeAdsLoader, appOpenAdLoader, adsDisableController,
            ioDispatcher, defaultDispatcher, mainDispatcher, adsConfigRepository,
            adEnableRepository, vpnMetricsCollector, bannerAdsLoader
        )
    }

    /**
     * No scope annotation is present, so Dagger runs this for every request of AdsService,
     * building new loaders each time. Each Provider used here is resolved with get() immediately,
     * so it does not defer creation.
     */
    @Provides
    fun provideAdsService(
        context: Context,
        logService: Provider<LogService>,
        coroutineScope: Provider<CoroutineScope>,
        @SupervisorScope supervisorScope: Provider<CoroutineScope>,
        adsDisableController: Provider<AdsDisableController>,
        @IoDispatcher ioDispatcher: Provider<CoroutineDispatcher>,
        @MainDispatcher mainDispatcher: Provider<CoroutineDispatcher>,
        @DefaultDispatcher defaultDispatcher: Provider<CoroutineDispatcher>,
        adsConfigRepository: Provider<AdsConfigRepository>,
        interstitialManager: Provider<InterstitialManager>,
        @CompletedJob completedJob: CompletableJob,
        adEnableRepository: AdEnableRepository,
        vpnMetricsCollector: VpnMetricsCollector
    ): AdsService {
        return createYandexService(
            logService.get(), adsConfigRepository.get(), supervisorScope.get(),
            defaultDispatcher.get(), mainDispatcher.get(), ioDispatcher.get(), context,
            coroutineScope.get(), adsDisableController.get(), adEnableRepository,
            vpnMetricsCollector
        )
    }

    /**
     * The key selectors check the test flavor first, so a test build gets the demo unit whatever
     * the region. For example, a test build running in Russia still returns the demo key.
     */
    fun yandexInterstitialKey(): String {
        return when {
            AppFlavors.isTestEnv() -> {
                "demo-interstitial-yandex"
            }

            // Both region branches return the same ID, so outside test builds the region does not
            // change the key.
            isRussia() -> {
                "YANDEX_INTERSTITIAL_AD_UNIT_ID"
            }

            else -> {
                "YANDEX_INTERSTITIAL_AD_UNIT_ID"
            }
        }
    }

    /**
     * Banner key, chosen in the same order as the interstitial key: test flavor first, then
     * region.
     */
    fun yandexBannerAdKey(): String {
        return when {
            AppFlavors.isTestEnv() -> {
                "demo-banner-yandex"
            }

            isRussia() -> {
                "YANDEX_BANNER_AD_UNIT_ID"
            }

            else -> {
                "YANDEX_BANNER_AD_UNIT_ID"
            }
        }
    }

    /**
     * Rewarded key. As above, the test flavor takes precedence over region.
     */
    fun yandexRewardKey(): String {
        return when {
            AppFlavors.isTestEnv() -> {
                "demo-rewarded-yandex"
            }

            isRussia() -> {
                "YANDEX_REWARDED_AD_UNIT_ID"
            }

            else -> {
                "YANDEX_REWARDED_AD_UNIT_ID"
            }
        }
    }

    /**
     * Only the test flavor gets a non-empty native key. Both region branches return an empty
     * string.
     */
    fun yandexNativeKey(): String {
        return when {
            AppFlavors.isTestEnv() -> {
                "demo-native-app-yandex"
            }

            isRussia() -> {
                ""
            }

            else -> {
                ""
            }
        }
    }

    /**
     * The app-open key follows the native pattern: a demo key in test builds and an empty string
     * otherwise.
     */
    fun yandexAppOpenKey(): String {
        return when {
            AppFlavors.isTestEnv() -> {
                "demo-appopenad-yandex"
            }

            isRussia() -> {
                ""
            }

            else -> {
                ""
            }
        }
    }
}
