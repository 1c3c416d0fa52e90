/*
 * Wraps converted events under the "events" key as the request body. Each LogEvent is converted in
 * order through LogEventResponseEntity.fromLogEvent, and an empty input gives an empty list.
 */
package com.lordavex.fast.simplevpnpro.core.logger.model.remotesource.retrofit

import com.google.gson.annotations.SerializedName
import com.lordavex.fast.simplevpnpro.core.logger.model.LogEvent

data class LogEventResponseEntityList(
    @SerializedName("events")
    val events: List<LogEventResponseEntity>,
) {

    companion object {

        fun fromLogEventList(logEvents: List<LogEvent>): LogEventResponseEntityList {
            return LogEventResponseEntityList(logEvents.map { LogEventResponseEntity.fromLogEvent(it) })
        }

    }

}
