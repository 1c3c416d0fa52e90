/*
 * Wires Yandex Mobile Ads into the app's AdsService contract: interstitial and app-open ads,
 * rewarded, native and banner formats, each fed by an injected AdsLoader. Callers must call
 * setCurrentActivity and setGDPRComplete before loading, because the loaders and SDK
 * initialisation are driven from there. Interstitial-style ads are cached one per AppAdType in a
 * concurrent map and dropped when the shared ads-disabled StateFlow turns true. Rewarded shows are
 * bridged from SDK callbacks back to the suspending caller through a one-slot SharedFlow, and most
 * public entry points check isDisableAds() first.
 */
package com.lordavex.fast.simplevpnpro.services.ads.yandexmediation

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import androidx.core.os.bundleOf
import com.lordavex.common.getClassNameTag
import com.lordavex.common.minutesToMillis
import com.lordavex.dagger_qualifiers.DefaultDispatcher
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.dagger_qualifiers.MainDispatcher
import com.lordavex.fast.simplevpnpro.services.ads.AdEnableRepository
import com.lordavex.fast.simplevpnpro.services.ads.AdsLoader
import com.lordavex.fast.simplevpnpro.services.ads.AdsService
import com.lordavex.fast.simplevpnpro.services.ads.InterstitialAppAd
import com.lordavex.fast.simplevpnpro.services.ads.adsconfig.AdsConfig
import com.lordavex.fast.simplevpnpro.services.ads.adsconfig.AdsConfigRepository
import com.lordavex.fast.simplevpnpro.services.ads.entities.AppAdType
import com.lordavex.fast.simplevpnpro.services.adscontroller.AdsDisableController
import com.lordavex.fast.simplevpnpro.services.metrics.VpnMetricsCollector
import com.lordavex.logger.api.LogService
import com.yandex.mobile.ads.appopenad.AppOpenAd
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.common.MobileAds
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.template.NativeBannerView
import com.yandex.mobile.ads.nativeads.template.appearance.NativeTemplateAppearance
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The ad type loaders are internal so code elsewhere in the module can reach them; all background
 * work is launched on the injected coroutineScope, so its lifetime bounds every load and callback
 * bridge here.
 */
class AdsServiceYandex(
    private val context: Context,
    private val logService: LogService,
    private val coroutineScope: CoroutineScope,
    internal val interstitialLoader: AdsLoader<InterstitialAd>,
    internal val rewardLoader: AdsLoader<RewardedAd>,
    internal val nativeAdsLoader: AdsLoader<NativeAd>,
    internal val appOpenAdLoader: AdsLoader<AppOpenAd>,
    adsDisableController: AdsDisableController,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @DefaultDispatcher private val defaultDispatcher: CoroutineDispatcher,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
    adsConfigRepository: AdsConfigRepository,
    private val adEnableRepository: AdEnableRepository,
    private val vpnMetricsCollector: VpnMetricsCollector,
    internal val bannerLoader: BannerLoaderYandex
) : AdsService {

    private val tag = getClassNameTag(this)

    // Один инстанс рекламы на тип
    private val interstitialInstances = ConcurrentHashMap<AppAdType, InterstitialAppAd>()

    /**
     * Written only by loadNativeAd, which creates it once and then reuses it; showNativeAd treats
     * null as "nothing to show".
     */
    var nativeInstance: NativeAdYandex? = null
        private set

    internal val adsConfig: Flow<AdsConfig> = adsConfigRepository.adsConfig

    internal val isDisableAds: StateFlow<Boolean> = adsDisableController.areAdsDisabled

    internal val shouldPrepareRewardedAd: StateFlow<Boolean> =
        adsDisableController.shouldPrepareRewardedAd

    /**
     * Set from outside through updateIsPreparingToShowAd and forced back to false just before a
     * rewarded ad is shown.
     */
    private val _isPreparingToShowAd = MutableStateFlow(false)

    /**
     * Has no replay, so first() in showRewardedAd sees only values emitted after it subscribes;
     * the single extra buffer slot lets a callback's emit finish without waiting for a slow
     * collector.
     */
    private val isRewardedAdSuccessfullyShowed = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    private val rewardedAnalyticsInfo: Bundle = bundleOf("ad_type" to "ya_rewarded")

    /**
     * True only between the main-thread show call and the first result taken from
     * isRewardedAdSuccessfullyShowed.
     */
    var isRewardedAdShowing: Boolean = false

    init {
        // Each launch inside this block is a child of the outer job, so the three helpers run
        // alongside the final collect, which suspends for as long as the StateFlow lives.
        coroutineScope.launch(ioDispatcher) {
            launch { useAppOpenAds() }
            launch { observeRewardLoaderDisables() }
            launch { isDisableAds.collect(AdsDisabledCollector(this@AdsServiceYandex)) }

            // The flow only reacts to true; turning ads back on does nothing here, and instances
            // are rebuilt lazily by getAdInstance on the next request.
            isDisableAds
                .collect { isDisable ->

                    if (isDisable) {
                        // Убираем все инстансы рекламы, если реклама отключена
                        interstitialInstances.values.forEach {
                            it.cancelLoad()
                        }
                        // Clearing after cancelLoad means the next request for any type builds a
                        // fresh InterstitialAppAd with the current activity.
                        interstitialInstances.clear()
                    }
                }

        }
    }

    override fun updateIsPreparingToShowAd(value: Boolean) {
        _isPreparingToShowAd.value = value
    }

    /**
     * Hands the activity to every loader except nativeAdsLoader; native ads get their activity
     * through loadNativeAd instead.
     */
    override fun setCurrentActivity(activity: Activity) {
        appOpenAdLoader.setCurrentActivity(activity)

        interstitialLoader.setCurrentActivity(activity)

        rewardLoader.setCurrentActivity(activity)

        bannerLoader.setCurrentActivity(activity)
    }

    /**
     * The isPersonalized flag is not forwarded; every loader is told consent is done, then the SDK
     * is initialised on the main dispatcher.
     */
    override fun setGDPRComplete(isPersonalized: Boolean) {
        coroutineScope.launch(ioDispatcher) {
            interstitialLoader.setGDPRComplete()

            rewardLoader.setGDPRComplete()

            nativeAdsLoader.setGDPRComplete()

            appOpenAdLoader.setGDPRComplete()

            bannerLoader.setGDPRComplete()

            // runCatching swallows any exception from initialisation so a failure does not cancel
            // the scope.
            runCatching {
                withContext(mainDispatcher) {
                    MobileAds.initialize(context) { }
                }
            }
        }
    }

    override suspend fun adEnabled(type: AppAdType): Boolean {
        return adEnableRepository.isAdEnabled(type)
    }

    /**
     * Decides whether a connect or disconnect should wait on an interstitial. If the config flag
     * is off the answer is always true; with it on, a connect shows only after a stable connection
     * was ever recorded, and a disconnect only after the user ever clicked disconnect.
     */
    override suspend fun shouldShowAndWaitInterstitialAd(beforeConnect: Boolean): Boolean {
        val config = adsConfig.first()
        if (!config.adOptionalForConnectionSwitchForNewUser) return true

        return if (beforeConnect) {
            vpnMetricsCollector.hasEverHadStableConnection()
        } else {
            vpnMetricsCollector.hasDisconnectClicked()
        }
    }

    /**
     * Skips loading when ads are off, the type is disabled, or any cached interstitial is on
     * screen; otherwise it starts the type's load with the per-type timeout, e.g. 5000 for
     * CONNECT.
     */
    override suspend fun initInterstitialAd(type: AppAdType, activity: Activity) {
        // Пока реклама отключена, не нужно ничего загружать
        if (isDisableAds()) return

        if (!adEnabled(type)) return
        // Мы не должны производить загрузку, пока любая межстраничная реклама отображается
        if (interstitialInstances.any { it.value.isShowing() })
            return

        val timeout = interstitialAdTimeout(type)

        with(getAdInstance(type, activity)) {
            initAd(timeout)
        }
    }

    /**
     * Unlike showInterstitialAd, this also checks the per-type enable flag, and it suspends until
     * the instance's showAndWait returns.
     */
    override suspend fun showAndWaitInterstitialAd(type: AppAdType, activity: Activity) {
        // Пока реклама отключена, её не нужно показывать
        if (isDisableAds()) return

        if (!adEnabled(type)) return

        with(getAdInstance(type, activity)) {
            showAndWait()
        }
    }

    /**
     * Checks only the global disable flag, then asks the cached or newly created instance for that
     * type to show.
     */
    override suspend fun showInterstitialAd(type: AppAdType, activity: Activity) {
        // Пока реклама отключена, её не нужно показывать
        if (isDisableAds()) return

        with(getAdInstance(type, activity)) {
            show()
        }
    }

    /**
     * Disabling ads also clears the native instance, so a later showNativeAd reports false until a
     * new load.
     */
    override suspend fun loadNativeAd(activity: Activity) {
        // Пока реклама отключена, её не нужно загружать
        if (isDisableAds()) {
            nativeInstance = null
            return
        }

        // Reusing the instance keeps its loader state and only swaps the activity it works with.
        if (nativeInstance == null)
            nativeInstance = NativeAdYandex(activity, coroutineScope, nativeAdsLoader, logService)
        else
            nativeInstance?.setContext(activity)

        // The fixed 15000 argument is passed on to NativeAdYandex.loadAd as it stands.
        nativeInstance!!.loadAd(15000)
    }

    /**
     * The returned Flow emits exactly one value. Null instance or disabled ads give false at once,
     * and a null instance also logs an analytics event.
     */
    override suspend fun showNativeAd(
        activity: Activity,
        container: ViewGroup
    ): Flow<Boolean> {
        if (nativeInstance == null || isDisableAds()) {
            if (nativeInstance == null) {
                val content = bundleOf("ad_type" to "ya_native")
                logService.analyticLog("try_show_null_ad", content)
            }

            return flowOf(false)
        }

        // A new template view is built for every show and replaces whatever the container held
        // before.
        val adView: NativeBannerView = getNativeBannerView(activity)

        with(container) {
            removeAllViews()
            addView(adView)
        }

        // The async block is awaited here, so the result is already known when flowOf wraps it;
        // showAd runs on the main dispatcher because it touches views.
        return flowOf(coroutineScope.async(mainDispatcher) {
            nativeInstance!!.showAd(adView)
        }.await())
    }

    // Ждём, пока загрузится хотя бы одна rewarded-реклама
    override suspend fun initRewardedAd(timeout: Long): Boolean {
        // The timeout argument is not used; the wait is fixed at two minutes (minutesToMillis(2)).
        val waitTimeOfRewardedAd = minutesToMillis(2)

        // Polls the loader every 100 ms until it reports at least one ready ad; if two minutes
        // pass first, withTimeoutOrNull yields null and the result is false.
        return withTimeoutOrNull(waitTimeOfRewardedAd) {
            while (isActive) {
                if (rewardLoader.getAvailableAdsCount() >= 1)
                    return@withTimeoutOrNull true

                delay(100)
            }

            return@withTimeoutOrNull true
        } ?: false
    }

    /**
     * An absent type means no instance was ever requested, or all were cleared when ads were
     * disabled, so it counts as not loaded.
     */
    override suspend fun interstitialAdIsLoaded(type: AppAdType): Boolean {
        if (!interstitialInstances.containsKey(type)) return false

        return interstitialInstances[type]!!.isLoaded()
    }

    override suspend fun isRewardedAdLoaded(): Boolean {
        return rewardLoader.getAvailableAdsCount() > 0
    }

    override fun isDisableAds(): Boolean {
        return isDisableAds.value
    }

    override fun isPreparingToShowAd(): Flow<Boolean> = _isPreparingToShowAd

    /**
     * Suspends until the SDK reports the outcome: true only if onRewarded fires first; a failed
     * show or a dismiss without reward emits false.
     */
    override suspend fun showRewardedAd(activity: Activity): Boolean {
        logService.analyticLog(tag, "showRewardedAd")

        // If there is no instance, this returns false and nothing is shown.
        val rewardedAdInstance = runCatching {
            // getAdsInstanceNow returning null, or throwing, both end in false without showing
            // anything.
            rewardLoader.getAdsInstanceNow()?.adInstance
        }.getOrNull() ?: return false

        // Listener, flags and show all run on the main dispatcher so the SDK's callbacks go to
        // rewardedContentCallback for this show.
        withContext(mainDispatcher) {
            rewardedAdInstance.setAdEventListener(rewardedContentCallback)

            isRewardedAdShowing = true
            _isPreparingToShowAd.value = false
            rewardedAdInstance.show(activity)
        }

        // first() takes only the earliest emission. With a reward, onRewarded emits true and the
        // later dismiss emits false, so the order of those two callbacks decides the result.
        return coroutineScope {
            val isShowed = isRewardedAdSuccessfullyShowed.first()
            isRewardedAdShowing = false

            return@coroutineScope isShowed
        }
    }

    /**
     * Each callback emits from a new coroutine on coroutineScope, so the SDK thread never waits on
     * the collector.
     */
    private val rewardedContentCallback = object : RewardedAdEventListener {

        override fun onAdShown() {
            logService.analyticLog("ad_impression", rewardedAnalyticsInfo)
        }

        override fun onAdFailedToShow(adError: AdError) {
            coroutineScope.launch { isRewardedAdSuccessfullyShowed.emit(false) }
        }

        override fun onAdDismissed() {
            coroutineScope.launch { isRewardedAdSuccessfullyShowed.emit(false) }
        }

        override fun onAdClicked() {
        }

        override fun onAdImpression(impressionData: ImpressionData?) {
        }

        override fun onRewarded(reward: Reward) {
            coroutineScope.launch { isRewardedAdSuccessfullyShowed.emit(true) }
        }
    }

    /**
     * Every callback is empty; it is attached to each banner so the SDK has a listener, and it
     * takes no action.
     */
    private val bannerAdEventListener = object : BannerAdEventListener {
        override fun onAdClicked() {
        }

        override fun onAdFailedToLoad(error: AdRequestError) {
        }

        override fun onAdLoaded() {
        }

        override fun onImpression(impressionData: ImpressionData?) {
        }

        override fun onLeftApplication() {
        }

        override fun onReturnedToApplication() {
        }
    }

    /**
     * Runs on the default dispatcher and gives null for any failure, including the loader not
     * supplying a banner within 5 seconds (timeout.inWholeSeconds is 5).
     */
    override suspend fun getBannerAdView(context: Activity): View? =
        withContext(defaultDispatcher) {
            runCatching {
                val timeout = 5.seconds

                // A failure here gives null instead of throwing. That includes the 5-second wait
                // on the loader.
                val bannerResource = bannerLoader.getAdsInstance(timeout.inWholeSeconds, TimeUnit.SECONDS)
                val bannerAdView = bannerResource.adInstance

                // Attaching the listener and starting the load happen on the main dispatcher, so
                // the view returned has been asked to load but may not have finished.
                withContext(mainDispatcher) {
                    with(bannerAdView) {
                        setBannerAdEventListener(bannerAdEventListener)
                        loadAd(AdRequest.Builder().build())
                    }
                }

                bannerAdView
            }
                .getOrNull()
        }

    // Не создаём каждый раз инстанс рекламы,
    // а переиспользуем уже созданный для этого типа
    private suspend fun getAdInstance(type: AppAdType, activity: Activity): InterstitialAppAd {
        // Updating the activity on a cached instance keeps it from holding a previous activity
        // across screens.
        if (interstitialInstances.containsKey(type))
            interstitialInstances[type]!!.setActivity(activity)
        else
            interstitialInstances[type] = createInterOrAppOpenAd(activity, type)

        return interstitialInstances[type]!!
    }

    /**
     * OPEN and START use an app-open ad only when useAppOpenAds() returns true within its time
     * limit; every other type, or a slow or false check, falls back to a plain interstitial on
     * interstitialLoader.
     */
    private suspend fun createInterOrAppOpenAd(
        activity: Activity,
        type: AppAdType
    ): InterstitialAppAd {
        return if ((type == AppAdType.OPEN || type == AppAdType.START) && useAppOpenAds()) {
            AppOpenAdYandex(
                context = activity,
                logService = logService,
                number = 0,
                name = "appopenad${type}",
                coroutineScope = coroutineScope,
                mainDispatcher = mainDispatcher,
                ioDispatcher = ioDispatcher,
                appOpenAdLoader = appOpenAdLoader
            )
        } else {
            InterstitialAppAdYandex(
                context = activity,
                logService = logService,
                number = 0,
                name = "intersitital_$type",
                coroutineScope = coroutineScope,
                mainDispatcher = mainDispatcher,
                ioDispatcher = ioDispatcher,
                adsLoader = interstitialLoader
            )
        }
    }

    /**
     * Gives readUseAppOpenAds() just 100 ms on the IO dispatcher; if that limit passes, it answers
     * false, so the plain interstitial path is chosen.
     */
    private suspend fun useAppOpenAds(): Boolean {
        return withContext(ioDispatcher) {
            withTimeoutOrNull(100) {
                readUseAppOpenAds()
            } ?: false
        }
    }

    /**
     * Uses the default template appearance; MATCH_PARENT width with WRAP_CONTENT height lets the
     * banner fill the container across and size itself vertically.
     */
    private fun getNativeBannerView(activity: Activity?): NativeBannerView {
        val nativeBannerView = NativeBannerView(activity)

        with(NativeTemplateAppearance.Builder().build()) {
            nativeBannerView.applyAppearance(this)
        }

        nativeBannerView.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).apply { width = LayoutParams.MATCH_PARENT }

        return nativeBannerView
    }

    /**
     * Returns milliseconds for initAd: CONNECT and DISCONNECT get 5000, PAGE gets 0, every other
     * type gets 10000.
     */
    private fun interstitialAdTimeout(type: AppAdType): Int {
        return when (type) {
            AppAdType.CONNECT, AppAdType.DISCONNECT -> 5.seconds.inWholeMilliseconds.toInt()
            AppAdType.PAGE -> 0
            else -> 10.seconds.inWholeMilliseconds.toInt()
        }
    }
}
