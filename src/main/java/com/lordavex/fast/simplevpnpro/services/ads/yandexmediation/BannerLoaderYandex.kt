/*
 * Loads Yandex banner ads for the shared caching logic in BaseAdsLoader and reports each result
 * back through successLoaded, failLoad or loadCanceled. A config flow keeps the cache size and ad
 * lifetime limits in step with the repository. setCurrentActivity must run before a load can
 * succeed, because each BannerAdView is built from the stored Activity. Cache refreshing restarts
 * once GDPR is complete and whenever ads go from disabled to enabled.
 */
package com.lordavex.fast.simplevpnpro.services.ads.yandexmediation

import android.app.Activity
import android.util.DisplayMetrics
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.dagger_qualifiers.MainDispatcher
import com.lordavex.dagger_qualifiers.SupervisorScope
import com.lordavex.fast.simplevpnpro.services.ads.BaseAdsLoader
import com.lordavex.fast.simplevpnpro.services.ads.adsconfig.AdsConfigRepository
import com.lordavex.logger.api.LogService
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.math.roundToInt

class BannerLoaderYandex(
    private val adKey: String,
    logService: LogService,
    adsConfigRepository: AdsConfigRepository,
    @SupervisorScope scope: CoroutineScope,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : BaseAdsLoader<BannerAdView>(
    logService = logService,
    name = "ya_banner",
    scope = scope,
    defaultDispatcher = defaultDispatcher,
    ioDispatcher = ioDispatcher,
    adsConfigRepository = adsConfigRepository,
) {
    /**
     * Scope for the config subscription, so its failures are only logged.
     */
    private val supervisorScope: CoroutineScope =
        scope + CoroutineExceptionHandler { _, throwable ->
            logService.logError(tag, throwable)
        }
    /**
     * Banner views are created and loaded on the main dispatcher, and a crash there is reported to
     * the base as a failed load with code 0.
     */
    private val loaderScope: CoroutineScope = scope + mainDispatcher +
            CoroutineExceptionHandler { _, throwable ->
                failLoad(0, "crash_app_executors_mainThread_at_ads - ${throwable.message.orEmpty()}")
                logService.logError(
                    "crash_app_executors_mainThread_at_ads$tag",
                    throwable,
                )
            }
    private val tag = "BannerLoaderYan"

    private var activity: Activity? = null
    /**
     * Remembers the last value passed to setAdsDisables, so that a restart happens only on a
     * change from disabled to enabled.
     */
    private var wasDisabled = false

    init {
        adsConfigRepository.adsConfig.onEach {
            MAX_LOAD_PROCESS_COUNT = it.bannerCacheCount
            MAX_ADS_LIVE_TIME_MINUTES = it.bannerCacheLiveTimeMinutes
        }.launchIn(supervisorScope + defaultDispatcher)
        // Called last, after the config subscription has been launched.
        onDerivedClassInitComplete()
    }

    override fun loadAdInstance() {
        loaderScope.launch {
            val activityRef = activity
            // With no Activity yet set, the request is cancelled instead of failed.
            if (activityRef == null) {
                logService.analyticLog(tag, "loadAdInstance null activity")
                loadCanceled()
                return@launch
            }
            try {
                logService.analyticLog(tag, "start loadAdInstance")
                // The listener is given this view, so a successful load passes the same instance
                // on to successLoaded.
                val currentAdView = BannerAdView(activityRef).apply {
                    setAdSize(getBannerAdSize(activityRef))
                    setAdUnitId(adKey)
                    setBannerAdEventListener(getLoadListener(this))
                }
                currentAdView.loadAd(AdRequest.Builder().build())
            } catch (throwable: Exception) {
                logService.logError(tag, "loadAdInstance", throwable)
                failLoad(0, "loadAdInstance - ${throwable.message.orEmpty()}")
            }
        }
    }

    override fun setAdsDisables(disable: Boolean) {
        super.setAdsDisables(disable)
        // Calls true then false restart refreshing, while false then false do nothing.
        if (!disable && wasDisabled) {
            restartCacheRefreshing()
        }
        wasDisabled = disable
    }

    override fun setCurrentActivity(activity: Activity) {
        this.activity = activity
    }

    /**
     * The base is updated before refreshing restarts.
     */
    override fun setGDPRComplete() {
        super.setGDPRComplete()
        restartCacheRefreshing()
    }

    /**
     * Fits the sticky banner to the full screen width in dp.
     */
    private fun getBannerAdSize(context: Activity): BannerAdSize {
        val display = context.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val widthPixels = outMetrics.widthPixels
        val density = outMetrics.density
        val adWidthPixels = widthPixels
        // For example, 1080 px at density 2.75 gives 392.7, which rounds to 393 dp.
        val adWidth = (adWidthPixels / density).roundToInt()
        return BannerAdSize.stickySize(context, adWidth)
    }

    private fun getLoadListener(adView: BannerAdView): BannerAdEventListener {
        return object : BannerAdEventListener {
            override fun onAdLoaded() {
                logService.analyticLog(tag, "banner ad loaded")
                successLoaded(adView)
            }

            override fun onAdFailedToLoad(error: AdRequestError) {
                logService.analyticLog(tag, "banner ad failed to load")
                // The SDK's error code and description go to the base, unlike the local failures
                // that use code 0.
                failLoad(error.code, error.description)
            }

            // ignored methods
            override fun onLeftApplication() {}
            override fun onReturnedToApplication() {
                // do nothing
            }

            override fun onImpression(data: ImpressionData?) {
            }

            override fun onAdClicked() {
            }
        }
    }
}
