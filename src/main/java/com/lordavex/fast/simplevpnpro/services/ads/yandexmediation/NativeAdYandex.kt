/*
 * Wraps one native ad taken from a shared loader and binds it to a banner view. loadAd pulls an
 * instance on the IO dispatcher, stores it, sets isLoaded and starts a timer that clears the flag
 * ten seconds later. showAd succeeds only while that flag is set, so loadAd must succeed within
 * ten seconds before each showAd.
 */
package com.lordavex.fast.simplevpnpro.services.ads.yandexmediation

import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import com.lordavex.fast.simplevpnpro.services.ads.AdsLoader
import com.lordavex.logger.api.LogService
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.template.NativeBannerView
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class NativeAdYandex(
    private var context: Activity,
    private val coroutineScope: CoroutineScope,
    private val adsLoader: AdsLoader<NativeAd>,
    private val logService: LogService
) {

    private var nativeAd: NativeAd? = null

    /**
     * The timer thread clears this flag while other threads read it, and volatile makes that
     * change visible to them.
     */
    @Volatile
    var isLoaded = false
        private set

    private var timer: Timer = Timer()

    private val analyticsInfo: Bundle = bundleOf("ad_type" to "ya_native")

    suspend fun loadAd(timeout: Int) {
        if (isLoaded) return

        // A timeout of 0 takes whatever instance is ready at once; any other value, e.g. 3000,
        // blocks the IO worker for up to 3000 ms.
        coroutineScope.async(Dispatchers.IO) {
            try {
                if (timeout != 0) {
                    adsLoader.getAdsInstance(timeout.toLong(), TimeUnit.MILLISECONDS)
                } else {
                    adsLoader.getAdsInstanceNow()
                }
            } catch (e: InterruptedException) {
                // An interrupted wait gives null, so nothing is stored and isLoaded stays false.
                return@async null
            }
        }.await()?.let {
            nativeAd = it.adInstance
            isLoaded = true

            // The loaded ad is treated as stale after 10 seconds
            timer.schedule(object : TimerTask() {
                override fun run() {
                    isLoaded = false
                }
            }, 10000)
        }
    }

    fun setContext(context: Activity) {
        this.context = context
    }

    fun showAd(nativeBannerView: NativeBannerView): Boolean {
        // The flag can expire while nativeAd still holds the old ad, so both checks are needed.
        if (isLoaded && nativeAd != null) {
            nativeBannerView.setAd(nativeAd!!)
            logService.analyticLog("ad_shown", analyticsInfo)
            return true
        }
        return false
    }
}
