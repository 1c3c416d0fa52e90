/*
 * Hilt module that exposes the database's SettingDao as one app-wide instance, so every consumer
 * shares the same DAO.
 */
package com.lordavex.fast.simplevpnpro.repositories.settings.di

import com.lordavex.fast.simplevpnpro.repositories.settings.SettingDao
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class SettingsDaoModule {

    /**
     * Needs AppDatabase to be provided elsewhere in the singleton graph.
     */
    @Provides
    @Singleton
    fun provideSettingDao(db: AppDatabase) : SettingDao {
        return db.settingDao()
    }

}
