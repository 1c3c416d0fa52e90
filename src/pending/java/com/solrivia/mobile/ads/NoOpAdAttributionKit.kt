/*
 * Each AdAttributionKit call, begin view, tap and end view, returns immediately without using its
 * argument.
 */
package com.solrivia.mobile.ads

import com.solrivia.mobile.ads.scene.BidExtAak
import com.solrivia.mobile.js.modules.AdAttributionKit

/** Always no-op. */
class NoOpAdAttributionKit : AdAttributionKit {
    override fun beginView(params: BidExtAak) {}
    override fun handleTap(params: BidExtAak) {}
    override fun endView() {}
}
