/*
 * Provides the rewarded version of the full-screen ad on top of InterstitialAdBase. It builds the
 * Android dialog, the view controller, device data and a JavaScript ad session from one
 * application context, and passes a single web view channel and view controller to both the dialog
 * and the session. Close handling goes through a wrapper installed on the base class, which calls
 * the reward callback before the caller's close callback.
 */
package com.solrivia.mobile.rewardedads

import android.content.Context
import com.solrivia.mobile.AndroidClickManager
import com.solrivia.mobile.AndroidTestModeHelper
import com.solrivia.mobile.InitParamsHolder
import com.solrivia.mobile.ads.AndroidDeviceDataService
import com.solrivia.mobile.ads.DeviceDataService
import com.solrivia.mobile.ads.NoOpAdAttributionKit
import com.solrivia.mobile.ads.NoOpStoreKit
import com.solrivia.mobile.interstitialads.AndroidAdDialog
import com.solrivia.mobile.interstitialads.InterstitialAdBase
import com.solrivia.mobile.js.AdModuleSet
import com.solrivia.mobile.js.AdSessionHandle
import com.solrivia.mobile.js.JavaScriptEngine
import com.solrivia.mobile.js.PerAdEngineFactory
import com.solrivia.mobile.js.modules.AdViewController
import com.solrivia.mobile.js.modules.DefaultAdDialog
import com.solrivia.mobile.js.modules.DefaultWebViewChannel

class RewardedAd : InterstitialAdBase {

    /**
     * Builds the default dependencies from the application context, so holding the ad does not
     * keep an Activity alive.
     */
    constructor(context: Context) : this(
        context,
        AndroidDeviceDataService(context.applicationContext, InitParamsHolder.sdkPlugin),
        DefaultWebViewChannel(),
        AdViewController()
    )

    /**
     * This constructor lets the super call use the same channel and controller twice, once
     * directly and once inside buildSession.
     */
    private constructor(
        context: Context,
        deviceDataService: DeviceDataService,
        webViewChannel: DefaultWebViewChannel,
        adViewController: AdViewController,
    ) : super(
        AndroidAdDialog(context.applicationContext, webViewChannel),
        adViewController,
        deviceDataService,
        buildSession(context.applicationContext, deviceDataService, webViewChannel, adViewController),
        AndroidTestModeHelper(),
        AndroidClickManager(context.applicationContext),
    )

    override val isRewarded: Boolean get() = true

    /**
     * Holds the caller's close callback, while super.onClosed holds the wrapper.
     */
    private var _onClosed: (() -> Unit)? = null

    var onRewarded: (() -> Unit)? = null
        set(value) {
            field = value
            // Installing the wrapper here means the reward still fires on close even when onClosed
            // was never assigned.
            super.onClosed = _onClosedRewarded
        }

    // Closing a rewarded ad reports the reward first, then the close itself.
    private val _onClosedRewarded: () -> Unit = {
        onRewarded?.invoke()
        _onClosed?.invoke()
    }

    override var onClosed: (() -> Unit)?
        get() = super.onClosed
        set(value) {
            _onClosed = value
            super.onClosed = _onClosedRewarded
        }

    private companion object {
        fun buildSession(
            app: Context,
            deviceDataService: DeviceDataService,
            webViewChannel: DefaultWebViewChannel,
            adViewController: AdViewController,
        ): AdSessionHandle {
            val dialog = AndroidAdDialog(app, webViewChannel)
            // The store and attribution modules are no-ops for this ad.
            val modules = AdModuleSet(
                dialog = DefaultAdDialog(dialog),
                adView = adViewController,
                webView = webViewChannel,
                storeKit = NoOpStoreKit(),
                adAttributionKit = NoOpAdAttributionKit(),
            )
            // Engine creation is deferred; the lambda receives the module set and builds a per-ad
            // engine with the shared device data service.
            return AdSessionHandle(modules) { adModuleSet ->
                PerAdEngineFactory.create(app, adModuleSet, deviceDataService)
            }
        }
    }
}
