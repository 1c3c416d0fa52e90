/*
 * Room row for one support chat message; the backend's message list is parsed into this same type.
 */
package com.lordavex.fast.simplevpnpro.services.support

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Message(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,

    @ColumnInfo(name = "message")
    val message: String,

    @ColumnInfo(name = "from")
    val from: String,

    @ColumnInfo(name = "isRead", defaultValue = "1")
    val isRead: Boolean = false,
) {
    /**
     * Support replies carry from equal to "server", and getSupportMessages filters on this.
     */
    fun isFromSupport(): Boolean = from == "server"

    // Equality and hash ignore the read state
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Message
        if (id != other.id) return false
        if (message != other.message) return false
        if (from != other.from) return false
        return true
    }

    /**
     * Built from the same three fields as equals, so two messages that differ only in isRead share
     * a hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + from.hashCode()
        return result
    }
}
