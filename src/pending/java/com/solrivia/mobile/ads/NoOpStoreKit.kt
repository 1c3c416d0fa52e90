/*
 * Implements the StoreKit interface with five empty methods, so product-page, overlay and
 * impression calls return at once and ignore BidExtSkadn.
 */
package com.solrivia.mobile.ads

import com.solrivia.mobile.ads.scene.BidExtSkadn
import com.solrivia.mobile.js.modules.StoreKit

/** Always no-op. */
class NoOpStoreKit : StoreKit {
    override fun showProductPage(params: BidExtSkadn) {}
    override fun dismissProductPage() {}
    override fun showOverlay(params: BidExtSkadn) {}
    override fun dismissOverlay() {}
    override fun trackImpression(params: BidExtSkadn) {}
}
