/*
 * Serves custom interstitial ads through the AdsService contract; banner, native and rewarded
 * calls return null, false or a single-value flow and do no work. Coroutines launched here run in
 * the injected scope plus a handler that logs any uncaught exception under this class's tag. The
 * first ad load waits until setGDPRComplete has been called, and the cache size is set from the
 * first value of the ads config. A show call goes through several early-return checks, hands the
 * ad to InterstitialManager, then suspends until the callback reports close or failure, or until a
 * time limit passes.
 */
package com.lordavex.fast.simplevpnpro.services.ads.custom

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.lordavex.common.getClassNameTag
import com.lordavex.common.secondsToMillis
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.SupervisorScope
import com.lordavex.fast.simplevpnpro.services.ads.AdEnableRepository
import com.lordavex.fast.simplevpnpro.services.ads.AdsService
import com.lordavex.fast.simplevpnpro.services.ads.adsconfig.AdsConfig
import com.lordavex.fast.simplevpnpro.services.ads.adsconfig.AdsConfigRepository
import com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.InterstitialManager
import com.lordavex.fast.simplevpnpro.services.ads.entities.AppAdType
import com.lordavex.fast.simplevpnpro.services.adscontroller.AdsDisableController
import com.lordavex.logger.api.LogService

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf

class AdsServiceCustom(
    adsDisableController: AdsDisableController,
    @SupervisorScope private val scope: CoroutineScope,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    val logService: LogService,
    adsConfigRepository: AdsConfigRepository,
    private val interstitialManager: InterstitialManager,
    private val adEnableRepository: AdEnableRepository,
) : AdsService {
    override suspend fun adEnabled(type: AppAdType): Boolean {
        return adEnableRepository.isAdEnabled(type)
    }

    val tag: String = getClassNameTag(this)


    /**
     * Logs each uncaught exception from coroutines launched in supervisorScope, so a failed ad
     * load or config read is recorded instead of escaping the coroutine unhandled.
     */
    private val exceptionHandler = object :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            logService.logError(
                tag,
                exception
            )
        }

    }

    /**
     * Every launch in this class goes through this scope, so the logging handler above is attached
     * to all of them.
     */
    private val supervisorScope = scope + exceptionHandler


    private val isDisableAds = adsDisableController.areAdsDisabled

    private val adsConfig = adsConfigRepository.adsConfig

    /**
     * Stays false until setGDPRComplete runs; the init block waits on it before the first load.
     */
    private val isGDPRCompleted = MutableStateFlow(false)


    /**
     * Signals that a shown ad has closed or failed to show. The one-slot extra buffer with
     * DROP_LATEST lets the callback use tryEmit without suspending; when the slot is full, the new
     * signal is discarded.
     */
    val interOrAppopenShowedTrigger = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST,
    )

    private val interAnalyticsInfo = Bundle().apply {
        putString("ad_type", "custom_interstitial")
    }

    /**
     * Set true by onShown and back to false by onClosed or onShowFailed. showInterstitialAd checks
     * it to avoid starting a second ad while one is on screen.
     */
    private var isNonBannerTypeAdShowing = false
    private val _isPreparingToShowAd = MutableStateFlow(false)


    companion object {
        private val MAX_INTER_APPOPEN_SHOW_AWAIT_TIME = secondsToMillis(3)
    }

    /**
     * Waits for the first true value of isGDPRCompleted and then loads one ad; later changes to
     * the flag do not trigger this again.
     */
    init {

        // The first ad is loaded only after GDPR consent has been completed.
        supervisorScope.launch(defaultDispatcher) {
            isGDPRCompleted
                .filter { it }
                .first()

            interstitialManager.loadAd()
        }
    }

    private val interstitialCallback = object : AdCallback {

        override fun onShown() {
            isNonBannerTypeAdShowing = true
            logService.analyticLog(
                "ad_shown",
                interAnalyticsInfo,
            )
        }

        // Emits before clearing the showing flag, which releases any showInterstitialAd call
        // waiting on the trigger.
        override fun onClosed() {
            interOrAppopenShowedTrigger.tryEmit(Unit)
            isNonBannerTypeAdShowing = false
            logService.analyticLog("intersitital_cust_closed")
        }

        override fun onShowFailed(error: Throwable) {
            interOrAppopenShowedTrigger.tryEmit(Unit)
            isNonBannerTypeAdShowing = false
            logService.analyticLog(
                event = "ad_intersitital_cust_loader_failed",
                payload = Bundle().apply {
                    putString(
                        "description",
                        error.message,
                    )
                },
            )
        }

        override fun onClicked() {}
    }

    /**
     * Reads only the first emitted config and passes its customInterstitialCacheCount to the
     * manager; the call returns without waiting for the launched coroutine.
     */
    override suspend fun initInterstitialAd(type: AppAdType, activity: Activity) {
        supervisorScope.launch(defaultDispatcher) {
            interstitialManager.setCacheSize(adsConfig.first().customInterstitialCacheCount)
        }
    }

    override suspend fun getBannerAdView(context: Activity): View? {
        return null
    }

    override suspend fun interstitialAdIsLoaded(type: AppAdType): Boolean {
        // Counts as loaded when the manager has at least one ad available, whatever the requested
        // type is.
        return interstitialManager.getAvailableAdsCount() > 0
    }

    override fun isDisableAds(): Boolean {
        return isDisableAds.value
    }

    override fun isPreparingToShowAd(): Flow<Boolean> {
        return _isPreparingToShowAd
    }

    override suspend fun loadNativeAd(activity: Activity) {

    }

    /**
     * Makes the same cache-size update as initInterstitialAd, in a new coroutine on each call.
     */
    override fun setCurrentActivity(activity: Activity) {
        supervisorScope.launch(defaultDispatcher) {
            interstitialManager.setCacheSize(adsConfig.first().customInterstitialCacheCount)
        }
    }

    override fun setGDPRComplete(isPersonalized: Boolean) {
        isGDPRCompleted.value = true
    }

    /**
     * Delegates directly, so it has the same checks and bounded wait as showInterstitialAd.
     */
    override suspend fun showAndWaitInterstitialAd(
        type: AppAdType,
        activity: Activity
    ) {
        showInterstitialAd(type, activity)
    }

    override suspend fun showInterstitialAd(
        type: AppAdType,
        activity: Activity
    ) {
        // The checks run in order from cheapest to a suspending repository lookup, and any one of
        // them failing returns without showing anything or calling the callback.
        if (isNonBannerTypeAdShowing || isDisableAds()) return
        if (!interstitialAdIsLoaded(type)) return
        if (!adEnabled(type)) return

        interstitialManager.showAd(
            activity = activity,
            callback = interstitialCallback,
        )

        // Wait until the ad is closed or failed to show, but no longer than the limit.
        withTimeoutOrNull(MAX_INTER_APPOPEN_SHOW_AWAIT_TIME) {
            interOrAppopenShowedTrigger.first()
        }
    }

    override suspend fun shouldShowAndWaitInterstitialAd(beforeConnect: Boolean): Boolean {
        return true
    }

    override suspend fun initRewardedAd(timeout: Long): Boolean {
        return false
    }

    override suspend fun isRewardedAdLoaded(): Boolean {
        return false
    }

    override suspend fun showNativeAd(activity: Activity, container: ViewGroup): Flow<*> {
        return flowOf(false)
    }

    override suspend fun showRewardedAd(activity: Activity): Boolean {
        return false
    }

    /**
     * This is the only writer of the flow returned by isPreparingToShowAd.
     */
    override fun updateIsPreparingToShowAd(value: Boolean) {
        _isPreparingToShowAd.value = value
    }
}
