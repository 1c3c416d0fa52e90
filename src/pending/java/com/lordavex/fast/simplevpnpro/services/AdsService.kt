/*
 * Runs the app's advertising: interstitial ads picked by a type string, one cached banner view,
 * one reusable native ad, and a new rewarded ad on each request. Interstitial instances are
 * created lazily per type in AD_INSTANCES and bound to the current Activity on every access. The
 * init, show and cancel wrappers check isDisableAds and the per-type AdsConfig flags, then report
 * progress as a States value. The disabled flag, personalized flag and config string live in the
 * ADS_SHARED_PREFERENCE_KEY preferences. initConfig loads them and sets up the ad SDK, and it
 * should run before ads are requested; setConfig, setPersonalized and setAdsDisables write them
 * back, and config objects are assigned on the main-thread executor.
 */
package com.lordavex.fast.simplevpnpro.services

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.util.ArrayMap
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup

import c5.z0_2

import com.lordavex.common.AppExecutors
import com.lordavex.fast.simplevpnpro.BuildConfig
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.entities.AdsConfig
import com.lordavex.fast.simplevpnpro.repositories.SettingKeys
import com.lordavex.fast.simplevpnpro.services.ads.AdsLoader
import com.lordavex.fast.simplevpnpro.services.ads.InterstitialAd
import com.lordavex.fast.simplevpnpro.services.ads.InterstitialAdInterface
import com.lordavex.fast.simplevpnpro.services.ads.NativeAd
import com.lordavex.fast.simplevpnpro.services.ads.RewardedAd
import com.lordavex.fast.simplevpnpro.services.ads.TemplateView
import com.lordavex.fast.simplevpnpro.utils.GlobalConst
import com.lordavex.fast.simplevpnpro.utils.IoDispatcher
import com.lordavex.fast.simplevpnpro.utils.MainDispatcher

import d5.a_2

import g6.cw
import g6.f01
import g6.gw
import g6.h22
import g6.hk
import g6.qm
import g6.rm
import g6.un
import g6.w30

import h5.b_2

import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

import kh.a0_2
import kh.c0_2

import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

import pf.m_2

import rb.k_2

class AdsService(
    private val context: Context,
    private val logService: LogService,
    private val appExecutors: AppExecutors,
    private val coroutineScope: c0_2,
    private val adsLoader: AdsLoader<a_2>,
    private val nativeAdsLoader: AdsLoader<b_2>,
    @param:IoDispatcher
    private val ioDispatcher: a0_2,
    @param:MainDispatcher
    private val mainDispatcher: a0_2
) : AdsServiceInterface {

    /**
     * In-memory copy of the persisted ADS_DISABLED preference; it is loaded in initConfig and
     * updated by setAdsDisables.
     */
    private var _isDisableAds = false
    /**
     * Drives the "npa" extra built by getAdExtra; it is set by initConfig and setPersonalized.
     */
    private var adsPersonalized = false

    private val AD_START_INTERSITIAL_KEY: String =
        "YOUR_INTERSTITIAL_AD_UNIT_ID"
    private val AD_CONNECT_INTERSITIAL_KEY: String =
        "YOUR_INTERSTITIAL_AD_UNIT_ID"

    private val AD_DISCONNECT_INTERSITIAL_KEY: String =
        "YOUR_INTERSTITIAL_AD_UNIT_ID"

    private val AD_PAGE_INTERSITIAL_KEY: String =
        "YOUR_INTERSTITIAL_AD_UNIT_ID"

    private val AD_BANNER_KEY: String = "YOUR_BANNER_AD_UNIT_ID"
    private val AD_REWARDED_KEY: String = "YOUR_REWARDED_AD_UNIT_ID"

    /**
     * Created on the first loadNativeAd call and reused afterwards; set back to null whenever ads
     * are disabled.
     */
    private var nativeAd: NativeAd? = null

    /**
     * Type strings that key AD_INSTANCES and select branches in adEnabled, interstitialAdTimeout
     * and adConnectInfoEnabled; any other string falls through to each method's default branch.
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

    /**
     * Results reported by the init, show and load calls. ADS_SKIP is returned locally when ads are
     * disabled, the type is not enabled, or another interstitial is currently shown.
     */
    enum class States {
        ADS_SKIP,
        ADS_LOADING,
        ADS_LOADED,
        ADS_SHOWN,
        ADS_TIMEOUT
    }

    class AdsServiceException(s: String) : Exception(s)

    /**
     * One-shot flag set by resetStart and consumed by the next pageAdsLoaded call.
     */
    private var skipPageAds = false
    /**
     * One interstitial instance per type string, created on first use and kept for the life of the
     * service.
     */
    private val AD_INSTANCES = ArrayMap<String, InterstitialAdInterface>()

    private val loadingHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * A pending skip makes this call return false once and clears the flag, without touching the
     * page instance. The following call checks the page instance again.
     */
    fun pageAdsLoaded(activity: Activity): Boolean {

        if (skipPageAds) {

            skipPageAds = false
            return false
        }

        return interstitialAdsLoaded(AdsTypes.PAGE, activity)
    }

    fun startAdsLoaded(activity: Activity): Boolean {

        return interstitialAdsLoaded(AdsTypes.START, activity)
    }

    private val AD_KEYS: Map<String, String> = Collections.unmodifiableMap(
        object : HashMap<String, String>() {
            init {
                put(AdsTypes.START, AD_START_INTERSITIAL_KEY)
                put(AdsTypes.CONNECT, AD_CONNECT_INTERSITIAL_KEY)
                put(AdsTypes.DISCONNECT, AD_DISCONNECT_INTERSITIAL_KEY)
                put(AdsTypes.PAGE, AD_PAGE_INTERSITIAL_KEY)
            }
        }
    )

    private var mBannerAdView: u4.h? = null

    /**
     * Built-in defaults that stay in effect until initConfig or setConfig parses a config string
     * successfully.
     */
    private var config: AdsConfig = AdsConfig(true, false, true, true, true, false, false);

    /**
     * The first call for a type creates the instance with the given Activity and the log tag
     * "intersitital_" + type. Later calls reuse it and only swap in the new Activity, so the
     * instance state (loaded, shown) survives across activities.
     */
    fun getAdInstance(type: String, activity: Activity): InterstitialAdInterface {

        if (!this.AD_INSTANCES.containsKey(type)) {

            this.AD_INSTANCES[type] = InterstitialAd(
                activity,
                this.logService,
                0,
                "intersitital_" + type,
                this.coroutineScope,
                mainDispatcher,
                ioDispatcher,
                adsLoader
            )
        } else {

            this.AD_INSTANCES[type]!!.setActivity(activity)
        }

        return this.AD_INSTANCES[type]!!
    }

    /**
     * When ads are disabled globally or the type is not enabled in config, this returns ADS_SKIP
     * without creating an instance. Otherwise it starts loading with the type's timeout from
     * interstitialAdTimeout.
     */
    private suspend fun initInterstitialAds(
        type: String,
        context: Activity
    ): States {

        return if (!this.isDisableAds() &&
            this.adEnabled(type)
        ) {

            val instance = this.getAdInstance(type, context);

            instance.initAd(
                this.interstitialAdTimeout(type)
            )
        } else {

            States.ADS_SKIP;
        }
    }

    /**
     * Like initInterstitialAds, but it passes a timeout of 0 and does not start a new ad while any
     * type's instance reports isShown. This keeps two interstitials from overlapping.
     */
    private suspend fun initInterstitialAdsNow(
        type: String,
        context: Activity
    ): States {

        return if (!this.isDisableAds() &&
            this.adEnabled(type)
        ) {

            var isShown = false;

            // Check if at least one of ads is shown
            for (o in AD_INSTANCES) {

                val instance = o.value

                if (instance.isShown()) {

                    isShown = true
                }
            }

            if (isShown) {

                return States.ADS_SKIP
            }

            val instance = this.getAdInstance(type, context);

            instance.initAd(0)
        } else {

            States.ADS_SKIP;
        }
    }

    /**
     * This creates the instance if it is missing, so a fresh type reports whatever a new instance
     * returns from isLoaded.
     */
    private fun interstitialAdsLoaded(
        type: String,
        context: Activity
    ): Boolean {

        return this.getAdInstance(type, context).isLoaded();
    }

    /**
     * Only the global disabled flag is checked here; per-type enabling is applied at init time.
     */
    private suspend fun showInterstitialAds(
        type: String,
        context: Activity
    ): States {


        if (this.isDisableAds()) {

            return States.ADS_SKIP;
        }

        return this.getAdInstance(type, context).show();
    }

    /**
     * Same gate as showInterstitialAds; the completion timing depends on the instance's
     * showCompleteOnShown.
     */
    private suspend fun showInterstitialAdsCompleteOnShown(
        type: String,
        context: Activity
    ): States {


        if (this.isDisableAds()) {

            return States.ADS_SKIP;
        }

        return this.getAdInstance(type, context).showCompleteOnShown();
    }

    private fun cancelInterstitialAds(
        type: String,
        context: Activity
    ) {

        this.getAdInstance(type, context).cancelLoad();
    }

    /**
     * Returns false only while the ad is still loading, so the caller can retry. Loaded ads are
     * shown and report true, and every other state (skip, timeout, shown) also reports true. The
     * state returned by show is not inspected.
     */
    private suspend fun loadAdAndShow(context: Activity, type: String): Boolean {

        return when (this.initInterstitialAds(type, context)) {

            States.ADS_LOADED -> {

                this.showInterstitialAds(type, context)
                true
            }

            // Still loading, nothing has been shown yet
            States.ADS_LOADING -> false

            else -> true
        }
    }

    /**
     * Only CONNECT and DISCONNECT read a config flag; every other type yields false.
     */
    fun adConnectInfoEnabled(type: String): Boolean {

        return if (type == AdsTypes.CONNECT) this.config.connectDescriptionPage
        else if (type == AdsTypes.DISCONNECT) this.config.disconnectDescriptionPage
        else false;
    }

    /**
     * Connect and disconnect allow 5000, page allows 0, and start, open and unknown types allow
     * 10000.
     */
    fun interstitialAdTimeout(type: String): Int {

        return if (type == AdsTypes.START) 10000
        else if (type == AdsTypes.CONNECT) 5000
        else if (type == AdsTypes.DISCONNECT) 5000
        else if (type == AdsTypes.OPEN) 10000
        else if (type == AdsTypes.PAGE) 0
        else 10000;
    }

    /**
     * The context must be a MainActivity, otherwise the cast below throws ClassCastException.
     * Width and height are converted from pixels to density-independent units.
     */
    private fun getAdSize(context: Context): u4.g_2 {
        // Step 1 - Determine the screen width (less decorations) to use for the ad width.
        val display = (context as MainActivity).windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val widthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density
        val adWidth = (widthPixels / density).toInt()

        // Step 2 - Determine the screen height (less decorations) to use for the ad height.
        val resources = (context.applicationContext ?: context).resources
        val heightMetrics = resources?.displayMetrics
        // Falls back to -1 when resources, metrics or configuration are missing, which selects the
        // predefined size below.
        val adHeight = if (resources != null && heightMetrics != null && resources.configuration != null) {
            Math.round(heightMetrics.heightPixels / heightMetrics.density)
        } else {
            -1
        }

        val adSize: u4.g_2

        if (adHeight == -1) {
            // If the current height cannot be determined, fall back to the predefined size.
            adSize = u4.g_2.k
        } else {

            // Caps the height at 15% of the screen height and never above 90. For example, 851 dp
            // tall gives min(90, round(127.65)) = 90.
            val maxHeight = Math.min(90, Math.round(adHeight * 0.15f))

            // Step 3 - Determine the ad size based on the ad height and width.
            var newAdHeight = if (adWidth > 655) {
                Math.round(adWidth / 728f * 90f)
            } else if (adWidth > 632) {
                81.toInt()
            } else if (adWidth > 526) {
                Math.round(adWidth / 468f * 60f)
            } else if (adWidth > 432) {
                68.toInt()
            } else {
                Math.round(adWidth / 320f * 50f)
            }

            // Clamps the height to the range from 50 to maxHeight. A wide screen giving round(800
            // / 728 * 90) = 99 is cut to 90.
            newAdHeight = Math.max(Math.min(newAdHeight, maxHeight), 50)

            adSize = u4.g_2(adWidth, newAdHeight)
        }

        adSize.d = true
        return adSize
    }

    /**
     * Each known type checks its own config flag; unknown types and disabled flags return false.
     */
    override fun adEnabled(type: String): Boolean {

        if (type == AdsTypes.START &&
            config.startAdEnable
        ) {

            return true;
        } else if (type == AdsTypes.CONNECT &&
            config.connectAdEnable
        ) {

            return true;
        } else if (type == AdsTypes.DISCONNECT &&
            config.disconnectAdEnable
        ) {

            return true;
        } else if (type == AdsTypes.PAGE &&
            config.pageAdEnable
        ) {

            return true;
        } else if (type == AdsTypes.OPEN &&
            config.openAdEnable
        ) {

            return true;
        }

        return false;
    }

    fun cancelConnectAds(activity: Activity) {

        this.cancelInterstitialAds(AdsTypes.CONNECT, activity);
    }

    fun cancelDisconnectAds(activity: Activity) {

        this.cancelInterstitialAds(AdsTypes.DISCONNECT, activity);
    }

    fun cancelPageAds(activity: Activity) {

        this.cancelInterstitialAds(AdsTypes.PAGE, activity);
    }

    fun cancelStartAds(activity: Activity) {

        this.cancelInterstitialAds(AdsTypes.START, activity);
    }

    /**
     * A new Bundle on each call; the value is "0" when adsPersonalized is set, else "1".
     */
    override fun getAdExtra(): Bundle {

        val extras = Bundle();

        // Ads personalized
        extras.putString(
            "npa",
            if (this.adsPersonalized) "0" else "1"
        );

        return extras;
    }

    /**
     * The view is built once with the first context's size and is then cached. Later calls with
     * another context get the same view, and its size is not recomputed.
     */
    override fun getBannerAdView(context: Context): View {

        if (this.mBannerAdView == null) {

            this.mBannerAdView = u4.h(context).apply {

                this.setAdSize(this@AdsService.getAdSize(context))

                this.setAdUnitId(AD_BANNER_KEY)

                val requestBuilder = u4.f_2.a_2()
                // Carries the "npa" extra that getAdExtra builds at this moment; later calls to
                // setPersonalized do not change this cached banner's request.
                requestBuilder.a(this@AdsService.getAdExtra())
                val adRequest = u4.f_2(requestBuilder)

                //set the ad listener
                this.setAdListener(object : u4.c_2() {
                    override fun onAdLoaded() {
                        com.lordavex.fast.simplevpnpro.h.b(logService, "banner_ad_loaded")
                    }

                    override fun onAdOpened() {
                        com.lordavex.fast.simplevpnpro.h.b(logService, "banner_ad_opened")
                    }

                    override fun onAdClicked() {
                        com.lordavex.fast.simplevpnpro.h.b(logService, "banner_ad_clicked")
                    }

                    override fun onAdClosed() {
                        com.lordavex.fast.simplevpnpro.h.b(logService, "banner_ad_closed")
                    }
                })
                // Issues the request as soon as the view is created, so loading starts before the
                // caller attaches the view.
                this.a(adRequest)
            }
        }

        return this.mBannerAdView!!;
    }

    override suspend fun initConnectAds(context: Activity): States {

        return this.initInterstitialAds(
            AdsTypes.CONNECT,
            context
        )
    }

    suspend fun initPageAds(context: Activity): States {

        return this.initInterstitialAds(
            AdsTypes.PAGE,
            context
        )
    }

    override suspend fun initPageAdsNow(context: Activity): States {

        return this.initInterstitialAdsNow(
            AdsTypes.PAGE,
            context
        )
    }

    override suspend fun initDisconnectAds(context: Activity): States {

        return this.initInterstitialAds(
            AdsTypes.DISCONNECT,
            context
        )
    }

    override suspend fun initStartAds(context: Activity): States {

        return this.initInterstitialAds(
            AdsTypes.START,
            context
        )
    }

    override suspend fun initStartAdsNow(context: Activity): States {

        return this.initInterstitialAdsNow(
            AdsTypes.START,
            context
        )
    }

    /**
     * The personalized flag and the loader extras are updated synchronously, before the returned
     * source runs. The preferences read and SDK setup happen only after that source is subscribed.
     */
    override fun initConfig(adsPersonalized: Boolean): m_2<Void> {

        this.adsPersonalized = adsPersonalized
        this.adsLoader.setAdExtra(this.getAdExtra())

        return dg.c_2<Void> { emitter ->

            appExecutors.diskIO().execute {

                //===
                // Ads config
                val context = this.context

                //==
                //ads disabled check
                this.context.run {

                    // Reading this flag before the SDK setup means isDisableAds reflects the
                    // stored choice once initialization finishes.
                    this.getSharedPreferences(
                        GlobalConst.ADS_SHARED_PREFERENCE_KEY,
                        Context.MODE_PRIVATE
                    ).run {

                        // Set is disable ads
                        this@AdsService._isDisableAds = this.getBoolean(
                            SettingKeys.ADS_DISABLED,
                            false
                        );
                    }
                }

                //==
                // Ads server config
                this.context.run {

                    this.getSharedPreferences(
                        GlobalConst.ADS_SHARED_PREFERENCE_KEY,
                        Context.MODE_PRIVATE
                    ).run {

                        // Get the config string
                        val configStr =
                            this.getString(
                                SettingKeys.ADS_CONFIG,
                                ""
                            );

                        // When no config has been stored, the built-in defaults stay in effect and
                        // parsing is skipped.
                        if (configStr != "") {

                            val gs = k_2()
                                .a()

                            try {
                                val config = gs.b(
                                    AdsConfig::class.java,
                                    configStr
                                )

                                // The parsed config is assigned through the main-thread executor,
                                // so readers on the main thread observe the change there and not
                                // partway through this disk task.
                                appExecutors.mainThread().execute {

                                    // Set the config
                                    this@AdsService.config = config
                                }
                            } catch (ex: rb.w_2) {

                                // A parse failure keeps the current config, and it is logged and
                                // reported with event code 25017.
                                ex.printStackTrace()

                                f9.f_2.a()
                                    .b("event_code_25017")

                                f9.f_2.a()
                                    .c(ex)
                            }
                        }
                    }
                }

                // Initialize the Mobile Ads SDK; the emitter completes once initialization is done
                val listener = h(emitter)
                val settingManager = rm.a()

                // Inside this lock, the listener is queued when d is already set and called
                // directly when e is set. Only the branch that sets d runs the one-time setup, so
                // repeated initConfig calls do not repeat it.
                synchronized(settingManager.b) {

                    if (settingManager.d) {

                        rm.a().a.add(listener)
                    } else if (settingManager.e) {

                        listener.a(settingManager.c())
                    } else {

                        settingManager.d = true
                        rm.a().a.add(listener)

                        try {

                            // The shared f01 instance is created lazily, and compareAndSet ensures
                            // its background thread is started at most once.
                            if (f01.d == null) {

                                f01.d = f01(4)
                            }

                            val f01Instance = f01.d

                            if ((f01Instance.c as AtomicBoolean).compareAndSet(false, true)) {

                                Thread(cw(f01Instance, context, null)).start()
                            }

                            settingManager.d(context)
                            settingManager.c.S4(qm(settingManager))
                            settingManager.c.H5(gw())
                            settingManager.c.p()
                            settingManager.c.f2(e6.b_2<Any?>(null), null)

                            un.a(context)
                            val flag = un.i3

                            if (!(hk.d.c.a(flag) as Boolean) && !settingManager.b().endsWith("0")) {

                                z0_2.f("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.")
                                settingManager.g = h22(4, settingManager)
                                w30.b.post(o5.k_2(3, settingManager, listener))
                            }
                        } catch (ex: RemoteException) {

                            // The exception is logged and swallowed, and the listener added above
                            // stays queued.
                            z0_2.j("MobileAdsSettingManager initialization failed", ex)
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when the user has never chosen, so callers can tell "unset" apart from an
     * explicit false.
     */
    override fun isPersonalized(): Boolean? {

        this.context
            .getSharedPreferences(
                GlobalConst.ADS_SHARED_PREFERENCE_KEY,
                Context.MODE_PRIVATE
            ).run {

                if (!this.contains(SettingKeys.ADS_PERSONALIZED)) {

                    return null
                }

                return this.getBoolean(
                    SettingKeys.ADS_PERSONALIZED,
                    false
                );
            }
    }

    override fun isDisableAds(): Boolean {

        // Tests force ads off through BuildConfig.IS_TESTING, regardless of the stored preference.
        return this._isDisableAds || BuildConfig.IS_TESTING.get();
    }

    /**
     * When ads are disabled the cached native ad is dropped, so a later showNativeAd returns
     * false. Otherwise the single instance is reused with the new context and loads with a limit
     * of 15000.
     */
    override suspend fun loadNativeAd(context: Activity): States {

        if (this.isDisableAds()) {

            this.nativeAd = null
            return States.ADS_SKIP
        }

        // Check for native ad
        if (this.nativeAd == null) {

            this.nativeAd = NativeAd(
                context,
                this.coroutineScope,
                this.nativeAdsLoader
            )
        } else {

            nativeAd?.setContext(context)
        }

        return nativeAd!!.loadAd(
            15000
        )
    }

    override fun resetStart() {

        this.skipPageAds = true
    }

    /**
     * The preference write runs on the IO dispatcher; the in-memory flag changes only after that
     * block returns.
     */
    override suspend fun setAdsDisables(isDisable: Boolean) {

        withContext(ioDispatcher) {

            this@AdsService.context.run {

                this.getSharedPreferences(
                    GlobalConst.ADS_SHARED_PREFERENCE_KEY,
                    Context.MODE_PRIVATE
                ).run {

                    this.edit().putBoolean(
                        SettingKeys.ADS_DISABLED,
                        isDisable
                    ).apply()
                }
            }
        }

        // Set is disabled
        this._isDisableAds = isDisable;
    }

    /**
     * Parsing happens on the disk executor and a successful result is assigned on the main-thread
     * executor. A parse failure is reported with event code 25018.
     */
    override fun setConfig(configString: String) {

        appExecutors.diskIO().execute {

            val gs = k_2()
                .a();

            try {

                val config = gs.b(
                    AdsConfig::class.java,
                    configString
                )

                appExecutors.mainThread().execute {

                    // Set the config
                    this@AdsService.config = config
                }
            } catch (ex: rb.w_2) {

                ex.printStackTrace()

                f9.f_2.a()
                    .b("event_code_25018")

                f9.f_2.a()
                    .c(ex)
            }

            // The raw string is stored whether or not parsing succeeded, so initConfig parses the
            // same string again on the next start.
            this@AdsService.context
                .getSharedPreferences(
                    GlobalConst.ADS_SHARED_PREFERENCE_KEY,
                    Context.MODE_PRIVATE
                ).run {

                    this.edit().putString(
                        SettingKeys.ADS_CONFIG,
                        configString
                    ).apply()
                }
        }
    }

    /**
     * Persists the choice, then pushes fresh extras to the interstitial loader so later
     * interstitial requests use the new "npa" value.
     */
    override fun setPersonalized(adsPersonalized: Boolean) {

        this.context
            .getSharedPreferences(
                GlobalConst.ADS_SHARED_PREFERENCE_KEY,
                Context.MODE_PRIVATE
            ).run {

                this.edit().putBoolean(
                    SettingKeys.ADS_PERSONALIZED,
                    adsPersonalized
                ).apply()
            }

        this.adsPersonalized = adsPersonalized

        this.adsLoader.setAdExtra(this.getAdExtra())
    }

    /**
     * Any type string is accepted; a type with no instance yet gets one created here.
     */
    override suspend fun showAd(type: String, context: Activity): States {

        return this.showInterstitialAds(
            type,
            context
        )
    }

    suspend fun showConnectAds(context: Activity): States {

        return this.showInterstitialAds(
            AdsTypes.CONNECT,
            context
        )
    }

    override suspend fun showConnectAdsCompleteOnShown(context: Activity): States {

        return this.showInterstitialAdsCompleteOnShown(
            AdsTypes.CONNECT,
            context
        )
    }

    override suspend fun showPageAds(context: Activity): States {

        return this.showInterstitialAds(
            AdsTypes.PAGE,
            context
        )
    }

    suspend fun showPageAdsCompleteOnShown(context: Activity): States {

        return this.showInterstitialAdsCompleteOnShown(
            AdsTypes.PAGE,
            context
        )
    }

    override suspend fun showDisconnectAds(context: Activity): States {

        return this.showInterstitialAds(
            AdsTypes.DISCONNECT,
            context
        )
    }

    override suspend fun showDisconnectAdsCompleteOnShown(context: Activity): States {

        return this.showInterstitialAdsCompleteOnShown(
            AdsTypes.DISCONNECT,
            context
        )
    }

    /**
     * Returns false unless loadNativeAd has created a native ad and ads are enabled. Otherwise the
     * ad is shown on the main dispatcher and its result is awaited.
     */
    override suspend fun showNativeAd(
        context: Activity,
        adContainer: ViewGroup,
        view: TemplateView
    ): Boolean {

        if (this.nativeAd != null && !this.isDisableAds()) {

            return this.coroutineScope.async(
                mainDispatcher
            ) {

                this@AdsService.nativeAd!!.showAd(
                    view
                )
            }.await()
        }

        return false
    }

    /**
     * Builds a new RewardedAd on every call with its own unit key, the current extras and a
     * timeout of 30000. Ads are not reused between calls.
     */
    override fun showRewardedAd(activity: Activity): m_2<Boolean> {

        val ad = RewardedAd(
            activity,
            this.logService,
            this.AD_REWARDED_KEY,
            0,
            "rewarded",
            this.getAdExtra(),
            30000,
            this.appExecutors
        )

        // Only ADS_LOADED leads to show(). ADS_TIMEOUT and ADS_SKIP resolve to false, and any
        // other state leaves the result pending until a later state arrives.
        val observable: m_2<Boolean> = dg.c_2<Boolean> { emitter ->

            val createEmitter = emitter as dg.c_2.a_2<Boolean>
            // Collects the init and show subscriptions so the cleanup registered below can call
            // d() on each.
            val disposables = ArrayList<rf.c_2>()

            disposables.add(
                ad.initAd()
                    .e(
                        { states ->

                            // Check if the ad was loaded
                            if (states == States.ADS_LOADED) {

                                disposables.add(
                                    ad.show()
                                        .e(
                                            { shownState ->

                                                // Emit whether the ad was shown
                                                createEmitter.c(shownState == States.ADS_SHOWN)

                                                // On Complete
                                                createEmitter.b()
                                            },
                                            wf.a_2.e,
                                            wf.a_2.c
                                        )
                                )
                            } else if (states == States.ADS_TIMEOUT ||
                                states == States.ADS_SKIP
                            ) {

                                // Emit that no ad was shown
                                createEmitter.c(false)

                                // On Complete
                                createEmitter.b()
                            }
                        },
                        { _ ->

                            // On error emit that no ad was shown
                            createEmitter.c(false)

                            createEmitter.b()
                        },
                        wf.a_2.c
                    )
            )

            // Dispose all subscriptions together with the emitter
            vf.b_2.g(
                createEmitter,
                rf.a_2(uf.a_2 { disposables.forEach { it.d() } })
            )
        }

        // The observable is wrapped with the main-thread executor from appExecutors before it is
        // returned.
        return observable.g(gg.c_2(appExecutors.mainThread()))
    }
}
