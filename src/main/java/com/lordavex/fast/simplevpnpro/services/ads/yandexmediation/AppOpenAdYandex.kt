/*
 * Wraps a Yandex app-open ad behind the InterstitialAppAd interface. initAd takes a preloaded ad
 * from the AdsLoader on the IO dispatcher, attaches an event listener and stores the ad with its
 * load time; isLoaded counts an ad as usable for four hours. show switches to the main dispatcher
 * and waits until the AppCompatActivity passed to setActivity is resumed before showing. The
 * listener callbacks update the loaded and showing flags and emit the outcome to isSuccessShowed,
 * which showAndWait subscribes to before it calls show.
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
import com.yandex.mobile.ads.appopenad.AppOpenAd
import com.yandex.mobile.ads.appopenad.AppOpenAdEventListener
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import com.google.firebase.crashlytics.FirebaseCrashlytics

class AppOpenAdYandex(
    private var context: Context,
    private val logService: LogService,
    private val number: Int,
    private val name: String,
    private val coroutineScope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val appOpenAdLoader: AdsLoader<AppOpenAd>
) : InterstitialAppAd {
    private val analyticsInfo = bundleOf("ad_type" to "ya_appOpen")
    private var appOpenAd: AppOpenAd? = null
    private var _isLoaded = false
    private var loadTime: Long = 0L
    private var _isShowing = false
    /**
     * With no replay, a result is lost unless someone is already collecting; the one-slot buffer
     * with DROP_LATEST means emit never suspends, and a second result is dropped while the first
     * is still unread.
     */
    private val isSuccessShowed = MutableSharedFlow<Boolean>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    /** Creates and returns ad event listener for the app open ad. */
    private val interstitialAdEventListener: AppOpenAdEventListener
        get() {
            return object : AppOpenAdEventListener {
                override fun onAdClicked() {
                    // Called when a click is recorded for an ad.
                    logService.analyticLog("ad_clicked", analyticsInfo)
                }

                override fun onAdDismissed() {
                    coroutineScope.launch(mainDispatcher) {
                        logService.analyticLog("ad_dismissed", analyticsInfo)
                        onAdClosed()
                        // Emitted after the main-thread cleanup, so waiters resume on a cleared
                        // state.
                        isSuccessShowed.emit(true)
                    }
                }

                /**
                 * Only reports false to waiters; the ad and its flags stay as they were.
                 */
                override fun onAdFailedToShow(adError: AdError) {
                    // Called when an AppOpenAd failed to show.
                    val bundle = Bundle(analyticsInfo)
                    bundle.putString("description", adError.description)
                    logService.analyticLog("ad_show_failed", bundle)
                    coroutineScope.launch(ioDispatcher) {
                        isSuccessShowed.emit(false)
                    }
                }

                /**
                 * Unlike dismissal, nothing is emitted here, so showAndWait keeps waiting until
                 * the ad is dismissed or fails.
                 */
                override fun onAdShown() {
                    coroutineScope.launch(mainDispatcher) {
                        onAdOpened()
                        logService.analyticLog("ad_shown", analyticsInfo)
                    }
                }

                override fun onAdImpression(impressionData: ImpressionData?) {}
            }
        }

    /** Called when AppOpenAd is dismissed. */
    internal fun onAdClosed() {
        _isShowing = false
        // Detaching the listener stops callbacks from an ad that is no longer held.
        appOpenAd?.setAdEventListener(null)
        appOpenAd = null
    }

    /** Called when AppOpenAd opened. */
    internal fun onAdOpened() {
        _isShowing = true
        // Clearing the loaded flag makes isLoaded false, so the next initAd fetches a fresh ad
        // instead of reusing the shown one.
        _isLoaded = false
        loadTime = 0L
    }

    /**
     * With numHours = 4 the limit is 14,400,000 ms; a reset loadTime of 0 gives a difference equal
     * to the current epoch time, so the check fails.
     */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        val dateDifference: Long = System.currentTimeMillis() - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    /**
     * Only the showing flag is reset; a held ad stays in place.
     */
    override fun cancelLoad() {
        _isShowing = false
    }

    override suspend fun initAd(timeout: Int) {
        // Keeps a still-valid ad that is not on screen; in every other case the old ad is
        // discarded before a new one is requested.
        if (isLoaded() && !_isShowing) return
        _isLoaded = false
        _isShowing = false
        appOpenAd?.setAdEventListener(null)
        appOpenAd = null
        loadTime = 0L
        val loadResult = coroutineScope.async(ioDispatcher) {
            try {
                // A timeout of 0 asks the loader for an instance without waiting for one.
                if (timeout != 0) {
                    appOpenAdLoader.getAdsInstance(timeout.toLong(), TimeUnit.MILLISECONDS)
                } else {
                    appOpenAdLoader.getAdsInstanceNow()
                }
            } catch (e: InterruptedException) {
                null
            }
        }.await() ?: return
        _isLoaded = true
        loadResult.adInstance.apply {
            setAdEventListener(interstitialAdEventListener)
            appOpenAd = this
        }
        loadTime = loadResult.loadTime
    }

    override fun isLoaded(): Boolean {
        return when {
            appOpenAd == null -> false
            !wasLoadTimeLessThanNHoursAgo(4) || !_isLoaded -> false
            else -> true
        }
    }

    override suspend fun isShowing(): Boolean {
        return _isShowing
    }

    override fun setActivity(activity: Activity) {
        this.context = activity
    }

    override suspend fun show() {
        // The field is read once here, but the later show call reads it again, so a dismissal in
        // between makes that call a no-op.
        val interstitialAdToShow = appOpenAd
        if (interstitialAdToShow == null) {
            logService.analyticLog("try_show_null_ad", analyticsInfo)
            isSuccessShowed.emit(false)
            return
        }
        // If the context is not an AppCompatActivity, false is emitted at once so waiters do not
        // hang.
        coroutineScope.launch(mainDispatcher) {
            if (context is AppCompatActivity) {
                val activity = context as AppCompatActivity

                // The block suspends until the activity reaches the resumed state, so the ad is
                // never shown over a paused screen.
                activity.lifecycleScope.launchWhenResumed {
                    try {
                        if (isShowing()) {
                            isSuccessShowed.emit(false)
                            return@launchWhenResumed
                        }
                        appOpenAd?.show(activity)
                    } catch (e: Throwable) {
                        FirebaseCrashlytics.getInstance().log("event_code_25001")
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            } else {
                isSuccessShowed.emit(false)
            }
        }
    }

    override suspend fun showAndWait() {
        // This scope does not return until the async child finishes, so the call suspends until a
        // result is emitted.
        kotlinx.coroutines.coroutineScope {
            // Subscribes before showing so that an early result is not lost.
            val result = async(start = CoroutineStart.UNDISPATCHED) { isSuccessShowed.first() }
            show()
            // The Boolean is discarded; the call returns after either a dismissal (true) or any
            // failure path (false).
            result.await()
        }
    }
}
