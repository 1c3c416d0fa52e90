/*
 * Maps a LogEvent into the JSON shape that the analytics endpoint receives. The Gson serialized
 * names fix each wire key, so the application id is sent under "bundle". fromLogEvent copies the
 * event's fields and flattens its Bundle of extra data into a JsonObject of string values through
 * bundleToCustomJson.
 */
package com.lordavex.fast.simplevpnpro.core.logger.model.remotesource.retrofit

import android.os.Bundle
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.lordavex.fast.simplevpnpro.core.logger.model.LogEvent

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
    val additionalData: JsonObject,
) {

    companion object {

        fun fromLogEvent(logEvent: LogEvent): LogEventResponseEntity {
            val convertedAdditionalData = logEvent.additionalData.bundleToCustomJson()
            // testId is always sent as 0; nothing from the event feeds it.
            return LogEventResponseEntity(
                time = logEvent.time,
                userId = logEvent.userId,
                testId = 0,
                applicationId = logEvent.applicationId,
                appVersion = logEvent.appVersion,
                versionCode = logEvent.versionCode,
                name = logEvent.name,
                description = logEvent.description,
                additionalData = convertedAdditionalData
            )

        }

        private fun Bundle?.bundleToCustomJson(): JsonObject {
            // A null or empty Bundle gives an empty object rather than null, so additional_data is
            // always present in the payload.
            if (this == null || this.isEmpty) return JsonObject()
            return try {
                val json = JsonObject()
                for (key in keySet()) {
                    // Each value is written as its toString text, so nested values lose their
                    // structure, and a null value becomes an empty string: key "x" holding null is
                    // written as "x": "".
                    json.addProperty(key, get(key)?.toString().orEmpty())
                }
                json
            } catch (e: Exception) {
                // Any exception while reading the Bundle drops the entries already added and
                // returns an empty object.
                JsonObject()
            }
        }

    }
}
