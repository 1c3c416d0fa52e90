/*
 * Holds one interstitial ad instance taken from an AdsLoader and tracks whether it is loaded,
 * fresh and on screen. initAd fetches an instance on the IO dispatcher, waiting up to the timeout.
 * show and showCompleteOnShown register a full-screen callback, then present the ad on the main
 * dispatcher, turning the callback into a suspended result. Opening the ad drops the held
 * instance, so initAd must run again before the next show.
 */
package com.lordavex.fast.simplevpnpro.services.ads

import android.app.Activity
import android.content.Context

import com.lordavex.fast.simplevpnpro.h
import com.lordavex.fast.simplevpnpro.services.AdsService
import com.lordavex.fast.simplevpnpro.services.LogService

import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import kh.a0_2
import kh.c0_2

import androidx.appcompat.app.i_2 as CompatActivity
import d5.a_2 as InterstitialAdInstance
import f9.f_2 as Crashlytics
import u4.a_2 as AdError
import u4.k_2 as FullScreenCallback
import x8.a_2 as x8Helper

import kotlin.coroutines.resume
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class InterstitialAd(
    var context: Context,
    private val logService: LogService,
    private val number: Int,
    private val name: String,
    private val coroutineScope: c0_2,
    private val mainDispatcher: a0_2,
    private val ioDispatcher: a0_2,
    private val adsLoader: AdsLoader<InterstitialAdInstance>
) : InterstitialAdInterface {
    private var mInterstitialAd: InterstitialAdInstance? = null
    private var mIsLoaded = false
    private var mAdShown = false
    /**
     * Set from the loader's instance and compared against Date().time, so it is read as epoch
     * milliseconds; 0 means no instance is held.
     */
    private var loadTime: Long = 0

    override suspend fun initAd(timeout: Int): AdsService.States {
        // This early return skips a fetch whenever a loaded ad has not been shown; the four-hour
        // age check lives only in isLoaded.
        if (mIsLoaded && !mAdShown) {
            return AdsService.States.ADS_LOADED
        }
        mIsLoaded = false
        mAdShown = false

        // A timeout of 0 takes whatever instance is available right now
        val inBackground = coroutineScope.async(ioDispatcher) {
            try {
                if (timeout != 0) adsLoader.getAdsInstance(
                    timeout.toLong(), TimeUnit.MILLISECONDS
                ) else adsLoader.getAdsInstanceNow()
            } catch (e: InterruptedException) {
                // An interrupted wait is treated like a timeout and produces ADS_TIMEOUT below.
                null
            }
        }

        val ad = inBackground.await()
        if (ad == null) {
            loadTime = 0
            cancelLoad()
            return AdsService.States.ADS_TIMEOUT
        }
        mInterstitialAd = ad.instance
        mIsLoaded = true
        loadTime = ad.loadTime

        return AdsService.States.ADS_LOADED
    }

    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        // Example: numHours 4 gives 14,400,000 ms; after a reset loadTime is 0, so the difference
        // is the whole epoch time and the check is false.
        val dateDifference = Date().time - loadTime
        val numMilliSecondsPerHour = (3600000 * numHours)
        return (dateDifference < numMilliSecondsPerHour)
    }

    override fun cancelLoad() {
        // Only clears the shown flag; any instance already held stays loaded.
        mAdShown = false
    }

    // A loaded ad counts as stale after four hours
    override fun isLoaded(): Boolean {
        return if (mInterstitialAd == null) {
            false
        } else wasLoadTimeLessThanNHoursAgo(4) && mIsLoaded
    }

    override fun isShown(): Boolean {
        return mAdShown
    }

    override fun setActivity(activity: Activity) {
        context = activity
    }

    // Completes once the ad has been dismissed
    override suspend fun show(): AdsService.States {
        if (mInterstitialAd == null) {
            return AdsService.States.ADS_SKIP
        }

        // The callback is registered before the ad is presented so the show events reach it, and
        // the caller stays suspended until dismissal or failure resumes it.
        return suspendCancellableCoroutine { cancelCtx ->
            coroutineScope.launch(mainDispatcher) {
                mInterstitialAd?.b(
                    object : FullScreenCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            onAdClosed()
                            cancelCtx.resume(AdsService.States.ADS_SHOWN)
                        }

                        override fun onAdFailedToShowFullScreenContent(error: AdError) {
                            onAdClosed()
                            cancelCtx.resume(AdsService.States.ADS_SKIP)
                        }

                        override fun onAdShowedFullScreenContent() {
                            onAdOpened()
                        }
                    }
                )

                // Any throwable from presenting is sent to Crashlytics with an event key and the
                // exception, then swallowed.
                x8Helper.g(context as CompatActivity).h {
                    try {
                        mInterstitialAd?.d(context as Activity)
                    } catch (e: Throwable) {
                        Crashlytics.a().b("event_code_25001")
                        Crashlytics.a().c(e)
                    }
                }
            }
        }
    }

    // Completes as soon as the ad is on screen
    override suspend fun showCompleteOnShown(): AdsService.States {
        if (mInterstitialAd == null) {
            return AdsService.States.ADS_SKIP
        }

        return suspendCancellableCoroutine { cancelCtx ->
            coroutineScope.launch(mainDispatcher) {
                mInterstitialAd?.b(
                    object : FullScreenCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            onAdClosed()
                        }

                        override fun onAdFailedToShowFullScreenContent(error: AdError) {
                            onAdClosed()
                            cancelCtx.resume(AdsService.States.ADS_SKIP)
                        }

                        override fun onAdShowedFullScreenContent() {
                            // Resumes before onAdOpened, so the caller carries on while the ad is
                            // still visible; the later dismissal only runs onAdClosed.
                            cancelCtx.resume(AdsService.States.ADS_SHOWN)
                            onAdOpened()
                        }
                    }
                )

                x8Helper.g(context as CompatActivity).h {
                    try {
                        mInterstitialAd?.d(context as Activity)
                    } catch (e: Throwable) {
                        Crashlytics.a().b("event_code_25001_2")
                        Crashlytics.a().c(e)
                    }
                }
            }
        }
    }

    /**
     * Clearing the instance makes isLoaded false and makes both show methods return ADS_SKIP until
     * initAd fetches a new ad. For number 2 and name "main" it logs "a2_3_main_opened".
     */
    private fun onAdOpened() {
        mAdShown = true
        loadTime = 0
        mIsLoaded = false
        mInterstitialAd = null

        h.b(
            logService,
            String.format(
                Locale.ENGLISH,
                "a%d_3_%s_opened",
                number,
                name
            )
        )
    }

    /**
     * Leaves mIsLoaded false from the opening, so the next initAd fetches a new instance; for
     * number 2 and name "main" it logs "a2_6_main_closed".
     */
    private fun onAdClosed() {
        mAdShown = false

        h.b(
            logService,
            String.format(
                Locale.ENGLISH,
                "a%d_6_%s_closed",
                number,
                name
            )
        )
    }
}
