/*
 * Room data-access interface for the Location table. Single saves overwrite on conflict, while
 * saveAll skips clashing rows, so upsert can find them by their -1 result and push their fields
 * through a partial update in one transaction. Reads come back as LiveData, and a delete can keep
 * only a given set of ids.
 */
package com.lordavex.fast.simplevpnpro.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.lordavex.fast.simplevpnpro.entities.Location
import com.lordavex.fast.simplevpnpro.entities.LocationUpdate

@Dao
interface LocationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(location: Location): Long

    /**
     * Upsert depends on IGNORE here: a conflicting row is left untouched and reported as -1
     * instead of being replaced.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun saveAll(locations: List<Location>): List<Long>

    // Inserts new rows; rows that were ignored (id -1) are updated instead
    @Transaction
    fun upsert(locations: List<Location>) {
        // Result indices match locations order, so insertResult[i] belongs to locations[i].
        val insertResult = saveAll(locations)
        val updateList = mutableListOf<LocationUpdate>()
        for (i in insertResult.indices) {
            // Example: saving [A new, B existing] gives [7, -1], so only B is copied into a
            // LocationUpdate.
            if (insertResult[i] == -1L) updateList.add(
                LocationUpdate(
                    locations[i].id,
                    locations[i].name,
                    locations[i].country,
                    locations[i].location,
                    locations[i].active,
                    locations[i].list,
                    locations[i].vip,
                    locations[i].imageUrl
                )
            )
        }
        if (updateList.isNotEmpty()) {
            update(updateList)
        }
    }

    @Query("SELECT * FROM Location WHERE id = :locaionId")
    fun load(locaionId: Long): LiveData<Location?>

    /**
     * The quoted names are string literals, so type "list" returns rows with list = 1, "vip"
     * returns rows with vip = 1, and any other value returns nothing.
     */
    @Query("SELECT * FROM Location WHERE (list = 1 AND 'list' = :type) OR (vip = 1 AND 'vip' = :type)")
    fun loadAll(type: String): LiveData<List<Location>?>

    /**
     * Rows are matched by the primary key of LocationUpdate, and only the columns that class
     * carries are written.
     */
    @Update(entity = Location::class)
    fun update(locations: List<LocationUpdate>)

    @Query("DELETE FROM Location WHERE id NOT IN (:ids)")
    fun deleteNotIn(ids: List<Int>)

    @Query("DELETE FROM Location")
    fun deleteAll()

}
