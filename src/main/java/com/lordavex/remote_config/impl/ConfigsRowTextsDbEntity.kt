/*
 * One cached raw config text per source type, stored in the AdsData table under the type's
 * ordinal, along with how long it lives and when it was created.
 */
package com.lordavex.remote_config.impl

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lordavex.common.currentTimeMillis
import com.lordavex.common.minutesToMillis
import com.lordavex.remote_config.api.ConfigSourceTypes

@Entity(tableName = ConfigsRowTextsDbEntity.TABLE_CONFIGS_ROW_TEXTS)
data class ConfigsRowTextsDbEntity(
    @PrimaryKey @ColumnInfo(name = "ord")
    val type: ConfigSourceTypes,
    @ColumnInfo(name = "pl_cert")
    val rowText: String,
    @ColumnInfo(name = "duration")
    val timeout: Long = minutesToMillis(5),
    @ColumnInfo(name = "timestamp")
    val timestamp: Long = currentTimeMillis()
) {
    /**
     * True once more than timeout ms have passed since timestamp; with the default
     * minutesToMillis(5), a row created at time t goes stale just after five minutes.
     */
    val isOutdated: Boolean
        get() = currentTimeMillis() > timestamp + timeout

    companion object {
        const val TABLE_CONFIGS_ROW_TEXTS = "AdsData"
    }
}
