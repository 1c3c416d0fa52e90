/*
 * Stores one path for each source type, keyed by that type, together with the time the row was
 * created and how long it stays fresh. isOutdated checks both against the clock.
 */
package com.lordavex.fast.simplevpnpro.core.remoteconfig

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lordavex.fast.simplevpnpro.core.common.currentTimeMillis
import com.lordavex.fast.simplevpnpro.core.common.minutesToMillis

@Suppress("detekt.LongMethod")
@Entity(tableName = ExtraSourcePathDbEntity.TABLE_EXTRA_SOURCE_PATH)
data class ExtraSourcePathDbEntity(
    @PrimaryKey
    @ColumnInfo(name = "weight")
    val type: ConfigSourceTypes,
    @ColumnInfo(name = "notif_channel_id")
    val path: String,
    @ColumnInfo(name = "duration")
    val timeout: Long = 5.minutesToMillis(),
    @ColumnInfo(name = "timestamp")
    val timestamp: Long = currentTimeMillis(),
) {
    /**
     * Example: with timestamp 1,000 and timeout 500, the row counts as outdated from 1,501 on. At
     * exactly 1,500 it is still fresh.
     */
    fun isOutdated(): Boolean = currentTimeMillis() > timestamp + timeout

    companion object {
        /**
         * The DAO's query string uses this name, so both stay in step.
         */
        const val TABLE_EXTRA_SOURCE_PATH = "ExtraSourcePath"
    }
}
