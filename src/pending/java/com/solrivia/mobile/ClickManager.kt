package com.solrivia.mobile

import com.solrivia.mobile.ads.scene.BidExtAak
import com.solrivia.mobile.ads.scene.BidExtClickBrowser
import com.solrivia.mobile.ads.scene.BidExtSkadn

/**
 * Implementations return false when the click is not handled. aak and skadn are optional and
 * default to null.
 */
internal interface ClickManager {
    /**
     * @param clickUrl  The URL that was clicked
     * @return true if this processor handled the click
     */
    fun processClick(
        clickUrl: String,
        trigger: BidExtClickBrowser?,
        aak: BidExtAak? = null,
        skadn: BidExtSkadn? = null,
    ): Boolean
}
