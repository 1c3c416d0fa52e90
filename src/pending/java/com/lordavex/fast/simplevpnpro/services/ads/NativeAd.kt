/*
 * Holds one Google native ad for a screen and hands it to a TemplateView. loadAd takes a ready ad
 * instance from the shared AdsLoader on a background dispatcher, stores it, and marks it loaded; a
 * Timer clears that mark 10 seconds later. showAd binds the ad only while the mark holds.
 * getAdLoader builds a direct AdMob loader whose callbacks report through an Rx emitter, and
 * loadingState and reInit expose and reset a subject of States.
 */
package com.lordavex.fast.simplevpnpro.services.ads

import android.app.Activity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.lordavex.fast.simplevpnpro.services.AdsService.States
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import com.google.android.gms.ads.nativead.NativeAd as GoogleNativeAd

class NativeAd(
    private var context: Activity,
    private val coroutineScope: CoroutineScope,
    internal val adsLoader: AdsLoader<GoogleNativeAd>,
) {
    /**
     * The Timer task in loadAd writes this flag from the Timer's own thread, so volatile keeps
     * that reset visible to showAd and loadAd on other threads.
     */
    @Volatile
    private var isLoaded = false
    private var isLoading = false
    private var nativeAd: GoogleNativeAd? = null

    private var loadRX = PublishSubject.create<States>()
    private var timer = Timer()

    /**
     * The builder callbacks read adLoaderBuilder, which is assigned just before the loader is
     * returned, so it is set before the caller can start any load.
     */
    private fun getAdLoader(subscriber: ObservableEmitter<States>): AdLoader {
        var adLoaderBuilder: AdLoader? = null
        val adLoader = AdLoader.Builder(context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
            .forNativeAd { ad ->
                if (context.isDestroyed) {
                    ad.destroy()
                    subscriber.onComplete()
                    return@forNativeAd
                }
                // The ad is taken only once the loader has finished loading
                if (!adLoaderBuilder!!.isLoading) {
                    adLoaded(ad)
                    subscriber.onNext(States.ADS_LOADED)
                    subscriber.onComplete()
                }
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    adLoadFailed()
                    val error = Exception("load native ads fail")
                    // tryOnError returns false when the emitter is already disposed; the error
                    // then goes to the global Rx handler instead of being dropped.
                    if (!subscriber.tryOnError(error)) RxJavaPlugins.onError(error)
                    subscriber.onComplete()
                }

                override fun onAdLoaded() {
                    subscriber.onNext(States.ADS_LOADED)
                    subscriber.onComplete()
                }
            })
            .withNativeAdOptions(NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build())
            .build()
        adLoaderBuilder = adLoader
        return adLoader
    }

    private fun adLoadFailed() {

    }

    private fun adLoaded(nativeAd: GoogleNativeAd) {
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
     * Timeout is in milliseconds, and 0 means take an instance only if one is ready now. For
     * example, loadAd(3000) waits up to 3 s. An interrupted wait or a null instance returns
     * ADS_TIMEOUT and leaves nativeAd unchanged.
     */
    suspend fun loadAd(timeout: Int): States {
        // A still-fresh ad is reused, so repeated calls within the 10-second window take no
        // further instance from adsLoader.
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
            // Runs on the Timer's background thread, not on the coroutine that scheduled it.
            override fun run() {
                isLoaded = false
            }
        }, 10000)
        return States.ADS_LOADED
    }

    /**
     * Completes the current subject so its subscribers finish, then swaps in a new one; callers
     * must call loadingState again to observe later states.
     */
    fun reInit() {
        loadRX.onComplete()
        loadRX = PublishSubject.create()
    }

    /**
     * Returns true only when the flag is set and an ad is stored. After the 10-second expiry it
     * returns false, even though nativeAd still holds the old ad.
     */
    fun showAd(template: TemplateView): Boolean {
        if (isLoaded)
            nativeAd?.let {
                template.setNativeAd(it)
                return true
            }
        return false
    }

}
