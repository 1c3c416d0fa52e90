/*
 * Room row that caches the text for one config source type, along with when it was stored and how
 * long it stays valid.
 */
package com.lordavex.fast.simplevpnpro.core.remoteconfig

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lordavex.fast.simplevpnpro.core.common.currentTimeMillis
import com.lordavex.fast.simplevpnpro.core.common.minutesToMillis

@Entity(tableName = ConfigsRowTextsDbEntity.Companion.TABLE_CONFIGS_ROW_TEXTS)
data class ConfigsRowTextsDbEntity(
    @PrimaryKey
    @ColumnInfo(name = "ord")
    val type: ConfigSourceTypes,

    @ColumnInfo(name = "pl_cert")
    val rowText: String,

    @ColumnInfo(name = "duration")
    val timeout: Long = minutesToMillis(5),

    @ColumnInfo(name = "timestamp")
    val timestamp: Long = currentTimeMillis(),
) {
    /**
     * Outdated only once now is strictly past timestamp plus timeout: with timestamp 1000 and
     * timeout 300000, a call at 301000 still returns false.
     */
    fun isOutdated(): Boolean =
        (currentTimeMillis() > timestamp + timeout)

    companion object {
        // The DAO queries also use this table name.
        const val TABLE_CONFIGS_ROW_TEXTS = "AdsData"
    }
}
