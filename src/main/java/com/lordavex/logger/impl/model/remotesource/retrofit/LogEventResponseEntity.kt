/*
 * Converts a stored LogEvent into the Gson-serialized body entry for the analytics endpoint, with
 * JSON keys fixed by the SerializedName annotations. fromLogEvent copies the event's fields in
 * order and turns its optional Bundle into a JSON object of string values through
 * bundleToCustomJson.
 */
package com.lordavex.logger.impl.model.remotesource.retrofit

import android.os.Bundle
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.lordavex.logger.impl.model.LogEvent

data class LogEventResponseEntity(
    @SerializedName("time")
    val time: Long,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("test_id")
    val testId: Int,
    @SerializedName("bundle")
    val applicationId: String,
    @SerializedName("version")
    val appVersion: String,
    @SerializedName("version_code")
    val versionCode: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("additional_data")
    val additionalData: JsonObject
) {
    companion object {
        private fun bundleToCustomJson(bundle: Bundle?): JsonObject {
            // A null or empty bundle yields an empty JsonObject; otherwise each value is stored
            // through toString, so an Int 3 becomes "3" and a null value becomes an empty string.
            return bundle?.takeUnless(Bundle::isEmpty)?.let { b ->
                try {
                    JsonObject().also { json ->
                        b.keySet().forEach { key ->
                            json.addProperty(key, b[key]?.toString() ?: "")
                        }
                    }
                } catch (e: Exception) {
                    // Any failure while copying discards every key copied so far and returns an
                    // empty object, never a partly filled one.
                    JsonObject()
                }
            } ?: JsonObject()
        }

        /**
         * testId is always sent as 0, whatever the event holds.
         */
        fun fromLogEvent(logEvent: LogEvent): LogEventResponseEntity {
            return LogEventResponseEntity(
                logEvent.time,
                logEvent.userId,
                0,
                logEvent.applicationId,
                logEvent.appVersion,
                logEvent.versionCode,
                logEvent.name,
                logEvent.description,
                bundleToCustomJson(logEvent.additionalData)
            )
        }
    }
}
