/*
 * Declares the Room database holding BadRetrofitUrl rows at schema version 1 with the schema
 * exported, registering RoomConverters and BundleConverter for column conversion; callers reach
 * the table through retrofitBadUrlsDao.
 */
package com.lordavex.retrofit_fabric.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.lordavex.common.room.BundleConverter
import com.lordavex.common.room.RoomConverters
import com.lordavex.retrofit_fabric.bad_urls_repo.BadRetrofitUrl
import com.lordavex.retrofit_fabric.bad_urls_repo.RetrofitBadUrlsDao

@Database(
    entities = [
        BadRetrofitUrl::class,
    ],
    version = 1,
    autoMigrations = [

    ],
    exportSchema = true,
)
@TypeConverters(
    RoomConverters::class,
    BundleConverter::class,
)
abstract class RetrofitDatabase : RoomDatabase() {
    abstract fun retrofitBadUrlsDao(): RetrofitBadUrlsDao
}
