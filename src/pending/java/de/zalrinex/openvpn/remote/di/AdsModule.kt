/*
 * Builds the ad components: it returns the shared global object given at construction, an
 * interstitial loader and a native loader whose unit keys depend on the default locale, and a
 * service that combines both loaders with dispatchers, a scope and the shared object. The locale
 * is checked again on each loader call, so a locale change between calls can give the two loaders
 * keys from different sets.
 */
package de.zalrinex.openvpn.remote.di

import android.content.Context
import com.lordavex.common.AppExecutors
import com.lordavex.fast.simplevpnpro.services.LogService
import com.lordavex.fast.simplevpnpro.services.ads.AdsLoader
import com.lordavex.fast.simplevpnpro.services.ads.AdsService
import com.lordavex.fast.simplevpnpro.services.ads.yandexmediation.AdsServiceYandex
import com.lordavex.fast.simplevpnpro.services.ads.yandexmediation.IntersitialAdsLoaderYandex
import com.lordavex.fast.simplevpnpro.services.ads.yandexmediation.NativeAdsLoaderYandex
import com.lordavex.fast.simplevpnpro.utils.AdsGlobalObj
import com.lordavex.fast.simplevpnpro.utils.IoDispatcher
import com.lordavex.fast.simplevpnpro.utils.MainDispatcher
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.nativeads.NativeAd
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

class AdsModule(
    private val adsGlobalObj: AdsGlobalObj
) {
    private val TAG = "AdsModule"
    
    /**
     * Returns true only when the language is ru and the country is RU, so ru-UA or en-RU both give
     * false.
     */
    private fun isRussia(): Boolean{
        return Locale.getDefault().language == "ru" && Locale.getDefault().country == "RU"
    }

    fun provideAdsGlobalObj(): AdsGlobalObj{
        return adsGlobalObj
    }

    fun provideAdsLoaderYandex(
        appExecutors: AppExecutors,
        logService: LogService
    ): AdsLoader<InterstitialAd>{
        // For a ru-RU locale this picks the key with the _RU suffix and otherwise the plain key,
        // and passes the string to the loader unchanged.
        val blockID = if (isRussia()) "INTERSTITIAL_AD_UNIT_ID_RU" else "INTERSTITIAL_AD_UNIT_ID"
        return IntersitialAdsLoaderYandex(appExecutors, blockID,logService)
    }

    fun provideAdsService(
        context: Context,
        logService: LogService,
        appExecutors: AppExecutors,
        coroutineScope: CoroutineScope,
        adsLoaderYandex: AdsLoader<InterstitialAd>,
        nativeAdsLoaderYandex: AdsLoader<NativeAd>,
        @IoDispatcher ioDispatcher: CoroutineDispatcher,
        @MainDispatcher mainDispatcher: CoroutineDispatcher,
        adsGlobalObj: AdsGlobalObj
    ): AdsService{
        // The arguments are positional, so they must stay in the constructor's parameter order;
        // swapping the two dispatchers would still compile because both have the same type.
        return AdsServiceYandex(
            context,
            logService,
            appExecutors,
            coroutineScope,
            adsLoaderYandex,
            nativeAdsLoaderYandex,
            ioDispatcher,
            mainDispatcher,
            adsGlobalObj
        )
    }

    fun provideNativeAdsLoaderYandex(
        context: Context,
        appExecutors: AppExecutors,
        logService: LogService
    ):AdsLoader<NativeAd>{
        // This uses the same locale rule as the interstitial loader but evaluates it separately.
        val blockID = if (isRussia()) "NATIVE_AD_UNIT_ID_RU" else "NATIVE_AD_UNIT_ID"
        return NativeAdsLoaderYandex(context, appExecutors, blockID, logService)
    }
}
