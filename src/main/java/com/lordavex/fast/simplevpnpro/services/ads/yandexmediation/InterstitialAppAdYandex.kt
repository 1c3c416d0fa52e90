/*
 * Wraps a Yandex interstitial ad from an AdsLoader behind the InterstitialAppAd interface. initAd
 * takes a preloaded ad from the loader, waiting up to the timeout or taking whatever is ready when
 * the timeout is 0, and records its load time. isLoaded treats that ad as usable for four hours.
 * show attaches an event listener on the main dispatcher and displays the ad once the held
 * AppCompatActivity is resumed. The listener drops the held ad when it opens and reports the
 * outcome through a shared flow, which showAndWait awaits.
 */
package com.lordavex.fast.simplevpnpro.services.ads.yandexmediation

import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope

import com.lordavex.fast.simplevpnpro.services.ads.AdsLoader
import com.lordavex.fast.simplevpnpro.services.ads.InterstitialAppAd
import com.lordavex.logger.api.LogService
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first

import java.util.concurrent.TimeUnit

import com.google.firebase.crashlytics.FirebaseCrashlytics

class InterstitialAppAdYandex(
    private var context: Context,
    private val logService: LogService,
    private val number: Int,
    private val name: String,
    private val coroutineScope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val adsLoader: AdsLoader<InterstitialAd>,
) : InterstitialAppAd {
    private var mInterstitialAd: InterstitialAd? = null
    /**
     * Shared base bundle for every analytics event; handlers that add fields copy it first.
     */
    private val analyticsInfo = bundleOf(
        "ad_type" to "ya_interstitial",
    )

    /** Emits whether the last show attempt ended with the ad dismissed (true) or failed (false). */
    private val isSuccessShowed = MutableSharedFlow<Boolean>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    private fun getInterstitialAdEventListener() =
        object : InterstitialAdEventListener {
            override fun onAdClicked() {
                logService.analyticLog("ad_clicked", analyticsInfo)
            }

            // Logging and state reset run on the main dispatcher, while the success signal goes
            // out separately on the IO dispatcher.
            override fun onAdDismissed() {
                coroutineScope.launch(mainDispatcher) {
                    logService.analyticLog("ad_dismissed", analyticsInfo)
                    onAdClosed()
                }
                coroutineScope.launch(ioDispatcher) {
                    isSuccessShowed.emit(true)
                }
            }

            override fun onAdFailedToShow(adError: AdError) {
                // Copies the base bundle so the error description is not written into the shared
                // analyticsInfo.
                Bundle(analyticsInfo).apply {
                    putString("description", adError.description)
                }.let { params ->
                    logService.analyticLog("ad_show_failed", params)
                }
                coroutineScope.launch(ioDispatcher) {
                    isSuccessShowed.emit(false)
                }
            }

            override fun onAdShown() {
                coroutineScope.launch(mainDispatcher) {
                    onAdOpened()
                    logService.analyticLog("ad_shown", analyticsInfo)
                }
            }

            override fun onAdImpression(impressionData: ImpressionData?) {
            }
        }

    /**
     * Load time in epoch milliseconds as reported by the loader; 0 marks that no ad is held.
     */
    private var loadTime = 0L
    private var _isLoaded = false
    private var _isShowing = false

    /** Checks whether the ad was loaded less than [numHours] hours ago. */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        // Example: an ad loaded 3 hours ago gives 10,800,000 ms, which is less than 3,600,000 × 4
        // = 14,400,000, so it still counts as fresh.
        val dateDifference = System.currentTimeMillis() - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    private fun onAdClosed() {
        _isShowing = false
        mInterstitialAd?.setAdEventListener(null)
    }


    /**
     * Clears the held ad as soon as it is shown, so the same instance is not shown again and the
     * next initAd must fetch a new one.
     */
    private fun onAdOpened() {
        _isShowing = true
        _isLoaded = false
        loadTime = 0L
        mInterstitialAd = null
    }

    override fun cancelLoad() {
        _isShowing = false
    }

    override fun setActivity(activity: Activity) {
        this.context = activity
    }

    /**
     * Needs all three at once: an ad instance, the loaded flag, and a load time under four hours
     * old.
     */
    override fun isLoaded(): Boolean {
        if (mInterstitialAd == null) {
            return false
        }
        return wasLoadTimeLessThanNHoursAgo(4) && _isLoaded
    }

    override suspend fun isShowing(): Boolean = _isShowing

    override suspend fun initAd(timeout: Int) {
        // Keeps the current ad when it is fresh and not on screen; otherwise all state is reset
        // before fetching.
        if (_isLoaded && _isShowing.not() && wasLoadTimeLessThanNHoursAgo(4)) {
            return
        }
        _isLoaded = false
        _isShowing = false
        mInterstitialAd = null
        loadTime = 0L

        // Runs the loader's blocking call on the IO dispatcher and waits for it. An interruption
        // yields null, which leaves the state cleared, so isLoaded stays false.
        val ad = coroutineScope.async(ioDispatcher) {
            try {
                if (timeout != 0) {
                    adsLoader.getAdsInstance(timeout.toLong(), TimeUnit.MILLISECONDS)
                } else {
                    adsLoader.getAdsInstanceNow()
                }
            } catch (e: InterruptedException) {
                null
            }
        }.await()

        if (ad != null) {
            mInterstitialAd = ad.adInstance
            loadTime = ad.loadTime
            _isLoaded = true
        }
    }

    override suspend fun show() {
        val ad = this@InterstitialAppAdYandex.mInterstitialAd
        // A missing ad still emits false so that a waiting showAndWait resumes.
        if (ad == null) {
            coroutineScope.launch(ioDispatcher) {
                isSuccessShowed.emit(false)
            }
            logService.analyticLog("try_show_null_ad", analyticsInfo)
        } else {
            coroutineScope.launch(mainDispatcher) {
                mInterstitialAd?.setAdEventListener(getInterstitialAdEventListener())
                val currentContext = context
                // The lifecycleScope used below needs an AppCompatActivity, so setActivity must
                // have supplied one. Any other context reports failure right away.
                if (currentContext !is AppCompatActivity) {
                    coroutineScope.launch(ioDispatcher) {
                        isSuccessShowed.emit(false)
                    }
                    return@launch
                }
                (context as AppCompatActivity).lifecycleScope.launchWhenResumed {
                    try {
                        // Skips the display if onAdShown has already marked an ad as on screen.
                        if (isShowing()) return@launchWhenResumed

                        mInterstitialAd?.show(currentContext)
                    } catch (throwable: Throwable) {
                        // Records the failure under a fixed event code and emits false so that
                        // waiters do not hang.
                        FirebaseCrashlytics.getInstance().log("event_code_25001")
                        FirebaseCrashlytics.getInstance().recordException(throwable)
                        coroutineScope.launch(ioDispatcher) {
                            isSuccessShowed.emit(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Suspends until the listener or show reports a result: true after dismissal, false on any
     * failure.
     */
    override suspend fun showAndWait() {
        kotlinx.coroutines.coroutineScope {
            // Subscribe before showing so the result of this show attempt is awaited
            val awaitLock = async(start = CoroutineStart.UNDISPATCHED) { isSuccessShowed.first() }
            show()
            awaitLock.await()
        }
    }
}
