/*
 * Wraps one Yandex interstitial ad taken from an AdsLoader and tracks whether it is loaded,
 * whether it is on screen and how old it is. initAd fetches an instance on the IO dispatcher and
 * stores it with its load time, and isLoaded accepts it for four hours. show and
 * showCompleteOnShown attach an event listener on the main dispatcher, display the ad once the
 * activity is resumed and suspend until a callback resumes them. Opening the ad clears the stored
 * instance, so initAd must run again before the next show.
 */
package com.lordavex.fast.simplevpnpro.services.ads

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lordavex.fast.simplevpnpro.h
import com.lordavex.fast.simplevpnpro.services.AdsService
import com.lordavex.fast.simplevpnpro.services.LogService
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class InterstitialAdYandex(
    private var context: Context,
    private val logService: LogService,
    private val number: Int,
    private val name: String,
    private val coroutineScope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    internal val adsLoader: AdsLoader<InterstitialAd>
) :InterstitialAdInterface {
    /**
     * Holds the ad from initAd until it opens; while it is null both show methods return ADS_SKIP
     * at once.
     */
    internal var mInterstitialAd: InterstitialAd? = null
    private var mIsLoaded: Boolean = false
    private var mAdShown: Boolean = false
    /**
     * Epoch milliseconds from the loader; 0 makes the four-hour age check fail.
     */
    private var loadTime: Long = 0

    override suspend fun initAd(timeout: Int): AdsService.States {
        // Ad already loaded and not shown yet
        if (mIsLoaded && !mAdShown) {
            return AdsService.States.ADS_LOADED
        }

        // Reaching here means no unshown ad is ready, so the flags are reset before a new instance
        // is fetched.
        mIsLoaded = false
        mAdShown = false

        val adsDeferred = coroutineScope.async(ioDispatcher) {
            try {
                // A timeout of 0 asks the loader without waiting.
                if (timeout != 0) {
                    adsLoader.getAdsInstance(timeout.toLong(), TimeUnit.MILLISECONDS)
                } else {
                    adsLoader.getAdsInstanceNow()
                }
            } catch (e: InterruptedException) {
                null
            }
        }

        val adsInstance = adsDeferred.await()

        // Cancelling load and returning error if timeout was exceeded
        if (adsInstance == null) {
            loadTime = 0
            cancelLoad()
            return AdsService.States.ADS_TIMEOUT
        }

        mInterstitialAd = adsInstance.instance
        mIsLoaded = true
        loadTime = adsInstance.loadTime

        return AdsService.States.ADS_LOADED
    }

    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        val dateDifference = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000

        // With numHours 4 the limit is 14,400,000 ms, so an ad loaded 3 hours ago (10,800,000 ms)
        // passes and one loaded 5 hours ago fails.
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    override fun cancelLoad() {
        // Only the shown flag is cleared; any stored ad and its load time stay as they are.
        mAdShown = false
    }

    override fun isLoaded(): Boolean {
        if (mInterstitialAd == null) {
            return false
        }
        return wasLoadTimeLessThanNHoursAgo(4) && mIsLoaded
    }

    override fun isShown(): Boolean {
        return mAdShown
    }

    override fun setActivity(activity: Activity) {
        // Both show methods cast this context to AppCompatActivity, so the activity passed here
        // must be one.
        context = activity
    }

    override suspend fun show(): AdsService.States {
        if (mInterstitialAd == null) {
            return AdsService.States.ADS_SKIP
        }
        // The caller stays suspended until a listener callback or the catch block below resumes
        // it.
        return suspendCancellableCoroutine<AdsService.States> { cont ->
            coroutineScope.launch(mainDispatcher) {
                // The listener is attached before show() runs below, so the opening and closing
                // callbacks reach this continuation.
                mInterstitialAd?.setInterstitialAdEventListener(object :
                    InterstitialAdEventListener {
                    override fun onAdShown() {
                        onAdOpened()
                    }

                    override fun onAdFailedToLoad(adRequestError: AdRequestError) {}

                    override fun onAdDismissed() {
                        onAdClosed()
                        // The isActive check stops a second resume, which throws, if both
                        // dismissal and leaving the app fire or the caller was cancelled.
                        if (!cont.isActive) return
                        cont.resume(AdsService.States.ADS_SHOWN)

                    }

                    override fun onAdClicked() {}
                    override fun onLeftApplication() {
                        onAdClosed()
                        if (!cont.isActive) return
                        cont.resume(AdsService.States.ADS_SKIP)

                    }

                    override fun onReturnedToApplication() {}
                    override fun onImpression(impressionData: ImpressionData?) {}
                    override fun onAdLoaded() {}
                })
                (context as AppCompatActivity).lifecycleScope.launchWhenResumed {
                    try {
                        mInterstitialAd?.show()
                    } catch (error: Throwable) {

                        FirebaseCrashlytics.getInstance().log("event_code_25001")
                        FirebaseCrashlytics.getInstance().recordException(error)
                        // A failed show resumes the caller with ADS_SKIP so it does not hang.
                        if (cont.isActive) cont.resume(AdsService.States.ADS_SKIP)
                    }
                }

            }

        }


    }

    /**
     * Unlike show, this resumes with ADS_SHOWN as soon as the ad appears rather than after it
     * closes.
     */
    override suspend fun showCompleteOnShown(): AdsService.States {
        if (mInterstitialAd == null) {
            return AdsService.States.ADS_SKIP
        }
        return suspendCancellableCoroutine { cont ->
            coroutineScope.launch(mainDispatcher) {
                mInterstitialAd?.setInterstitialAdEventListener(object : InterstitialAdEventListener {
                    override fun onAdShown() {
                        cont.resume(AdsService.States.ADS_SHOWN)
                        onAdOpened()
                    }

                    override fun onAdFailedToLoad(p0: AdRequestError) {}

                    override fun onAdDismissed() {
                        // The caller was already resumed on display, so closing only logs the
                        // event.
                        onAdClosed()
                    }

                    override fun onAdClicked() {}

                    override fun onLeftApplication() {
                        onAdClosed()
                        if (!cont.isActive) return
                        cont.resume(AdsService.States.ADS_SKIP)
                    }

                    override fun onReturnedToApplication() {}
                    override fun onImpression(p0: ImpressionData?) {}
                    override fun onAdLoaded() {}
                })

                (context as AppCompatActivity).lifecycleScope.launchWhenResumed {
                    try {
                        mInterstitialAd?.show()
                    } catch (error: Throwable) {

                        FirebaseCrashlytics.getInstance().log("event_code_25056")
                        FirebaseCrashlytics.getInstance().recordException(error)
                        if (cont.isActive) cont.resume(AdsService.States.ADS_SKIP)

                    }
                }
            }
        }
    }

    internal fun onAdClosed() {
        mAdShown = false
        // Locale.ENGLISH keeps the digits ASCII; number 2 and name "main" give "a2_6_main_closed".
        val event = String.format(
            Locale.ENGLISH,
            "a%d_6_%s_closed",
            number,
            name
        )

        h.b(logService, event)
    }

    internal fun onAdOpened() {
        mAdShown = true
        // Clearing the load time, loaded flag and ad makes isLoaded return false and the show
        // methods return ADS_SKIP until initAd loads a new ad.
        loadTime = 0
        mIsLoaded = false
        mInterstitialAd = null
        val event = String.format(
            Locale.ENGLISH,
            "a%d_3_%s_opened",
            number,
            name
        )

        h.b(logService, event)

    }

}
