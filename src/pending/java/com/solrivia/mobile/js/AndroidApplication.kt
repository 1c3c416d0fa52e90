package com.solrivia.mobile.js

import android.content.Context
import com.solrivia.mobile.js.modules.ApplicationBase
import com.solrivia.mobile.ktx.openExternalLink

/**
 * Application module that opens URLs as external links through the given [Context].
 */
class AndroidApplication(private val context: Context) : ApplicationBase() {
    /**
     * The url goes to openExternalLink unchanged, on the Context held from construction.
     */
    override fun openUrl(url: String) {
        context.openExternalLink(url)
    }
}
