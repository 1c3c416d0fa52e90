/*
 * Loads Yandex app-open ads for the shared BaseAdsLoader cache. Construction starts collecting the
 * ads config, whose values overwrite the base cache size and live-time limits. It then registers
 * one listener on the injected AppOpenAdLoader before telling the base that setup is done. Each
 * loadAdInstance call launches a request on the main dispatcher, and the SDK's success or failure
 * callback is routed to successLoaded or failLoad.
 */
package com.lordavex.fast.simplevpnpro.services.ads.yandexmediation

import android.app.Activity
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.dagger_qualifiers.MainDispatcher
import com.lordavex.dagger_qualifiers.SupervisorScope
import com.lordavex.fast.simplevpnpro.services.ads.BaseAdsLoader
import com.lordavex.fast.simplevpnpro.services.ads.adsconfig.AdsConfigRepository
import com.lordavex.logger.api.LogService
import com.yandex.mobile.ads.appopenad.AppOpenAd
import com.yandex.mobile.ads.appopenad.AppOpenAdLoadListener
import com.yandex.mobile.ads.appopenad.AppOpenAdLoader
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AppOpenAdLoaderYandex(
    private val adKey: String,
    logService: LogService,
    adsConfigRepository: AdsConfigRepository,
    @SupervisorScope scope: CoroutineScope,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val apiLoader: AppOpenAdLoader
) : BaseAdsLoader<AppOpenAd>(
    logService,
    "ya_app_op",
    scope,
    defaultDispatcher,
    ioDispatcher,
    adsConfigRepository
) {
    /**
     * Uncaught errors in coroutines launched from this scope are logged under tag instead of being
     * rethrown.
     */
    private val supervisorScope = scope + CoroutineExceptionHandler { _, e ->
        logService.logError(tag, e)
    }

    /**
     * Runs load requests on the main dispatcher. Anything that escapes the try block in
     * loadAdInstance, such as a Throwable that is not an Exception, is reported as a failed load
     * with code 0 and then logged.
     */
    private val loaderScope = scope + mainDispatcher + CoroutineExceptionHandler { _, e ->
        val message = e.message.orEmpty()
        failLoad(0, "crash_app_executors_mainThread_at_ads - $message")
        logService.logError("crash_app_executors_mainThread_at_ads" + tag, e)
    }
    private val tag = "AppOpenAdLoaderYan"

    init {
        adsConfigRepository.adsConfig.onEach {
            // Every config emission overwrites these base limits, so the latest config wins.
            MAX_LOAD_PROCESS_COUNT = it.appOpenCacheCount
            MAX_ADS_LIVE_TIME_MINUTES = it.appOpenCacheLiveTimeMinutes
        }.launchIn(supervisorScope + defaultDispatcher)
        apiLoader.setAdLoadListener(getLoadListener())
        // Runs after the listener is registered, so the results of any load started from here on
        // reach successLoaded or failLoad.
        onDerivedClassInitComplete()
    }

    private fun getLoadListener() = object : AppOpenAdLoadListener {
        override fun onAdLoaded(appOpenAd: AppOpenAd) {
            successLoaded(appOpenAd)
        }

        override fun onAdFailedToLoad(error: AdRequestError) {
            failLoad(error.code, error.description)
        }
    }

    /**
     * Exceptions thrown while building or starting the request are logged and passed to failLoad.
     */
    override fun loadAdInstance() {
        loaderScope.launch {
            try {
                val reqConfig = AdRequestConfiguration.Builder(adKey).build()
                apiLoader.loadAd(reqConfig)
            } catch (e: Exception) {
                logService.logError("event_code_25000" + tag, e)
                failLoad(0, e.message.orEmpty())
            }
        }
    }

    /**
     * Does nothing, because nothing in this loader needs an activity to load.
     */
    override fun setCurrentActivity(activity: Activity) {}
}
