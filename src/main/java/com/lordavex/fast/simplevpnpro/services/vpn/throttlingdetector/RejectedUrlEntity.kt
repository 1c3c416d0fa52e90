/*
 * Room entity recording one rejected URL, keyed by the URL itself, with its rejection time, reason
 * and whether it happened on start. Companion helpers build entities from strings and collect the
 * distinct URLs from a list.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lordavex.common.currentTimeMillis

@Entity(tableName = RejectedUrlEntity.REJECTED_URLS_TABLE_NAME)
data class RejectedUrlEntity(
    @PrimaryKey
    val url: String,
    val timestamp: Long = currentTimeMillis(),
    val reason: RejectReason,
    val isOnStart: Boolean,
) {
    companion object {
        const val REJECTED_URLS_TABLE_NAME = "tr_d_rejected_urls"

        fun String.toRejectedUrlEntity(
            reason: RejectReason,
            isOnStart: Boolean,
        ): RejectedUrlEntity? {
            // Empty or whitespace-only strings give null instead of an entity.
            if (isBlank()) return null
            val currentTime = currentTimeMillis()
            return RejectedUrlEntity(
                url = this,
                timestamp = currentTime,
                reason = reason,
                isOnStart = isOnStart,
            )
        }

        /**
         * Deduplicates through a set that keeps first-seen order, so [a, b, a] gives [a, b].
         */
        fun List<RejectedUrlEntity>.toUrls(): List<String> = map(RejectedUrlEntity::url).toSet().toList()
    }
}
