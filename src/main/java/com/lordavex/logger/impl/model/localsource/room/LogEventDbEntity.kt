/*
 * Room entity that mirrors LogEvent column by column, plus a timestamp column, and converts in
 * both directions. fromLogEvent copies every field and stamps timestamp with the current time,
 * which the DAO uses to trim the oldest rows. toLogEvent drops timestamp, so an event that is read
 * back and saved again gets a new stamp.
 */
package com.lordavex.logger.impl.model.localsource.room

import android.os.Bundle
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lordavex.common.currentTimeMillis
import com.lordavex.logger.impl.model.LogEvent

@Entity(tableName = LogEventDbEntity.TABLE_LOG_REPORTS)
data class LogEventDbEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long,

    @ColumnInfo(name = "name")
    val name: String,

    @ColumnInfo(name = "application_id")
    val applicationId: String,

    @ColumnInfo(name = "description")
    val description: String,

    @ColumnInfo(name = "time")
    val time: Long,

    @ColumnInfo(name = "user_id")
    val userId: String,

    @ColumnInfo(name = "app_version")
    val appVersion: String,

    @ColumnInfo(name = "version_code")
    val versionCode: Long,

    @ColumnInfo(name = "additional_data")
    val additionalData: Bundle?,

    @ColumnInfo(name = "timestamp")
    val timestamp: Long,
) {

    companion object {
        const val TABLE_LOG_REPORTS = "LogEvents"

        /**
         * id comes from idInBase: with the default 0, Room assigns a new key on insert, while a
         * non-zero id that already exists makes the default insert abort.
         */
        fun fromLogEvent(logEvent: LogEvent) = LogEventDbEntity(
            id = logEvent.idInBase,
            name = logEvent.name,
            applicationId = logEvent.applicationId,
            description = logEvent.description,
            time = logEvent.time,
            userId = logEvent.userId,
            appVersion = logEvent.appVersion,
            versionCode = logEvent.versionCode,
            additionalData = logEvent.additionalData,
            timestamp = currentTimeMillis(),
        )
    }

    /**
     * Maps the row back to the model with idInBase set to the row id, which deleteByIds needs
     * after a batch is read.
     */
    fun toLogEvent() = LogEvent(
        idInBase = id,
        name = name,
        applicationId = applicationId,
        description = description,
        time = time,
        userId = userId,
        appVersion = appVersion,
        versionCode = versionCode,
        additionalData = additionalData,
    )
}
