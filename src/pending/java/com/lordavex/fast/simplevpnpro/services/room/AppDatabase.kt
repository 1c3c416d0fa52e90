package com.lordavex.fast.simplevpnpro.services.room

import androidx.room.RoomDatabase
import unnamed.AppDao

/***
 * SQL  База Room
 */
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room generates the implementation behind this abstract accessor.
     */
    abstract fun getDao(): AppDao
}
