/*
 * Coordinates app open, interstitial and rewarded ads from one service whose coroutines all run in
 * a single supervisor scope, switching between the injected IO and main dispatchers.
 * showInterstitialAd starts a request in its own coroutine and then suspends until a content
 * callback emits on interOrAppopenShowedTrigger. Rewarded loading is a loop that requests a load,
 * waits for a loader callback or a timeout, and otherwise polls manager.a() every half second.
 * Requests started by tryLoadRewardedAd and createInterOrAppOpenAd wait until setGDPRComplete
 * flips isGDPRCompleted.
 */
package com.lordavex.fast.simplevpnpro.services.ads.casmediation

import N.b
import N.m_2
import O.a_2
import android.app.Activity
import android.os.Bundle
import com.lordavex.fast.simplevpnpro.core.common.minutesToMillis
import com.lordavex.fast.simplevpnpro.core.logger.LogService
import com.lordavex.fast.simplevpnpro.services.ads.adsconfig.AdsConfig
import com.lordavex.fast.simplevpnpro.services.ads.entities.AppAdType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import pa.B_2

class AdsServiceCAS(
    private val appOpenAd: IAppOpenAd,
    private val manager: IInterstitialManager,
    private val logService: LogService,
    private val adsConfig: Flow<AdsConfig>,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) {

    /**
     * SupervisorJob lets one failing launch end without cancelling the other coroutines in this
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob())

    /**
     * Set by showInterstitialAd; until then it is null and the app open callbacks skip their
     * appOpenAd.c call.
     */
    private var lastActivity: Activity? = null

    private var rewardedLoadJob: Job? = null

    /**
     * A StateFlow keeps its latest value, so a waiter that starts after completion sees true at
     * once, and nothing here resets it.
     */
    private val isGDPRCompleted = MutableStateFlow(false)
    /**
     * These shared flows have no replay: a value emitted while nobody is collecting is dropped, so
     * only coroutines already suspended in first() are woken.
     */
    private val rewardedAdLoadingTrigger = MutableSharedFlow<Unit>()
    private val isRewardedAdSuccessfullyShowed = MutableSharedFlow<Boolean>()
    private val interOrAppopenShowedTrigger = MutableSharedFlow<Unit>()

    // Reports the rewarded loader result and wakes up anyone waiting for it
    private val commonLoaderCallback = object {
        fun onAdLoaded() {
            launchInIo {
                logService.analyticLog("ad_cas_rewarded_loader_loaded")
                rewardedAdLoadingTrigger.emit(Unit)
            }
        }

        fun onAdFailedToLoad(error: String) {
            launchInIo {
                val bundle = Bundle()
                bundle.putString("message", error)
                logService.analyticLog("ad_cas_rewarded_loader_failed", bundle)
                rewardedAdLoadingTrigger.emit(Unit)
            }
        }
    }

    // Loads the next app open ad once the current one is gone
    private val appOpenContentCallback = object {
        fun onShowFailed(message: String) {
            launchInMain {
                interOrAppopenShowedTrigger.emit(Unit)
                lastActivity?.let {
                    appOpenAd.c(it, createAppOpenLoaderCallback())
                }
            }
        }

        fun onClosed() {
            launchInMain {
                interOrAppopenShowedTrigger.emit(Unit)
                lastActivity?.let {
                    appOpenAd.c(it, createAppOpenLoaderCallback())
                }
            }
        }
    }

    // Interstitials are reloaded here only in loading mode 5
    private val interstitialContentCallback = object {
        fun onShowFailed(message: String) {
            launchInMain {
                interOrAppopenShowedTrigger.emit(Unit)
                val mode = a_2.a.f
                // Negative modes count as 2, so for example -1 becomes 2 and skips the call, while
                // only a mode of exactly 5 calls manager.d().
                if ((if (mode < 0) 2 else mode) == 5) {
                    manager.d()
                }
            }
        }

        fun onClosed() {
            launchInMain {
                interOrAppopenShowedTrigger.emit(Unit)
                val mode = a_2.a.f
                if ((if (mode < 0) 2 else mode) == 5) {
                    manager.d()
                }
            }
        }
    }

    private val rewardedContentCallback = object {
        fun onShowFailed(message: String) {
            launchInIo {
                isRewardedAdSuccessfullyShowed.emit(false)
            }
        }

        fun onClosed() {
            launchInIo {
                isRewardedAdSuccessfullyShowed.emit(true)
            }
        }
    }

    /**
     * lastActivity is stored before the request so the app open callbacks can reuse it later.
     */
    suspend fun showInterstitialAd(activity: Activity, type: AppAdType) {
        lastActivity = activity
        createInterOrAppOpenAd(activity, type)
        // Returns only after a show-failed or closed callback emits; no timeout is applied to this
        // wait.
        withContext(ioDispatcher) {
            interOrAppopenShowedTrigger.first()
        }
    }

    // Keeps a rewarded ad loaded while the job is active
    fun ensureRewardedAd() {
        // Every call launches a separate loop that runs until the scope is cancelled.
        scope.launch(ioDispatcher) {
            internalInitRewardedAd(minutesToMillis(2))
            while (isActive) {
                // When manager.a() returns false, a new request is made and awaited up to the
                // timeout; when it returns true, the loop just sleeps 500 ms.
                if (!manager.a()) {
                    internalInitRewardedAd(minutesToMillis(2))
                } else {
                    delay(500L)
                }
            }
        }
    }

    /**
     * Releases every load waiting on GDPR. isPersonalized is ignored; only completion matters here.
     */
    fun setGDPRComplete(isPersonalized: Boolean) {
        isGDPRCompleted.value = true
    }

    // Starts loading and waits for the loader result, at most for the given time
    private suspend fun internalInitRewardedAd(timeout: Long?) {
        tryLoadRewardedAd()
        if (timeout == null) {
            rewardedAdLoadingTrigger.first()
        } else {
            // On timeout the null result is discarded, so the caller carries on exactly as after a
            // callback.
            withTimeoutOrNull(timeout) {
                rewardedAdLoadingTrigger.first()
            }
        }
    }

    // Ads are only requested after the GDPR flow is completed
    private fun tryLoadRewardedAd() {
        // Prevents a second manager.h() request while an earlier one is still waiting for GDPR or
        // running.
        if (rewardedLoadJob?.isActive == true) return
        rewardedLoadJob = scope.launch(mainDispatcher) {
            // Suspends until the flag is true, or returns at once if it already is.
            isGDPRCompleted.filter { it }.first()
            manager.h()
        }
    }

    private suspend fun createInterOrAppOpenAd(activity: Activity, type: AppAdType) {
        // The choice is made before either coroutine starts, and both branches hold their call
        // until GDPR completes.
        if (useAppOpen(type)) {
            launchInIo {
                isGDPRCompleted.filter { it }.first()
                withContext(mainDispatcher) {
                    appOpenAd.c(activity, createAppOpenLoaderCallback())
                }
            }
        } else {
            launchInIo {
                isGDPRCompleted.filter { it }.first()
                manager.d()
            }
        }
    }

    // App open ads are used only for OPEN and START when enabled in the config
    private suspend fun useAppOpen(type: AppAdType): Boolean = withContext(ioDispatcher) {
        // For example, a type other than OPEN or START returns false without reading the config.
        if (type != AppAdType.OPEN && type != AppAdType.START) {
            return@withContext false
        }
        // If adsConfig emits nothing within 100 ms the block yields null, null == true is false,
        // and the manager.d() path is taken.
        withTimeoutOrNull(100L) {
            adsConfig.first().useAppOpenAds
        } == true
    }

    /**
     * A fresh callback is built for every appOpenAd.c call; it only logs the outcome.
     */
    private fun createAppOpenLoaderCallback(): m_2 = object : m_2 {
        override fun onAdFailedToLoad(error: b) {
            val bundle = Bundle()
            bundle.putString("message", B_2.S(error.b))
            logService.analyticLog("ad_cas_appOpen_loader_failed", bundle)
        }

        override fun onAdLoaded() {
            logService.analyticLog("ad_cas_appOpen_loader_loaded")
        }
    }

    /**
     * Fire-and-forget: returns immediately and the block's result is not awaited.
     */
    private fun launchInIo(block: suspend () -> Unit) {
        scope.launch(ioDispatcher) {
            block()
        }
    }

    private fun launchInMain(block: suspend () -> Unit) {
        scope.launch(mainDispatcher) {
            block()
        }
    }
}
