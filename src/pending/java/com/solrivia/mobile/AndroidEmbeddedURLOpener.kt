/*
 * Opens a URL in an in-app browser tab. openUrl is the entry point: it returns false for null or
 * blank URLs and turns any Throwable into false, so callers can fall back to another opener.
 */
package com.solrivia.mobile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import unnamed.wb2

internal object AndroidEmbeddedURLOpener {
    private fun openInCustomTabs(context: Context, url: String) {
        val uri = Uri.parse(url)

        val customTabsIntent = wb2().apply {
            a.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1)
            a.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true)
        }.a()

        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) customTabsIntent.a.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        customTabsIntent.a(context, uri)
    }

    fun openUrl(context: Context, url: String?) = if (!url.isNullOrBlank()) try {
        openInCustomTabs(context, url)
        true
    } catch (e: Throwable) {
        false
    } else false
}
