/*
 * Room data-access interface for the Server table: two inserts that overwrite clashing rows,
 * observable lookups by id, by ip and of the whole table, and a bulk delete.
 */
package com.lordavex.fast.simplevpnpro.core.settings

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.lordavex.fast.simplevpnpro.entities.Server

@Dao
interface ServerDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(server: Server): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveAll(servers: List<Server>): List<Long>

    /**
     * Room refreshes this LiveData whenever the table changes, and it holds null when no row has
     * this id.
     */
    @Query("SELECT * FROM Server WHERE id = :serverId")
    fun load(serverId: Long): LiveData<Server?>

    @Query("SELECT * FROM Server WHERE ip = :ip")
    fun loadByIP(ip: String): LiveData<Server?>

    @Query("SELECT * FROM Server")
    fun loadAll(): LiveData<List<Server>?>

    @Query("DELETE FROM Server")
    fun deleteAll()
}
