package com.lordavex.fast.simplevpnpro.services.ads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.lordavex.fast.simplevpnpro.repositories.settings.SettingRepositoryImp
import com.lordavex.fast.simplevpnpro.services.ads.adsconfig.AdsConfig
import com.lordavex.fast.simplevpnpro.services.ads.adsconfig.AdsConfigRepositoryWithoutCaching
import com.lordavex.fast.simplevpnpro.services.ads.adsconfig.remotesource.AdsConfigRemoteSource
import com.lordavex.fast.simplevpnpro.services.ads.yandexmediation.AdsServiceYandex
import com.lordavex.fast.simplevpnpro.services.ads.yandexmediation.AppOpenAdLoaderYandex
import com.lordavex.fast.simplevpnpro.services.ads.yandexmediation.BannerLoaderYandex
import com.lordavex.fast.simplevpnpro.services.ads.yandexmediation.NativeAdsLoaderYandex
import com.lordavex.fast.simplevpnpro.services.ads.yandexmediation.RewardedAdsLoaderYandex
import com.lordavex.fast.simplevpnpro.services.adscontroller.AdsDisableController
import com.lordavex.fast.simplevpnpro.services.metrics.VpnMetricsCollector
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase
import com.lordavex.fast.simplevpnpro.utils.app_scpecific.BuildInfoImpl
import com.lordavex.logger.api.LogService
import com.lordavex.premium_status.PremiumStatusRepository
import com.yandex.mobile.ads.appopenad.AppOpenAdLoader
import com.yandex.mobile.ads.interstitial.InterstitialAd
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.robolectric.Shadows.shadowOf

/**
 * The ads service with its loaders, controller and settings as AdsModule puts them together, on
 * an in-memory app database, with the analytics events it logs recorded as "event|ad_type".
 *
 * AdsModule and the interstitial loader (IntersitialAdsLoaderYandex) wait in src/pending for
 * InterstitialAdActivity's MyApplication and for LoadingActivity; until then the interstitial
 * slot gets a loader that never fills, so the connect and disconnect interstitials end as "no fill".
 */
class AdsServiceRig {

    val context: Context = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val settings = SettingRepositoryImp(db.settingDao(), scope)
    val events = CopyOnWriteArrayList<String>()
    val interstitialRequests = CopyOnWriteArrayList<Long>()

    fun close() {
        scope.cancel()
        db.close()
    }

    fun adsService(): AdsService {
        val premium = PremiumStatusRepository(settings, scope, Dispatchers.IO, Dispatchers.Default)
        val controller = AdsDisableController(scope, Dispatchers.IO, settings, premium, log, BuildInfoImpl())
        val configRepo = AdsConfigRepositoryWithoutCaching(configSource, scope, Dispatchers.Default)
        val main = Dispatchers.Main
        val io = Dispatchers.IO
        val default = Dispatchers.Default
        return AdsServiceYandex(
            context, log, scope, noFillInterstitialLoader,
            RewardedAdsLoaderYandex("demo-rewarded-yandex", log, configRepo, scope, default, main, io),
            NativeAdsLoaderYandex(context, log, "demo-native-app-yandex", configRepo, scope, default, main, io),
            AppOpenAdLoaderYandex("demo-appopenad-yandex", log, configRepo, scope, default, main, io, AppOpenAdLoader(context)),
            controller, io, default, main, configRepo, AdEnableRepository(configRepo, io),
            VpnMetricsCollector(log, settings, scope, io, Job().apply { complete() }),
            BannerLoaderYandex("demo-banner-yandex", log, configRepo, scope, default, main, io),
        )
    }

    /** Runs a suspending call off the main thread while the main looper (and its clock) moves on. */
    fun <T> await(block: suspend () -> T): T {
        val call = scope.async { block() }
        val deadline = System.currentTimeMillis() + 30_000
        while (!call.isCompleted) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(5)
            check(System.currentTimeMillis() < deadline) { "timed out" }
        }
        return call.getCompleted()
    }

    private val configSource = object : AdsConfigRemoteSource {
        override val data: Flow<AdsConfig> = flowOf(
            AdsConfig(
                startAdEnable = true, openAdEnable = true, pageAdEnable = true,
                connectAdEnable = true, disconnectAdEnable = true,
                appOpenCacheCount = 1, appOpenCacheLiveTimeMinutes = 60,
                interstitialCacheCount = 1, interstitialCacheLiveTimeMinutes = 60,
                nativeCacheCount = 1, nativeCacheLiveTimeMinutes = 60, rewardedCacheCount = 1,
                bannerCacheCount = 1, bannerCacheLiveTimeMinutes = 60, useAppOpenAds = true,
                onStartInterstitialAwaitTimeSeconds = 5, onConnectInterstitialAwaitTimeSeconds = 5,
                onDisconnectInterstitialAwaitTimeSeconds = 5, bannerAwaitTimeSeconds = 5,
                disableYaMediation = false, disableCASMediation = true,
                customInterstitialCacheCount = 1, adOptionalForConnectionSwitchForNewUser = false,
            )
        )
    }

    /** Holds the interstitial slot until IntersitialAdsLoaderYandex can be built: it never fills. */
    private val noFillInterstitialLoader = object : AdsLoader<InterstitialAd> {
        override suspend fun getAdsInstance(timeout: Long, unit: TimeUnit): AdsLoader.AdResource<InterstitialAd>? {
            interstitialRequests += timeout
            throw InterruptedException()
        }
        override suspend fun getAdsInstanceNow(): AdsLoader.AdResource<InterstitialAd>? {
            interstitialRequests += 0L
            throw InterruptedException()
        }
        override fun setAdsDisables(disable: Boolean) {}
        override fun setCurrentActivity(activity: Activity) {}
        override suspend fun getAvailableAdsCount() = 0
        override fun setGDPRComplete() {}
        override fun destroy() {}
    }

    private val log = object : LogService {
        private fun record(event: String, payload: Bundle?) {
            events += "$event|${payload?.getString("ad_type").orEmpty()}"
        }
        override fun logCrash(errThread: Thread?, error: Throwable?) {}
        override fun analyticLog(event: String, remote: Boolean) = record(event, null)
        override fun analyticLog(event: String, payload: Bundle, remote: Boolean) = record(event, payload)
        override fun logError(case: String, error: Throwable?, remote: Boolean) {}
        override fun analyticLog(tag: String, event: String, remote: Boolean) = record(event, null)
        override fun analyticLog(tag: String, event: String, payload: String?, remote: Boolean) = record(event, null)
        override fun analyticLog(tag: String, event: String, vararg payload: Pair<String, Any>) = record(event, null)
        override fun analyticLog(tag: String, event: String, payload: Bundle, remote: Boolean) = record(event, payload)
        override fun logError(tag: String, case: String, error: Throwable?, remote: Boolean) {}
    }
}
