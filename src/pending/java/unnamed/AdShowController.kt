/*
 * Decides whether to load and show an interstitial, app-open or rewarded ad for an AdTrigger by
 * combining config, new-user, block and load-gate state. Three TimerController instances wrap
 * adapters built in the constructor, and init turns off each content's automatic loading, attaches
 * a TypedHolder to each and then launches two coroutines. preloadAds starts loads and may wait for
 * a format to become ready. showAd picks a format, checks skip reasons in a fixed order, shows on
 * scopeContext and stamps the show time that isThrottled reads, while the public showing and
 * bannerClicked flags gate both paths.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class AdShowController(private val context: Context, private val analytics: AnalyticsLogger, scope: CoroutineScope, adsDisableController: AdsDisableController, dispatcher: CoroutineDispatcher, private val scopeContext: CoroutineDispatcher, adsConfig: AdsConfig, userState: UserState, private val loadGate: LoadGate, private val connectionState: VpnStateTracker) {
    private val configFlow = adsConfig.config
    private val newUserBlocked = userState.newUserAdsBlocked
    private val adsBlocked = adsDisableController.adsBlocked
    private val fallbackEnabled = adsDisableController.fallbackEnabled
    /**
     * Starts false, so isAdAllowed and isBannerAllowed return false for as long as it stays false.
     */
    private val adsEnabled = MutableStateFlow(false)
    private val appOpenEnabled = MutableStateFlow(true)
    private val interstitialAdapter = com.velvovik.adapters.unity.d(context, 5)
    private val appOpenAdapter = com.velvovik.adapters.unity.d(context, 4)
    private val rewardedAdapter = com.velvovik.adapters.unity.d(context, 6)
    private val interstitialController = TimerController(context, interstitialAdapter, "cas_interstitial", analytics, scope, scopeContext, ConditionSupplier(this, 0))
    private val appOpenController = TimerController(context, appOpenAdapter, "cas_AppOpen", analytics, scope, scopeContext, ConditionSupplier(this, 1))
    private val rewardedController = TimerController(context, rewardedAdapter, "cas_rewarded", analytics, scope, scopeContext, ConditionSupplier(this, 2))
    private val throttleController = lazy(ConditionSupplier(this, 3))
    /**
     * No replay and one extra buffer slot; when that slot is full, a new emission is dropped
     * rather than suspending the emitter.
     */
    private val showEvents = MutableSharedFlow<Unit>(0, 1, BufferOverflow.DROP_LATEST)
    private val postShowEvents = MutableSharedFlow<Unit>(0, 1, BufferOverflow.DROP_LATEST)
    /**
     * Unlike the two flows above, this one uses the default overflow, so an emission suspends
     * while its one buffer slot is full.
     */
    private val errorEvents = MutableSharedFlow<Unit>(0, 1)
    private val pendingShow = MutableStateFlow(false)
    var showing = false
    var bannerClicked = false
    var lastRewardedShowTime = 0L
    var lastAppOpenShowTime = 0L
    var lastInterstitialShowTime = 0L

    init {
        // Ads are loaded on demand, so automatic loading is turned off
        val interstitialContent = interstitialAdapter.d as com.velvovik.internal.content.screen.a
        interstitialContent.l(false)
        val appOpenContent = appOpenAdapter.d as com.velvovik.internal.content.screen.e
        appOpenContent.l(false)
        val rewardedContent = rewardedAdapter.d as com.velvovik.internal.content.screen.b
        rewardedContent.l(false)
        (interstitialContent.d as com.velvovik.internal.content.screen.d).r = TypedHolder("cas_interstitial", interstitialController, this)
        (appOpenContent.d as com.velvovik.internal.content.screen.d).r = TypedHolder("cas_AppOpen", appOpenController, this)
        (rewardedContent.d as com.velvovik.internal.content.screen.d).r = TypedHolder("cas_rewarded", rewardedController, this)
        // Both coroutines run on the injected dispatcher rather than scopeContext, which showAd
        // uses for the show itself.
        scope.launch(dispatcher, block = MonitorStarter(this, null, 0))
        scope.launch(dispatcher, block = ConnectJobLauncher(this, null, 0))
    }

    val isAdAllowed: Boolean get() = adsEnabled.value && !adsBlocked.value && !showing

    /**
     * Differs from isAdAllowed only in letting banners through while ads are blocked, provided
     * fallbackEnabled is set.
     */
    fun isBannerAllowed(): Boolean = adsEnabled.value && (!adsBlocked.value || fallbackEnabled.value) && !showing

    fun isBlocked() = adsBlocked.value || newUserBlocked.value

    /**
     * Does nothing while an ad is showing or a banner was clicked, or when the load gate refuses;
     * app-open is loaded only for OPEN or START, and interstitial is loaded on every permitted
     * call.
     */
    suspend fun preloadAds(trigger: AdTrigger) {
        if (showing || bannerClicked) return
        val loadPermission = if (isBlocked()) false else if (trigger == AdTrigger.START) {
            loadGate.isLoadAllowed(AdTrigger.START)
        } else loadGate.isLoadAllowed(trigger)
        if (!loadPermission) return
        if ((trigger == AdTrigger.OPEN || trigger == AdTrigger.START) && appOpenEnabled.value) appOpenController.load()
        interstitialController.load()
        // How long to wait for a loaded ad, by trigger position
        val delay = when (trigger.ordinal) {
            0 -> 10000L
            1, 2 -> 5000L
            3 -> 0L
            4 -> 10000L
            else -> throw NoWhenBranchMatchedException()
        }
        // Skips waiting when the delay is zero or a format is already ready; for example, ordinal
        // 3 never waits.
        if (delay <= 0) return else if (getAdFormatToShow(trigger) != null) return
        // Waits up to the delay and discards the result, so a timeout just lets the function
        // return.
        withTimeoutOrNull(delay, PreloadWaitTask(this, trigger, null, 6))
    }

    suspend fun canShowAfterDelay(delay: Long): Boolean {
        if (newUserBlocked.value) return false
        // Returns true at once if rewarded content is ready; otherwise it starts a load and waits
        // up to delay, and a timeout yields false.
        if ((rewardedAdapter.d as com.velvovik.internal.content.screen.b).O()) return true
        rewardedController.load()
        return withTimeoutOrNull(delay, MonitorStarter(this, null, 3)) ?: false
    }

    suspend fun showAd(trigger: AdTrigger, activity: Activity): Boolean {
        if (adsBlocked.value) return false
        val format = getAdFormatToShow(trigger)
        // The first matching reason wins: new-user block, then showing, then the gate, not loaded,
        // throttled and banner clicked, so a throttled call with a clicked banner logs
        // "throttled".
        val reason: String? = if (newUserBlocked.value) {
            "new_user_ads_blocked"
        } else if (showing) {
            "ad_showing"
        } else {
            val enableCondition = if (!isBlocked()) loadGate.isLoadAllowed(trigger) else false
            if (!enableCondition) {
                "not_enabled"
            } else if (format == null) {
                "not_loaded"
            } else if (isThrottled(trigger)) {
                "throttled"
            } else if (bannerClicked) {
                "banner_clicked"
            } else {
                null
            }
        }
        if (reason != null || format == null) {
            // Clearing the flag means one skipped show consumes the banner click and the next call
            // can proceed.
            if (reason == "banner_clicked") bannerClicked = false
            analytics.logEvent(Bundle().apply { putString("app_ad_type", trigger.name); putString("reason", reason) }, "ad_show_skipped")
            return false
        }
        // Show times are stamped only after this returns, so a failing show leaves throttling
        // unchanged.
        withContext(scopeContext, ShowAdJob(format, this, activity, null, 1))
        when (trigger.ordinal) {
            1 -> lastInterstitialShowTime = System.currentTimeMillis()
            2 -> lastAppOpenShowTime = System.currentTimeMillis()
            4 -> lastRewardedShowTime = System.currentTimeMillis()
        }
        return true
    }

    /**
     * App-open wins for OPEN or START when it is enabled and ready; otherwise interstitial or
     * null, and rewarded is never returned here.
     */
    fun getAdFormatToShow(trigger: AdTrigger): AdFormat? {
        if ((trigger == AdTrigger.OPEN || trigger == AdTrigger.START) && appOpenEnabled.value
            && (appOpenAdapter.d as com.velvovik.internal.content.screen.e).O()) {
            return AdFormat.APP_OPEN
        }
        return if ((interstitialAdapter.d as com.velvovik.internal.content.screen.a).O()) AdFormat.INTERSTITIAL else null
    }

    suspend fun checkConnection(isStart: Boolean): Boolean {
        val preferences = connectionState.preferences
        if (isBlocked()) return false
        // Returns true when the config disables the check; on start, the in-memory flag
        // short-circuits before the persisted HAS_STABLE_CONNECTION value, which defaults to
        // false.
        if (!configFlow.first().connectionCheckEnabled) return true
        if (isStart) {
            val stable = if (!connectionState.hasStableConnection) preferences.booleanFlow("HAS_STABLE_CONNECTION", false).first() else true
            if (stable) return true
            return false
        }
        // Outside start, the result is the in-memory first-disconnect flag or else the stored
        // KEY_FIRST_DISCONNECT_CLICK, which defaults to false.
        return if (!connectionState.firstDisconnectClicked) preferences.booleanFlow("KEY_FIRST_DISCONNECT_CLICK", false).first() else true
    }

    suspend fun isThrottled(trigger: AdTrigger): Boolean {
        val config = configFlow.first()
        return when (trigger.ordinal) {
            // Example: with interstitialIntervalSec 30 and a show 10 s ago, 10000 < 30000 means
            // throttled; a time still at 0 is far in the past, so it is not throttled.
            1 -> System.currentTimeMillis() - lastInterstitialShowTime < config.interstitialIntervalSec * 1000L
            2 -> System.currentTimeMillis() - lastAppOpenShowTime < config.appOpenIntervalSec * 1000L
            4 -> System.currentTimeMillis() - lastRewardedShowTime < config.rewardedIntervalSec * 1000L
            else -> false
        }
    }

    suspend fun showAndNotify(trigger: AdTrigger, activity: Activity) {
        if (showAd(trigger, activity)) {
            // Suspends until the next emission; with zero replay, an emission made before this
            // starts collecting is not seen.
            postShowEvents.first()
        }
    }

    suspend fun showAdWithDelay(trigger: AdTrigger, activity: Activity) {
        // After a successful show, waits at most 3 s and discards the result.
        if (showAd(trigger, activity)) withTimeoutOrNull(3000L, MonitorStarter(this, null, 4))
    }

    companion object {
        /**
         * Builds a Bundle with the single key "ad_type", as the analytics events use.
         */
        @JvmStatic
        fun adTypeBundle(adType: String): Bundle = BundleUtils.stringBundle("ad_type", adType)
    }
}
