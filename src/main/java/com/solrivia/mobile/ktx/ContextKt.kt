package com.solrivia.mobile.ktx

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.solrivia.mobile.externalLinkScheme
import com.solrivia.mobile.isExternalLinkSchemeAllowed

/**
 * Opens a [url] in an external app, skipping the call for schemes that are
 * not allowed (see [isExternalLinkSchemeAllowed]).
 */
fun Context.openExternalLink(url: String) {
    val scheme = externalLinkScheme(url) ?: "<none>"
    if (!isExternalLinkSchemeAllowed(url)) {
        Log.w("Context.openExternalLink", "Blocked click url scheme: $scheme")
        return
    }
    val appContext = applicationContext
    try {
        // The application context is not an Activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        appContext.startActivity(intent)
    } catch (e: Throwable) {
        Log.w("Context.openExternalLink", "Unable to open click url scheme=$scheme. Error: ${e.message}")
    }
}
