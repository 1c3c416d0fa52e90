/*
 * Room queries on the Message table, which the repository combines into an upsert that keeps each
 * row's isRead.
 */
package com.lordavex.fast.simplevpnpro.services.support

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao interface MessageDao {

    /**
     * The id column is text, so rows sort as strings: "9" comes before "10" in descending order.
     */
    @Query("SELECT * FROM Message ORDER BY id DESC LIMIT 20")
    fun load(): Flow<List<Message>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun replaceAll(items: List<Message>)

    @Query("DELETE FROM Message")
    fun deleteAll()

    /**
     * Returns -1 when the id already exists, and the upsert helper then switches to the update.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertIgnore(item: Message): Long

    @Query(
        """
    UPDATE Message
    SET message = :message,
        `from` = :from
    WHERE id = :id
"""
    )
    fun updatePreservingIsRead(
        id: String,
        message: String,
        from: String,
    )
}
