/*
 * Handles a broadcast by turning its extras into analytics bundles and passing them to a local
 * logger. Two events can be built: the raw "referrer" string, and the string form of all extras.
 * Exceptions are caught and sent to Crashlytics, so they never propagate out of onReceive.
 */
package com.lordavex.fast.simplevpnpro.services

import com.google.firebase.crashlytics.FirebaseCrashlytics
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.lordavex.logger.api.LogService

class InstallListener : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        try {
            // no-op logger: calls are made but nothing is recorded
            val logHelper = object : LogService {
                override fun logError(tag: String, case: String, error: Throwable?, remote: Boolean) {

                }

                override fun logError(case: String, error: Throwable?, remote: Boolean) {

                }

                override fun logCrash(errThread: Thread?, error: Throwable?) {

                }

                override fun analyticLog(tag: String, event: String, remote: Boolean) {

                }

                override fun analyticLog(event: String, remote: Boolean) {

                }

                override fun analyticLog(tag: String, event: String, payload: String?, remote: Boolean) {

                }

                override fun analyticLog(
                    tag: String,
                    event: String,
                    payload: Bundle,
                    remote: Boolean
                ) {

                }

                override fun analyticLog(event: String, payload: Bundle, remote: Boolean) {

                }

                override fun analyticLog(tag: String, event: String, vararg payload: Pair<String, Any>) {

                }

            }
            // The referrer extra is optional; when it is absent, only the second event is built.
            val referrerPixel = intent.getStringExtra("referrer")
            if (referrerPixel != null) {
                val extras = Bundle()
                extras.putString("rawReferrer", referrerPixel)
                logHelper.analyticLog("install_referrer", extras)
            }
            // When extras are present, the whole Bundle is stored as its toString text, so a
            // referrer also appears inside this event.
            intent.extras?.let {
                val extras = Bundle()
                extras.putString("intentData", intent.extras.toString())
                logHelper.analyticLog("install_all", extras)
            }
        } catch (e: Exception) {
            // Only Exception subclasses are caught here; Errors still propagate.
            e.printStackTrace()

            FirebaseCrashlytics.getInstance().log("event_code_25029")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
