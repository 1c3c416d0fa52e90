/*
 * Holds one Yandex NativeAd for a screen. loadAd pulls a ready instance from the shared AdsLoader
 * on Dispatchers.Default, stores it and marks it loaded, and a Timer clears that mark 10 seconds
 * later. showAd binds the stored ad to a NativeBannerView only while the mark holds, and
 * loadingState and reInit expose and reset a PublishSubject of States.
 */
package com.lordavex.fast.simplevpnpro.services.ads

import android.app.Activity
import com.lordavex.fast.simplevpnpro.services.AdsService.States
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.template.NativeBannerView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class NativeAdYandex(
    private var context: Activity,
    private val coroutineScope: CoroutineScope,
    internal val adsLoader: AdsLoader<NativeAd>,
) {
    private var isLoaded = false
    private var isLoading = false
    private var nativeAd: NativeAd? = null

    private var loadRX = PublishSubject.create<States>()
    private var timer = Timer()

    private fun adLoadFailed() {

    }

    private fun adLoaded(nativeAd: NativeAd?) {
        this.nativeAd = nativeAd
        isLoaded = true
    }

    fun isLoaded(): Boolean {
        return isLoaded
    }

    fun loadingState(): Observable<States> {
        return loadRX
    }

    fun setContext(context: Activity) {
        this.context = context
    }

    /**
     * Timeout is in milliseconds, and 0 means an immediate take. An interrupted wait or a null
     * instance gives ADS_TIMEOUT and leaves nativeAd unchanged. A success returns ADS_LOADED, and
     * later calls reuse that ad until the timer clears the flag.
     */
    suspend fun loadAd(timeout: Int): States {
        if (isLoaded) return States.ADS_LOADED

        isLoaded = false
        isLoading = true
        val adInstance = coroutineScope.async(Dispatchers.Default) {
            try {
                if (timeout != 0)
                    adsLoader.getAdsInstance(timeout.toLong(), TimeUnit.MILLISECONDS)
                else adsLoader.getAdsInstanceNow()
            } catch (e: InterruptedException) {
                null
            }
        }.await()
        if (adInstance == null) return States.ADS_TIMEOUT
        nativeAd = adInstance.instance
        isLoaded = true
        // The loaded ad counts as stale after 10 seconds
        timer.schedule(object : TimerTask(){
            override fun run() {
                isLoaded = false
            }
        }, 10000)
        return States.ADS_LOADED
    }

    /**
     * Ends the current subject for its subscribers and replaces it, so later states reach only
     * callers that call loadingState again.
     */
    fun reInit() {
        loadRX.onComplete()
        loadRX = PublishSubject.create()
    }

    /**
     * Returns false when nothing is stored or the 10-second window has passed; returns true once
     * the ad is set on the view.
     */
    fun showAd(nativeBannerView: NativeBannerView): Boolean {
        if (isLoaded)
            nativeAd?.let {
                nativeBannerView.setAd(it)
                return true
            }
        return false
    }

}
