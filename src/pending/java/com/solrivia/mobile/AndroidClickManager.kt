/*
 * Handles an ad click: URLs whose scheme isExternalLinkSchemeAllowed refuses are rejected, and the
 * rest open either in the embedded opener or as an external link, depending on the click-browser
 * setting.
 */
package com.solrivia.mobile

import android.content.Context
import com.solrivia.mobile.ads.scene.BidExtAak
import com.solrivia.mobile.ads.scene.BidExtClickBrowser
import com.solrivia.mobile.ads.scene.BidExtSkadn
import com.solrivia.mobile.ktx.openExternalLink

class AndroidClickManager(private val context: Context) : ClickManager {
    override fun processClick(
        url: String,
        clickBrowser: BidExtClickBrowser?,
        aak: BidExtAak?,
        skadn: BidExtSkadn?
    ): Boolean {
        // This is the only path that returns false; every other path reports the click as handled.
        if (!isExternalLinkSchemeAllowed(url)) return false

        // Any value other than NATIVE, null included, tries the embedded opener first and falls
        // back to an external link.
        if (clickBrowser != BidExtClickBrowser.NATIVE) {
            if (!AndroidEmbeddedURLOpener.openUrl(context, url)) {
                context.openExternalLink(url = url)
            }
        } else {
            context.openExternalLink(url = url)
        }

        return true
    }
}
