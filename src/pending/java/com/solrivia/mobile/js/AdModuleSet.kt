package com.solrivia.mobile.js

import com.solrivia.mobile.js.modules.AdAttributionKit
import com.solrivia.mobile.js.modules.AdDialogModule
import com.solrivia.mobile.js.modules.AdViewController
import com.solrivia.mobile.js.modules.ClosableModule
import com.solrivia.mobile.js.modules.DefaultWebViewChannel
import com.solrivia.mobile.js.modules.StoreKit

/**
 * One ad's complete module set: the dialog, the optional view controller, the JS bridge channel,
 * the store kit and the attribution kit.
 */
class AdModuleSet(
    val adDialog: AdDialogModule,
    val adViewController: AdViewController?,
    val webViewChannel: DefaultWebViewChannel,
    val storeKit: StoreKit,
    val adAttributionKit: AdAttributionKit,
) {
    /**
     * Release this ad's native resources: the JS bridge channel and the dialog, if it is closable.
     *
     * Each step runs on its own, so a throw in one cannot skip the rest.
     */
    fun close() {
        // The channel closes before the dialog. Failures are swallowed, so close never throws, and
        // each repeated call runs both steps again.
        listOf(
            { webViewChannel.close() },
            { (adDialog as? ClosableModule)?.close() },
        ).forEach { step -> runCatching { step() } }
    }
}
