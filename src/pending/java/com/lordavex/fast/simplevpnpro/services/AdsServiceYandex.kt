/*
 * Manages interstitial, native, rewarded and banner ads from the Yandex Mobile Ads SDK for named
 * ad slots (start, connect, disconnect, page, open). initConfig is meant to run first: on the disk
 * executor it reads the disabled flag and the saved JSON config from private shared preferences,
 * hands the parsed config to the main thread, then initializes MobileAds and completes.
 * Interstitials are cached one per slot in AD_INSTANCES, and every init, show, cancel and loaded
 * check goes through getAdInstance. Interstitial and native paths are gated by isDisableAds, and
 * interstitial loading is also gated per slot by the current AdsConfig. The personalization flag
 * becomes an npa extra that is handed to the interstitial loader and to rewarded ads.
 */
package com.lordavex.fast.simplevpnpro.services

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.ArrayMap
import android.view.View
import android.view.ViewGroup
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.lordavex.common.AppExecutors
import com.lordavex.fast.simplevpnpro.BuildConfig
import com.lordavex.fast.simplevpnpro.entities.AdsConfig
import com.lordavex.fast.simplevpnpro.repositories.SettingKeys
import com.lordavex.fast.simplevpnpro.services.ads.AdsLoader
import com.lordavex.fast.simplevpnpro.services.ads.InterstitialAdInterface
import com.lordavex.fast.simplevpnpro.services.ads.InterstitialAdYandex
import com.lordavex.fast.simplevpnpro.services.ads.NativeAdYandex
import com.lordavex.fast.simplevpnpro.services.ads.RewardedAd
import com.lordavex.fast.simplevpnpro.services.ads.TemplateView
import com.lordavex.fast.simplevpnpro.utils.GlobalConst
import com.lordavex.fast.simplevpnpro.utils.IoDispatcher
import com.lordavex.fast.simplevpnpro.utils.MainDispatcher
import com.yandex.mobile.ads.banner.AdSize
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.common.MobileAds
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.template.NativeBannerView
import com.yandex.mobile.ads.nativeads.template.appearance.NativeTemplateAppearance
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * adsLoader is shared by every cached interstitial instance, while nativeAdsLoader serves only the
 * single native ad.
 */
class AdsServiceYandex(
    private val context: Context,
    private val logService: LogService,
    private val appExecutors: AppExecutors,
    private val coroutineScope: CoroutineScope,
    private val adsLoader: AdsLoader<InterstitialAd>,
    private val nativeAdsLoader: AdsLoader<NativeAd>,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
) : AdsServiceInterface {
    /**
     * Keyed by slot type string and filled lazily by getAdInstance; entries are never removed
     * here, so one instance per type lives as long as this service. initInterstitialAdsNow also
     * scans it to see whether any slot is currently showing.
     */
    private val AD_INSTANCES = ArrayMap<String, InterstitialAdInterface>()

    private val loadingHandler = Handler(Looper.getMainLooper());

    /**
     * Loaded from preferences in initConfig and overwritten by setAdsDisables; callers read it
     * only through isDisableAds, which also folds in the testing build flag.
     */
    private var _isDisableAds: Boolean = false
    private var adsPersonalized: Boolean = false
    /**
     * One-shot flag: resetStart sets it, and the next pageAdsLoaded call consumes it and reports
     * false.
     */
    private var skipPageAds: Boolean = false
    /**
     * Defaults used until initConfig or setConfig replaces them; both replace it only by posting
     * to the main thread.
     */
    private var config = AdsConfig(
        true,
        false,
        true,
        true,
        true,
        false,
        false
    )

    /**
     * Single reusable native ad: loadNativeAd creates or rebinds it and clears it when ads are
     * disabled, and showNativeAd does nothing while it is null.
     */
    private var nativeAd: NativeAdYandex? = null;
    /**
     * Created once by getBannerAdView and returned for every later call.
     */
    private var mBannerAdView: BannerAdView? = null

    @Suppress("unused")
    class AdsServiceException(message: String) : Exception(message)

    /**
     * These strings are the keys of AD_INSTANCES and the cases matched by adEnabled and
     * interstitialAdTimeout; any other string is treated as a disabled slot.
     */
    class AdsTypes {
        companion object {
            val START = "start"
            val CONNECT = "connect"
            val DISCONNECT = "disconnect"
            val PAGE = "page"
            val OPEN = "open"
        }
    }

    // Returns false only while the ad is still loading.
    private suspend fun loadAdAndShow(activity: Activity, type: String): Boolean {
        val observableList = ArrayList<Observable<AdsService.States>>()
        val initInterstitialAds =
            initInterstitialAds(type, activity)
        // On ADS_LOADED the ad is shown but the show result is discarded and true is returned;
        // ADS_SKIP, ADS_TIMEOUT and every other non-loading state also return true.
        return initInterstitialAds.let { initInterstitial ->
            if (initInterstitial == AdsService.States.ADS_LOADED) {
                showInterstitialAds(type, activity)
                true
            } else initInterstitial != AdsService.States.ADS_LOADING
        }
    }

    /**
     * Creates the slot's instance on first use with a zero argument and the event name
     * "intersitital_<type>". On later calls the existing instance is kept and only its Activity is
     * replaced, so even cancel and loaded checks create an instance for a slot that has none yet.
     */
    fun getAdInstance(type: String, activity: Activity): InterstitialAdInterface {
        if (!AD_INSTANCES.containsKey(type)) {
            AD_INSTANCES[type] =
                InterstitialAdYandex(
                    activity,
                    logService,
                    0,
                    "intersitital_$type",
                    coroutineScope,
                    mainDispatcher,
                    ioDispatcher,
                    adsLoader
                )
        } else {
            AD_INSTANCES[type]!!.setActivity(activity)
        }
        return (AD_INSTANCES[type])!!
    }

    /**
     * Expects loadNativeAd to have produced nativeAd. The group's old children are removed and a
     * NativeBannerView with default appearance is added before the show result is known, so the
     * group is cleared even if showAd returns false.
     */
    override suspend fun showNativeAd(activity: Activity, group: ViewGroup, view: TemplateView): Boolean {
        if (nativeAd != null && !isDisableAds()) {
            val templateView = NativeBannerView(activity)
            val templateAppearance = NativeTemplateAppearance.Builder()
                .build()
            templateView.applyAppearance(templateAppearance)
            group.removeAllViews()
            val params =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            templateView.layoutParams = params
            group.addView(templateView)

            // showAd runs on the main dispatcher inside the service's scope; this call suspends
            // until that returns and passes its Boolean through.
            return coroutineScope.async(mainDispatcher) {
                nativeAd!!.showAd(templateView)
            }.await();
        }
        return false
    }

    /**
     * Unlike the interstitial paths, this consults neither isDisableAds nor adEnabled, and it
     * builds a new RewardedAd with fresh npa extras on every call. The stream emits one Boolean
     * and completes: true only when show reports ADS_SHOWN, false on ADS_TIMEOUT, ADS_SKIP or an
     * init error. Other init states emit nothing and keep waiting for a later state.
     */
    override fun showRewardedAd(activity: Activity): Observable<Boolean> {
        val ad = RewardedAd(
            activity,
            logService,
            "123",
            0,
            "rewarded",
            getAdExtra(),
            30000,
            appExecutors
        )

        val main = appExecutors.mainThread();
        return Observable.create { emitter: ObservableEmitter<Boolean>? ->
            val disposableList: ArrayList<Disposable> = ArrayList()
            // Both inner subscriptions are collected so one dispose of the outer stream can cancel
            // init and show together.
            disposableList.add(ad.initAd().subscribe({ initState ->
                if (initState == AdsService.States.ADS_LOADED) {
                    disposableList.add(ad.show().subscribe { states ->
                        emitter?.onNext(states == AdsService.States.ADS_SHOWN)
                        emitter?.onComplete()
                    })
                } else if (initState == AdsService.States.ADS_TIMEOUT || initState == AdsService.States.ADS_SKIP) {
                    emitter?.onNext(false)
                    emitter?.onComplete()
                }
            }, {
                emitter?.onNext(false)
                emitter?.onComplete()
            }))
            // Disposing the returned subscription disposes every inner subscription gathered so
            // far.
            emitter?.setDisposable(Disposable.fromAction { disposableList.forEach { it.dispose() } })
        }.observeOn(Schedulers.from(main))
    }

    private fun cancelInterstitialAds(type: String, activity: Activity) {
        getAdInstance(type, activity).cancelLoad()
    }


    /**
     * Returns ADS_SKIP without touching AD_INSTANCES when ads are off or the slot is disabled.
     * Otherwise it loads with the slot's timeout, e.g. START calls initAd(10000) and PAGE calls
     * initAd(0).
     */
    private suspend fun initInterstitialAds(type: String, activity: Activity): AdsService.States {
        if (!isDisableAds() && adEnabled(type)) {
            return getAdInstance(type, activity).initAd(interstitialAdTimeout(type))
        }
        return AdsService.States.ADS_SKIP
    }

    /**
     * Same gates as initInterstitialAds, but it also skips while any cached slot reports isShown,
     * and it always calls initAd(0) whatever the slot's usual timeout.
     */
    private suspend fun initInterstitialAdsNow(type: String, activity: Activity): AdsService.States {
        if (!isDisableAds() && adEnabled(type)) {
            for ((_, value) in AD_INSTANCES.entries) if (value.isShown()) return AdsService.States.ADS_SKIP

            return getAdInstance(type, activity).initAd(0)

        }
        return AdsService.States.ADS_SKIP
    }

    private fun interstitialAdsLoaded(type: String, activity: Activity): Boolean {
        return getAdInstance(type, activity).isLoaded()
    }

    /**
     * Only the global disable flag is checked here, not adEnabled, so a slot turned off in the
     * config is still asked to show.
     */
    private suspend fun showInterstitialAds(type: String, activity: Activity): AdsService.States {
        return if (isDisableAds()) {
            AdsService.States.ADS_SKIP
        } else {
            getAdInstance(type, activity).show()
        }
    }

    /**
     * Same gate as showInterstitialAds, but delegates to the instance's showCompleteOnShown.
     */
    private suspend fun showInterstitialAdsCompleteOnShown(type: String, activity: Activity): AdsService.States {
        return if (isDisableAds()) {
            AdsService.States.ADS_SKIP
        } else {
            getAdInstance(type, activity).showCompleteOnShown()
        }
    }

    /**
     * Only connect and disconnect map to description-page flags; every other type returns false.
     */
    fun adConnectInfoEnabled(type: String): Boolean {
        if (type == AdsTypes.CONNECT) {
            return config.connectDescriptionPage
        } else if (type == AdsTypes.DISCONNECT) {
            return config.disconnectDescriptionPage
        }
        return false
    }

    /**
     * Unknown types return false, so initInterstitialAds answers ADS_SKIP for them.
     */
    override fun adEnabled(type: String): Boolean {
        if (type == AdsTypes.START) {
            return config.startAdEnable
        } else if (type == AdsTypes.CONNECT) {
            return config.connectAdEnable
        } else if (type == AdsTypes.DISCONNECT) {
            return config.disconnectAdEnable
        } else if (type == AdsTypes.PAGE) {
            return config.pageAdEnable
        } else if (type == AdsTypes.OPEN) {
            return config.openAdEnable
        }
        return false
    }

    fun cancelConnectAds(activity: Activity) {
        cancelInterstitialAds(AdsTypes.CONNECT, activity)
    }

    fun cancelDisconnectAds(activity: Activity) {
        cancelInterstitialAds(AdsTypes.DISCONNECT, activity)
    }

    fun cancelPageAds(activity: Activity) {
        cancelInterstitialAds(AdsTypes.PAGE, activity)
    }

    fun cancelStartAds(activity: Activity) {
        cancelInterstitialAds(AdsTypes.START, activity)
    }

    /**
     * A new Bundle is built on each call, so callers hold a snapshot of the personalization flag
     * at that moment.
     */
    override fun getAdExtra(): Bundle {
        val bundle = Bundle()
        // The value is "0" when adsPersonalized is true and "1" otherwise.
        bundle.putString("npa", if (adsPersonalized) "0" else "1")
        return bundle
    }

    /**
     * The context argument is used only on the first call; later calls return the cached view
     * whatever context they pass.
     */
    override fun getBannerAdView(context: Context): View {
        // Create a banner ad view.
        if (mBannerAdView == null) {
            mBannerAdView = BannerAdView(context)
            mBannerAdView!!.setAdSize(AdSize.BANNER_320x50)
            mBannerAdView!!.setAdUnitId("YOUR_AD_UNIT_ID")
            val adRequest: AdRequest = AdRequest.Builder().build()
            // Only load and click events are logged; the other callbacks have empty bodies.
            mBannerAdView!!.setBannerAdEventListener(object : BannerAdEventListener {
                override fun onAdLoaded() {
                    logService.logEvent("banner_ad_loaded")
                }

                override fun onAdFailedToLoad(error: AdRequestError) {
                }

                override fun onAdClicked() {
                    logService.logEvent("banner_ad_clicked")
                }

                override fun onLeftApplication() {
                }

                override fun onReturnedToApplication() {
                }

                override fun onImpression(impressionData: ImpressionData?) {
                }
            })
            // The load starts as soon as the view is created, before the caller attaches it.
            mBannerAdView!!.loadAd(adRequest)
        }
        return mBannerAdView!!
    }

    /**
     * The personalization flag and loader extra are set at call time, before subscription, while
     * the preferences read runs only once something subscribes. The stream emits no items and
     * completes only after the MobileAds initialization callback. A JSON syntax error is logged to
     * Crashlytics and the defaults are kept.
     */
    override fun initConfig(adsPersonalized: Boolean): Observable<Void> {
        this.adsPersonalized = adsPersonalized
        adsLoader.setAdExtra(getAdExtra())
        return Observable.create { s: ObservableEmitter<Void> ->
            appExecutors.diskIO().execute {
                val sharedPreferences =
                    context.getSharedPreferences(
                        GlobalConst.ADS_SHARED_PREFERENCE_KEY,
                        Context.MODE_PRIVATE
                    )
                _isDisableAds = sharedPreferences.getBoolean(SettingKeys.ADS_DISABLED, false)
                val config =
                    sharedPreferences.getString(SettingKeys.ADS_CONFIG, "")
                // An absent key yields "", which leaves the current config untouched.
                if (config != "") {
                    try {
                        val gson = Gson()
                        val adsConfig: AdsConfig? = gson.fromJson(config, AdsConfig::class.java)
                        appExecutors.mainThread().execute { this@AdsServiceYandex.config = adsConfig!! }
                    } catch (w: JsonSyntaxException) {
                        w.printStackTrace()
                        FirebaseCrashlytics.getInstance().log("event_code_25017")
                        FirebaseCrashlytics.getInstance().recordException(w)
                    }
                }
                // SDK initialization is posted to the main thread after the config read is done,
                // and completion is signalled from its callback.
                appExecutors.mainThread().execute {
                    MobileAds.initialize(context) {
                        s.onComplete()
                    }
                }
            }
        }
    }

    override suspend fun initConnectAds(activity: Activity): AdsService.States {
        return initInterstitialAds(AdsTypes.CONNECT, activity);
    }

    override suspend fun initDisconnectAds(activity: Activity): AdsService.States {
        return initInterstitialAds(AdsTypes.DISCONNECT, activity)
    }

    suspend fun initPageAds(activity: Activity): AdsService.States {
        return initInterstitialAds(AdsTypes.PAGE, activity)
    }

    /**
     * The Now variants load with a zero timeout and skip while another interstitial is on screen.
     */
    override suspend fun initPageAdsNow(activity: Activity): AdsService.States {
        return initInterstitialAdsNow(AdsTypes.PAGE, activity)
    }

    override suspend fun initStartAds(activity: Activity): AdsService.States {
        return initInterstitialAds(AdsTypes.START, activity)
    }

    override suspend fun initStartAdsNow(activity: Activity): AdsService.States {
        return initInterstitialAdsNow(AdsTypes.START, activity)
    }

    /**
     * The value is passed to initAd as given: START and OPEN get 10000, CONNECT and DISCONNECT get
     * 5000, PAGE gets 0, and any other type falls back to 10000.
     */
    fun interstitialAdTimeout(type: String): Int {
        if (type == AdsTypes.START) {
            return 10000
        } else if (type == AdsTypes.CONNECT) {
            return 5000
        } else if (type == AdsTypes.DISCONNECT) {
            return 5000
        } else if (type == AdsTypes.OPEN) {
            return 10000
        } else if (type == AdsTypes.PAGE) {
            return 0
        }
        return 10000
    }

    /**
     * True when the user-disabled flag is set or the build's IS_TESTING flag is on.
     */
    override fun isDisableAds(): Boolean {
        return _isDisableAds || BuildConfig.IS_TESTING.get()
    }

    /**
     * Reads preferences on the calling thread; null means the key was never stored, which keeps it
     * distinct from a stored false.
     */
    override fun isPersonalized(): Boolean? {
        val sharedPreferences =
            context.getSharedPreferences(GlobalConst.ADS_SHARED_PREFERENCE_KEY, Context.MODE_PRIVATE)
        if (!sharedPreferences.contains(SettingKeys.ADS_PERSONALIZED)) {
            return null
        }
        return sharedPreferences.getBoolean(SettingKeys.ADS_PERSONALIZED, false)
    }

    /**
     * When ads are disabled the cached native ad is dropped so showNativeAd stops showing it.
     * Otherwise the instance is reused with its context switched to the new activity and loaded
     * with 15000.
     */
    override suspend fun loadNativeAd(activity: Activity): AdsService.States {
        if (isDisableAds()) {
            nativeAd = null;
            return AdsService.States.ADS_SKIP;
        }
        if (nativeAd == null) {
            nativeAd = NativeAdYandex(activity, coroutineScope, nativeAdsLoader)
        } else {
            nativeAd!!.context = activity
        }
        return nativeAd!!.loadAd(15000)
    }

    /**
     * After resetStart, the first call returns false without consulting the page instance and
     * clears the flag; later calls report the instance's real loaded state.
     */
    fun pageAdsLoaded(activity: Activity): Boolean {
        if (skipPageAds) {
            skipPageAds = false
            return false
        }
        return interstitialAdsLoaded(AdsTypes.PAGE, activity)
    }

    override fun resetStart() {
        skipPageAds = true
    }

    /**
     * The preference write is queued on the IO dispatcher first; apply() persists asynchronously,
     * and the in-memory flag changes once that block returns.
     */
    override suspend fun setAdsDisables(disabled: Boolean) {
        withContext(ioDispatcher) {
            context.getSharedPreferences(
                GlobalConst.ADS_SHARED_PREFERENCE_KEY,
                Context.MODE_PRIVATE
            ).edit().putBoolean(SettingKeys.ADS_DISABLED, disabled).apply()
        }
        this@AdsServiceYandex._isDisableAds = disabled
    }

    /**
     * Parsing and saving run on the disk executor. A non-null parsed config replaces the live one
     * on the main thread. The raw string is saved whether or not it parsed, and initConfig reads
     * it back on the next start.
     */
    override fun setConfig(configString: String) {
        appExecutors.diskIO().execute {
            try {
                val gson = Gson()
                val adsConfig: AdsConfig? = gson.fromJson(configString, AdsConfig::class.java)
                if (adsConfig != null) appExecutors.mainThread().execute { this@AdsServiceYandex.config = adsConfig }
            } catch (w: JsonSyntaxException) {
                w.printStackTrace()
                FirebaseCrashlytics.getInstance().log("event_code_25018")
                FirebaseCrashlytics.getInstance().recordException(w)
            }
            context.getSharedPreferences(
                GlobalConst.ADS_SHARED_PREFERENCE_KEY,
                Context.MODE_PRIVATE
            ).edit()
                .putString(SettingKeys.ADS_CONFIG, configString).apply()
        }
    }

    /**
     * Persists the choice, updates the field and pushes a fresh npa extra into the interstitial
     * loader; each showRewardedAd call also picks up the new value.
     */
    override fun setPersonalized(adsPersonalized: Boolean) {
        context.getSharedPreferences(
            GlobalConst.ADS_SHARED_PREFERENCE_KEY,
            Context.MODE_PRIVATE
        ).edit()
            .putBoolean(SettingKeys.ADS_PERSONALIZED, adsPersonalized).apply()
        this.adsPersonalized = adsPersonalized
        adsLoader.setAdExtra(getAdExtra())
    }

    /**
     * Accepts any slot string; unknown types still get a cached instance and a show attempt unless
     * ads are globally disabled.
     */
    override suspend fun showAd(
        type: String,
        activity: Activity
    ): AdsService.States {
        return showInterstitialAds(type, activity)
    }

    suspend fun showConnectAds(activity:Activity): AdsService.States {
        return showInterstitialAds(AdsTypes.CONNECT, activity)
    }

    override suspend fun showConnectAdsCompleteOnShown(activity: Activity): AdsService.States {
        return showInterstitialAdsCompleteOnShown(AdsTypes.CONNECT, activity)
    }

    override suspend fun showDisconnectAds(activity: Activity): AdsService.States {
        return showInterstitialAds(AdsTypes.DISCONNECT, activity)
    }

    override suspend fun showDisconnectAdsCompleteOnShown(activity: Activity): AdsService.States {
        return showInterstitialAdsCompleteOnShown(AdsTypes.DISCONNECT, activity)
    }

    override suspend fun showPageAds(activity: Activity): AdsService.States {
        return showInterstitialAds(AdsTypes.PAGE, activity)
    }

    suspend fun showPageAdsCompleteOnShown(activity: Activity): AdsService.States {
        return showInterstitialAdsCompleteOnShown(AdsTypes.PAGE, activity)
    }

    override suspend fun showStartAds(activity: Activity): AdsService.States {
        return showInterstitialAds(AdsTypes.START, activity)
    }

    override suspend fun showStartAdsCompleteOnShown(activity: Activity): AdsService.States {
        return showInterstitialAdsCompleteOnShown(AdsTypes.START, activity)
    }

    /**
     * Creates the start instance if it does not exist yet and reports its loaded state.
     */
    fun startAdsLoaded(activity: Activity): Boolean {
        return interstitialAdsLoaded(AdsTypes.START, activity)
    }
}
