/*
 * Maps a LogEvent to and from a Room row in the LogEvents table. fromLogEvent builds the row used
 * for inserts and deletes and stamps it with the current time. toLogEvent rebuilds the domain
 * event from a query result and carries the row id back as idInBase.
 */
package com.lordavex.fast.simplevpnpro.core.logger.model.localsource.room

import android.os.Bundle
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lordavex.fast.simplevpnpro.core.common.currentTimeMillis
import com.lordavex.fast.simplevpnpro.core.logger.model.LogEvent

/**
 * The table name constant must stay equal to the literal LogEvents written in the DAO queries.
 */
@Entity(
    tableName = LogEventDbEntity.TABLE_LOG_REPORTS
)
@Suppress("UnnecessaryAbstractClass")
data class LogEventDbEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo("id")
    val id: Long,
    @ColumnInfo("name")
    val name: String,
    @ColumnInfo("application_id")
    val applicationId: String,
    @ColumnInfo("description")
    val description: String,
    @ColumnInfo("time")
    val time: Long,
    @ColumnInfo("user_id")
    val userId: String,
    @ColumnInfo("app_version")
    val appVersion: String,
    @ColumnInfo("version_code")
    val versionCode: Long,
    @ColumnInfo("additional_data")
    val additionalData: Bundle?,
    @ColumnInfo("timestamp")
    val timestamp: Long,
) {

    /**
     * The timestamp column is dropped here, and only the row id survives, as idInBase.
     */
    fun toLogEvent(): LogEvent {
        return LogEvent(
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

    companion object {

        @Suppress("StringLiteralDuplication")
        const val TABLE_LOG_REPORTS = "LogEvents"

        /**
         * timestamp is the moment of conversion, not logEvent.time; with autoGenerate, an idInBase
         * of 0 lets Room assign a fresh id on insert.
         */
        fun fromLogEvent(logEvent: LogEvent): LogEventDbEntity {
            return LogEventDbEntity(
                id = logEvent.idInBase,
                name = logEvent.name,
                applicationId = logEvent.applicationId,
                description = logEvent.description,
                time = logEvent.time,
                userId = logEvent.userId,
                appVersion = logEvent.appVersion,
                versionCode = logEvent.versionCode,
                timestamp = currentTimeMillis(),
                additionalData = logEvent.additionalData,
            )
        }
    }
}
