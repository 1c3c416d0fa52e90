/*
 * Routes analytic events, handled errors and crashes to the console and to remote sinks:
 * AppMetrica, Firebase Analytics or Crashlytics, the injected Reporter and, for events only, the
 * ExtraLogger. The public overloads delegate to handleAnalyticLog or handleError, except logCrash,
 * which builds its own bundle. Console output is written only when the build is debug or the
 * enableLogR flag is true, and that flag is read at each call. Names sent to Firebase and to
 * AppMetrica.reportEvent first pass through getFormattedForFB; the other sinks get them as given.
 */
package com.lordavex.logger.impl

import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.lordavex.common.app_sp_int.BuildInfo
import com.lordavex.logger.api.LogService
import com.lordavex.logger.impl.reporter.Reporter
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONException
import org.json.JSONObject
import com.google.firebase.crashlytics.FirebaseCrashlytics

@Suppress("unused")
internal class LogServiceImpl(
    private val reporter: Reporter,
    private val mFirebaseAnalytics: FirebaseAnalytics,
    private val mFirebaseCrashlytics: FirebaseCrashlytics,
    featuresRepo: LoggerFeaturesRepository?,
    private val logger: ExtraLogger,
    private val buildInfo: BuildInfo,
) : LogService {

    /**
     * Matches every character other than ASCII letters, digits and underscore; getFormattedForFB
     * deletes each match.
     */
    private val fbAllowedCharsRegex = "[^A-Za-z0-9_]".toRegex()

    /**
     * Without a features repository this falls back to a fixed false flow, so console output then
     * depends only on buildInfo.debug.
     */
    private val enableLogR = featuresRepo?.enableLogRFlow
        ?: MutableStateFlow(false)

    private companion object {
        private const val DISPLAY_NONE_TAG = "none"
        private const val SUFFIX_DISPLAY_TAG = "-srr-"
        private const val ERROR_TYPE_KEY = "ErrorType"
        private const val ERROR_MSG_KEY = "ErrorMsg"
        private const val UNCAUGHT_EXCEPTION_KEY = "UncaughtException"
        // Key under which the tag is stored in bundles; asString leaves it out because the console
        // tag already shows it.
        private const val TAG_KEY = "tag"
        private const val EVENT_EXTRA_KEY = "eventExtra"
    }

    private fun formatBundleEntry(bundle: Bundle, key: String): CharSequence {
        val value = bundle.get(key).toString()
        return "$key: $value"
    }

    /**
     * Renders every key except the tag as "key: value", joined by ", ". For example, {screen=main,
     * n=2} gives "screen: main, n: 2", and a null bundle gives an empty string.
     */
    private fun asString(bundle: Bundle?): String =
        bundle?.keySet()
            ?.filterNot { it == TAG_KEY }
            ?.joinToString { key ->
                formatBundleEntry(bundle, key)
            }
            .orEmpty()

    /**
     * Truncation happens before filtering, so the result can be shorter than 40 characters:
     * "screen-open 1" becomes "screenopen1".
     */
    private fun getFormattedForFB(text: String): String = fbAllowedCharsRegex
        .replace(text.take(40), "")

    private fun handleAnalyticLog(
        tag: String?,
        eventName: String,
        extraInfo: Bundle?,
        sendToRemote: Boolean = true,
    ) {
        // The caller's bundle is copied before the tag is added, so it is not modified here; with
        // neither a tag nor extra info the bundle is null.
        val bundle = when {
            extraInfo != null && tag != null -> Bundle(extraInfo).apply {
                putString(TAG_KEY, tag)
            }

            extraInfo != null -> Bundle(extraInfo)
            tag != null -> bundleOf(TAG_KEY to tag)
            else -> null
        }

        if (buildInfo.debug || enableLogR.value) {
            // Example: tag "Nav", event "open" and extra {screen=main} log "open; screen: main"
            // under "Nav -srr-". With no extra, the tag-only bundle renders empty, so just "open"
            // is logged. Without a tag, the event name is not prefixed.
            var bundleStr = bundle?.let { asString(it) }
            if (bundleStr.isNullOrBlank()) {
                bundleStr = eventName
            }
            if (bundleStr != null && tag != null && bundleStr != eventName) {
                bundleStr = "$eventName; $bundleStr"
            }
            Log.d("${tag ?: DISPLAY_NONE_TAG} $SUFFIX_DISPLAY_TAG", bundleStr)
        }
        if (sendToRemote) {
            // AppMetrica gets the bundle, tag included, as a JSON string, while Firebase gets the
            // Bundle itself.
            val extraInfoStr = bundle?.toJson().orEmpty()
            AppMetrica.reportEvent(getFormattedForFB(eventName), extraInfoStr)
            mFirebaseAnalytics.logEvent(getFormattedForFB(eventName), bundle)
            // Only failures from Reporter and ExtraLogger are caught here; an exception from
            // AppMetrica or Firebase reaches the caller.
            try {
                reporter.log(eventName, bundle)
                logger.log(eventName)
            } catch (th: Throwable) {
                th.printStackTrace()
            }
        }
    }

    private fun handleError(
        tag: String?,
        case: String,
        error: Throwable?,
        sendToRemote: Boolean = true,
    ) {
        if (buildInfo.debug || enableLogR.value) {
            Log.e(
                "${tag ?: DISPLAY_NONE_TAG} $SUFFIX_DISPLAY_TAG",
                case,
                error,
            )
        }

        // With remote off, only the optional console line is produced.
        if (!sendToRemote) {
            return
        }
        // Holds the tag, the exception's simple class name and its message, which may be null.
        // With a null error, only the tag, if any, is stored.
        val bundle = Bundle().apply {
            tag?.let {
                putString(TAG_KEY, it)
            }

            error?.let {
                putString(
                    ERROR_TYPE_KEY,
                    it.javaClass.simpleName,
                )
                putString(
                    ERROR_MSG_KEY,
                    it.message,
                )
            }
        }
        reporter.log(case, bundle)
        // The tag selects the AppMetrica.reportError overload; the case text goes there
        // unformatted but is filtered for Crashlytics.
        if (tag == null) {
            AppMetrica.reportError(case, error)
        } else {
            AppMetrica.reportError(tag, case, error)
        }
        mFirebaseCrashlytics.log(getFormattedForFB(case))
        // A null error still leaves a Crashlytics log line, but no exception is recorded.
        if (error != null) {
            mFirebaseCrashlytics.recordException(error)
        }
    }

    /**
     * Has no remote flag, so every crash goes to Reporter, AppMetrica and Crashlytics, with
     * "unknown" as the thread name when no thread is given.
     */
    override fun logCrash(errThread: Thread?, error: Throwable?) {
        val threadName = errThread?.name ?: "unknown"
        if (buildInfo.debug || enableLogR.value) {
            Log.e(
                "$UNCAUGHT_EXCEPTION_KEY $SUFFIX_DISPLAY_TAG",
                threadName,
                error,
            )
        }
        val bundle = bundleOf("ThreadName" to threadName).apply {
            putString("StackTrace", Log.getStackTraceString(error))
            error?.let {
                putString(
                    ERROR_TYPE_KEY,
                    it.javaClass.simpleName,
                )
                putString(
                    ERROR_MSG_KEY,
                    it.message,
                )
            }
        }
        reporter.log(UNCAUGHT_EXCEPTION_KEY, bundle)
        AppMetrica.reportError(UNCAUGHT_EXCEPTION_KEY, threadName, error)
        mFirebaseCrashlytics.log(getFormattedForFB(UNCAUGHT_EXCEPTION_KEY))
        if (error != null) {
            mFirebaseCrashlytics.recordException(error)
        }
    }

    /**
     * Each value is converted with JSONObject.wrap and stored under its key, giving a flat JSON
     * object string.
     */
    private fun Bundle?.toJson(): String {
        if (this == null) return ""
        val json = JSONObject()
        this.keySet().let { keys ->
            for (key in keys) {
                try {
                    json.put(key, JSONObject.wrap(this[key]))
                } catch (e: JSONException) {
                    // values that cannot be stored as JSON are skipped
                }
            }
        }
        return json.toString()
    }

    override fun analyticLog(event: String, remote: Boolean) {
        handleAnalyticLog(null, event, null, remote)
    }

    override fun logError(case: String, error: Throwable?, remote: Boolean) {
        handleError(null, case, error, remote)
    }

    override fun analyticLog(tag: String, event: String, remote: Boolean) {
        handleAnalyticLog(tag, event, null, remote)
    }

    override fun logError(tag: String, case: String, error: Throwable?, remote: Boolean) {
        handleError(tag, case, error, remote)
    }

    /**
     * This overload has no remote parameter, so the event always goes to the remote sinks. Each
     * value is stored as its toString(), so 5 becomes "5".
     */
    override fun analyticLog(tag: String, event: String, vararg payload: Pair<String, Any>) {
        val extra = Bundle().apply {
            for (pair in payload) {
                putString(pair.first, pair.second.toString())
            }
        }
        handleAnalyticLog(tag, event, extra)
    }

    override fun analyticLog(
        tag: String,
        event: String,
        payload: String?,
        remote: Boolean,
    ) {
        // A null payload leaves extra null, so the bundle then carries only the tag.
        val extra = payload?.let {
            bundleOf(EVENT_EXTRA_KEY to it)
        }
        handleAnalyticLog(tag, event, extra, remote)
    }

    override fun analyticLog(tag: String, event: String, payload: Bundle, remote: Boolean) {
        handleAnalyticLog(tag, event, payload, remote)
    }

    override fun analyticLog(event: String, payload: Bundle, remote: Boolean) {
        handleAnalyticLog(null, event, payload, remote)
    }
}
