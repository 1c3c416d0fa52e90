/*
 * Assembles an Android interstitial ad from its platform parts. The public constructor creates the
 * device-data service, web-view channel and view controller. The private one passes them to the
 * base class and to a session built around an engine factory. Every component is given the
 * application context, never the caller's own context.
 */
package com.solrivia.mobile.interstitialads

import android.content.Context

import com.solrivia.mobile.AndroidClickManager
import com.solrivia.mobile.AndroidTestModeHelper
import com.solrivia.mobile.InitParamsHolder
import com.solrivia.mobile.ads.AndroidDeviceDataService
import com.solrivia.mobile.ads.DeviceDataService
import com.solrivia.mobile.ads.NoOpAdAttributionKit
import com.solrivia.mobile.ads.NoOpStoreKit
import com.solrivia.mobile.js.AdModuleSet
import com.solrivia.mobile.js.AdSessionHandle
import com.solrivia.mobile.js.PerAdEngineFactory
import com.solrivia.mobile.js.modules.AdViewController
import com.solrivia.mobile.js.modules.DefaultAdDialog
import com.solrivia.mobile.js.modules.DefaultWebViewChannel

class InterstitialAd private constructor(
    context: Context,
    deviceDataService: DeviceDataService,
    webViewChannel: DefaultWebViewChannel,
    adViewController: AdViewController,
) : InterstitialAdBase(
    adDialog = AndroidAdDialog(context.applicationContext, webViewChannel),
    adView = adViewController,
    deviceDataService = deviceDataService,
    session = buildSession(context.applicationContext, deviceDataService, webViewChannel, adViewController),
    testModeHelper = AndroidTestModeHelper(),
    clickManager = AndroidClickManager(context.applicationContext),
) {
    /**
     * Callers supply only a context, and every other dependency is a new instance per ad.
     */
    constructor(context: Context) : this(
        context = context,
        deviceDataService = AndroidDeviceDataService(context.applicationContext, InitParamsHolder.sdkPlugin),
        webViewChannel = DefaultWebViewChannel(),
        adViewController = AdViewController(),
    )

    private companion object {
        fun buildSession(
            context: Context,
            deviceDataService: DeviceDataService,
            webViewChannel: DefaultWebViewChannel,
            adViewController: AdViewController,
        ): AdSessionHandle {
            // This module set wraps its own AndroidAdDialog, separate from the base class's,
            // though both use the same channel.
            val modules = AdModuleSet(
                adDialog = DefaultAdDialog(AndroidAdDialog(context, webViewChannel)),
                adView = adViewController,
                webViewChannel = webViewChannel,
                storeKit = NoOpStoreKit(),
                adAttributionKit = NoOpAdAttributionKit(),
            )
            // The factory gets the module set and builds the engine from it and the device data.
            return AdSessionHandle(modules) { m ->
                PerAdEngineFactory.create(context, m, deviceDataService)
            }
        }
    }
}
