/*
 * Fills the base loader's cache with Yandex interstitial ads, using the most recently set activity
 * as the context for each load. Each emission of the ads config sets the cache count and the ad
 * lifetime. setCurrentActivity stores the activity, recomputes the cache count and restarts cache
 * refreshing when the activity differs. loadAdInstance starts each request on the main dispatcher
 * and reports the outcome to the base class through successLoaded, failLoad or loadCanceled.
 */
package com.lordavex.fast.simplevpnpro.services.ads.yandexmediation

import android.app.Activity
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.dagger_qualifiers.MainDispatcher
import com.lordavex.dagger_qualifiers.SupervisorScope
import com.lordavex.fast.simplevpnpro.services.ads.BaseAdsLoader
import com.lordavex.fast.simplevpnpro.services.ads.adsconfig.AdsConfigRepository
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingActivity
import com.lordavex.logger.api.LogService
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class IntersitialAdsLoaderYandex(
    private val adKey: String,
    logService: LogService,
    private val adsConfigRepository: AdsConfigRepository,
    @SupervisorScope scope: CoroutineScope,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : BaseAdsLoader<InterstitialAd>(
    logService,
    "ya_inter",
    scope,
    defaultDispatcher,
    ioDispatcher,
    adsConfigRepository
) {

    // Truncated to the 23-character Android log tag limit
    private val tag: String = "IntersitialAdsLoaderYan"

    /**
     * Stays null until setCurrentActivity runs, so loads started before then are canceled.
     */
    private var activity: Activity? = null

    private val supervisorScope: CoroutineScope =
        scope + CoroutineExceptionHandler { _, exception ->
            logService.logError(tag, exception)
        }

    /**
     * An uncaught exception in a load is reported as a failed load with code 0 and is then logged.
     */
    private val loaderScope: CoroutineScope =
        scope + mainDispatcher + CoroutineExceptionHandler { _, exception ->
            failLoad(0, "crash_app_executors_mainThread_at_ads - ${exception.message.orEmpty()}")
            logService.logError("crash_app_executors_mainThread_at_ads$tag", exception)
        }

    init {
        adsConfigRepository
            .adsConfig
            .onEach {
                // Applied on every config emission, so a LoadingActivity still limits the count to
                // 1.
                setCacheCountByActivityType(it.interstitialCacheCount)
                MAX_ADS_LIVE_TIME_MINUTES = it.interstitialCacheLiveTimeMinutes
            }
            .launchIn(supervisorScope + defaultDispatcher)

        // Called only after the config collector has been launched.
        this.onDerivedClassInitComplete()
    }

    /**
     * The getter builds a new listener on each access, so each loader gets its own instance.
     */
    private val loadListener: InterstitialAdLoadListener
        get() = object : InterstitialAdLoadListener {
            override fun onAdFailedToLoad(adRequestError: AdRequestError) {
                failLoad(adRequestError.code, adRequestError.description)
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                successLoaded(interstitialAd)
            }
        }

    /**
     * A LoadingActivity always gets a count of 1. Otherwise newCount is used, and when it is null
     * the first config value is awaited. For example, a call with no argument while another
     * activity is current takes interstitialCacheCount from the config.
     */
    private suspend fun setCacheCountByActivityType(newCount: Int? = null) {
        val isFullScreenChooser = (activity is LoadingActivity)

        MAX_LOAD_PROCESS_COUNT = when {
            isFullScreenChooser -> 1
            else -> newCount ?: adsConfigRepository.adsConfig.first().interstitialCacheCount
        }
    }

    override fun loadAdInstance() {
        loaderScope.launch {
            // The activity is read when the coroutine runs, not when loadAdInstance was called.
            if (activity == null) {
                loadCanceled()
                return@launch
            }

            try {
                // A new loader is created for each request, and it uses the current activity.
                val interstitialAdLoader = InterstitialAdLoader(activity!!)
                interstitialAdLoader.setAdLoadListener(loadListener)

                interstitialAdLoader
                    .loadAd(
                        AdRequestConfiguration.Builder(adKey).build()
                    )
            } catch (e: Exception) {
                // Exceptions thrown while starting the load are logged and reported as a failed
                // load here, and never reach the scope's handler.
                failLoad(0, e.message.orEmpty())
                logService.logError(
                    "event_code_25000$tag",
                    e
                )
            }
        }
    }

    override fun setCurrentActivity(activity: Activity) {
        // Uses equals, so setting the same activity again does not restart refreshing.
        val isActivityChanged = this.activity != activity
        this.activity = activity

        // The cache count is recomputed on every call, even when the activity is unchanged.
        supervisorScope.launch(ioDispatcher) {
            setCacheCountByActivityType()

            if (isActivityChanged) {
                restartCacheRefreshing()
            }
        }
    }
}
