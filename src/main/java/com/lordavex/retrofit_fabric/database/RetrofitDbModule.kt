/*
 * Builds the RetrofitDatabase file with Room; a version mismatch drops and recreates tables
 * instead of migrating, and multi-instance invalidation lets writes from other processes refresh
 * observers.
 */
package com.lordavex.retrofit_fabric.database

import android.content.Context
import androidx.room.Room

class RetrofitDbModule {
    fun provideDb(
        context: Context,
    ): RetrofitDatabase {
        return context.let { ctx ->
            Room.databaseBuilder(
                context = ctx,
                klass = RetrofitDatabase::class.java,
                name = "rt_ads_h.db",
            )
                .fallbackToDestructiveMigration()
                .enableMultiInstanceInvalidation()
                .build()
        }
    }
}
