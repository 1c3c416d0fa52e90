/*
 * Wraps a batch of LogEvents as the single events array posted to the webservice, converting each
 * event in order; an empty list gives an empty array.
 */
package com.lordavex.logger.impl.model.remotesource.retrofit

import com.google.gson.annotations.SerializedName
import com.lordavex.logger.impl.model.LogEvent

data class LogEventResponseEntityList(
    @SerializedName("events")
    val events: List<LogEventResponseEntity>
) {
    companion object {
        fun fromLogEventList(logEvents: List<LogEvent>): LogEventResponseEntityList {
            return LogEventResponseEntityList(logEvents.map(LogEventResponseEntity.Companion::fromLogEvent))
        }
    }
}
