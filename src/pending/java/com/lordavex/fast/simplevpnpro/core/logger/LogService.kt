/*
 * Sends analytics events and errors to several destinations. When the remote config flag is on, it
 * writes a local Logcat line. When sendToRemote is true, it also sends to AppMetrica, Firebase
 * Analytics or Crashlytics, the injected Reporter and the Logger. The flag is read from a
 * StateFlow on every call, so a config change applies to the next event. Event names are cleaned
 * before going to AppMetrica and Firebase, while Reporter and Logger get the raw name.
 */
package com.lordavex.fast.simplevpnpro.core.logger

import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lordavex.fast.simplevpnpro.core.logger.reporter.Reporter
import com.lordavex.fast.simplevpnpro.utils.Logger
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONException
import org.json.JSONObject

class LogService(
    private val reporter: Reporter,
    private val mFirebaseAnalytics: FirebaseAnalytics,
    private val mFirebaseCrashlytics: FirebaseCrashlytics,
    featuresRepo: LoggerFeaturesRepository?,
    private val logger: Logger
) {
    /**
     * Matches each character that is not a letter, digit or underscore, so replacing matches with
     * "" deletes them; "app open!" becomes "appopen".
     */
    private val fbAllowedCharsRegex = "[^A-Za-z0-9_]".toRegex()

    /**
     * With no repository, this is a constant false flow, so Logcat output stays off.
     */
    private val enableLogR = featuresRepo?.enableLogRFlow ?: MutableStateFlow(false)

    fun analyticLog(eventName: String, bundle: Bundle, sendToRemote: Boolean = true) {
        if (enableLogR.value) {
            // Logcat tags were limited to 23 characters on older Android versions, so the tag is
            // cut; the full name stays in the message.
            Log.d(eventName.take(23), "$eventName $bundle")
        }
        if (sendToRemote) {
            AppMetrica.reportEvent(getFormattedForFB(eventName), bundle.toJson())
            mFirebaseAnalytics.logEvent(getFormattedForFB(eventName), bundle)
            // Exceptions from reporter or logger are printed instead of reaching the caller; if
            // reporter.log throws, logger.log is skipped.
            runCatching {
                reporter.log(eventName, bundle)
                logger.log(eventName)
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    fun analyticLog(eventName: String, sendToRemote: Boolean = true) {
        if (enableLogR.value) {
            Log.d(eventName.take(23), eventName)
        }
        if (sendToRemote) {
            AppMetrica.reportEvent(getFormattedForFB(eventName))
            mFirebaseAnalytics.logEvent(getFormattedForFB(eventName), null)
            runCatching {
                reporter.log(eventName, null)
                logger.log(eventName)
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    /**
     * AppMetrica receives the error even when it is null, but Crashlytics records an exception
     * only for a non-null error.
     */
    fun logError(case: String, error: Throwable?, sendToRemote: Boolean = true) {
        if (enableLogR.value) {
            Log.e(case.take(23), case, error)
        }
        if (sendToRemote) {
            AppMetrica.reportError(case, error)
            mFirebaseCrashlytics.log(case)
            error?.let { mFirebaseCrashlytics.recordException(it) }
        }
    }

    private fun Bundle.toJson(): String {
        val json = JSONObject()
        val keys = this.keySet()
        for (key in keys) {
            try {
                // JSONObject.put throws for values such as NaN or infinite doubles, and the catch
                // drops just that key.
                json.put(key, JSONObject.wrap(this[key]))
            } catch (e: JSONException) {
                // values that can't be put into JSON are skipped
            }
        }
        return json.toString()
    }

    // Firebase event names: at most 40 characters, only letters, digits and underscores
    private fun getFormattedForFB(name: String) =
        name.take(40).replace(fbAllowedCharsRegex, "")
}
