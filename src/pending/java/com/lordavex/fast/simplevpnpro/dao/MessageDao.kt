/*
 * Room DAO for the Message table: a Flowable query over all rows, REPLACE inserts for one or many
 * messages, and a delete that empties the table.
 */
package com.lordavex.fast.simplevpnpro.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.lordavex.fast.simplevpnpro.entities.Message

import io.reactivex.Flowable

@Dao
interface MessageDao {
    @Query("SELECT * FROM Message")
    fun load(): Flowable<Message>

    /**
     * With REPLACE, a message whose id already exists overwrites the stored row, and the returned
     * Long is its row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(item: Message): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveAll(
        items: List<Message>,
    ): List<Long>

    @Query("DELETE FROM Message")
    fun deleteAll()
}
