/*
 * Requests Yandex native ads for the base loader, which receives each result through successLoaded
 * or failLoad. Each loadAdInstance call builds a new NativeAdLoader on the main dispatcher. A
 * collector started in init copies the cache count and cache lifetime from each ads config.
 * Crashes on the load coroutine are both logged and reported as failed loads.
 */
package com.lordavex.fast.simplevpnpro.services.ads.yandexmediation

import android.app.Activity
import android.content.Context
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.dagger_qualifiers.MainDispatcher
import com.lordavex.dagger_qualifiers.SupervisorScope
import com.lordavex.fast.simplevpnpro.services.ads.BaseAdsLoader
import com.lordavex.fast.simplevpnpro.services.ads.adsconfig.AdsConfigRepository
import com.lordavex.logger.api.LogService
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class NativeAdsLoaderYandex(
    private val context: Context,
    logService: LogService,
    private val adKey: String,
    adsConfigRepository: AdsConfigRepository,
    @SupervisorScope scope: CoroutineScope,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : BaseAdsLoader<NativeAd> (logService, "ya_native", scope, defaultDispatcher, ioDispatcher,adsConfigRepository) {

    /**
     * Adds error logging to the injected scope; the config collector runs in it.
     */
    private val supervisorScope = scope + CoroutineExceptionHandler { _, throwable ->
        logService.logError(tag, throwable)
    }

    private val tag = "NativeAdsLoaderYandex"
    /**
     * An exception that escapes a load coroutine is reported through failLoad with code 0, the
     * same way an SDK error is reported.
     */
    private val loaderScope = scope + mainDispatcher + CoroutineExceptionHandler { _, throwable ->
        failLoad(0, "crash_app_executors_mainThread_at_ads - ${throwable.message ?: ""}")
        logService.logError("crash_app_executors_mainThread_at_ads$tag", throwable)
    }

    /**
     * Sent with every request, asking for a 375 by 375 creative.
     */
    private val adRequestParameter = object : HashMap<String, String>() {
        init {
            put("preferable-height", "375")
            put("preferable-width", "375")
        }
    }

    init {
        // Each config emission overwrites both limits outright, so the latest config always wins.
        adsConfigRepository
            .adsConfig
            .onEach {
                MAX_LOAD_PROCESS_COUNT = it.nativeCacheCount
                MAX_ADS_LIVE_TIME_MINUTES = it.nativeCacheLiveTimeMinutes
            }
            .launchIn(supervisorScope + defaultDispatcher)

        // Called last, once every property above and the collector are set up.
        onDerivedClassInitComplete()
    }

    /**
     * Loads use the constructor's context, so the activity is ignored.
     */
    override fun setCurrentActivity(activity: Activity) {
        return
    }

    /**
     * A new listener is created for each request, and both of its callbacks forward straight to
     * the base loader.
     */
    private fun getNativeAdLoadListener(): NativeAdLoadListener = object : NativeAdLoadListener {

        override fun onAdLoaded(nativeAd: NativeAd) {
            successLoaded(nativeAd)
        }

        override fun onAdFailedToLoad(adError: AdRequestError) {
            failLoad(adError.code, adError.description)
        }
    }

    override fun loadAdInstance() {
        loaderScope.launch {
            try {

                NativeAdLoader(context).apply {
                    setNativeAdLoadListener(getNativeAdLoadListener())

                    loadAd(
                        NativeAdRequestConfiguration
                            .Builder(adKey)
                            .setParameters(adRequestParameter)
                            .build()
                    )
                }

            } catch (se: SecurityException) {
                // Reported with code 0 and the exception message, or an empty string when the
                // exception has no message.
                se.printStackTrace()
                failLoad(0, se.message.orEmpty())
            }

        }

    }

}
