/*
 * Provides one shared cf.db database and its DAO to the graph, so every caller works against the
 * same cache.
 */
package com.lordavex.remote_config.impl.database

import android.content.Context
import androidx.room.Room
import com.lordavex.remote_config.impl.ConfigsRowTextsCashDao
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal class ConfigDbModule {
    @Singleton
    @Provides
    fun provideDb(context: Context): ConfigDatabase {
        // A schema version change drops and recreates the tables, losing the cached texts;
        // multi-instance invalidation lets getFlow observers in other processes see writes.
        return Room.databaseBuilder(context, ConfigDatabase::class.java, DATABASE_NAME)
            .fallbackToDestructiveMigration()
            .enableMultiInstanceInvalidation()
            .build()
    }

    @Singleton
    @Provides
    fun provide(configDatabase: ConfigDatabase): ConfigsRowTextsCashDao {
        return configDatabase.configsRowTextsCashDao()
    }

    companion object {
        private const val DATABASE_NAME = "cf.db"
    }
}
