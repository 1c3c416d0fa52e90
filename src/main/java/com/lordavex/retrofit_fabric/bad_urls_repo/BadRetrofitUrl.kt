package com.lordavex.retrofit_fabric.bad_urls_repo

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lordavex.common.currentTimeMillis

@Entity(tableName = BadRetrofitUrl.REJECTED_RETROFIT_URLS_TABLE_NAME)
data class BadRetrofitUrl(
    @PrimaryKey val code: Int,
    val timestamp: Long = currentTimeMillis()
) {
    companion object {
        /**
         * The DAO queries spell this table name out literally, so renaming it means editing them
         * too.
         */
        const val REJECTED_RETROFIT_URLS_TABLE_NAME = "ad_randomizer"

        // A bad URL is stored by the hash of its text; blank URLs are skipped.
        fun String.toBadUrl() = if (isBlank())
            null
        else
            BadRetrofitUrl(code = this.hashCode())
    }
}
