/*
 * Navigates to the premium screen; if navigation throws IllegalArgumentException, the failure is
 * logged to Crashlytics, sent to analytics and printed rather than propagated.
 */
package com.lordavex.fast.simplevpnpro

import android.os.Bundle

import com.google.firebase.crashlytics.FirebaseCrashlytics

fun showPremium(activity: MainActivity) {
    try {
        activity.navController.navigate(R.id.nav_get_premium_v3)
    } catch (e: IllegalArgumentException) {
        FirebaseCrashlytics.getInstance().log("event_code_25048")
        FirebaseCrashlytics.getInstance().recordException(e)
        val bundle = Bundle()
        // The value may be null if the exception has no message.
        bundle.putString("message", e.message)
        activity.logService.analyticLog("navigate_to_get_premium_failed", bundle)
        e.printStackTrace()
    }
}
