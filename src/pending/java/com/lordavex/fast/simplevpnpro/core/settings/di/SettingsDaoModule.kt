/*
 * Dagger module that supplies SettingDao by calling settingDao() on the injected AppDatabase each
 * time the DAO is requested.
 */
package com.lordavex.fast.simplevpnpro.core.settings.di

import com.lordavex.fast.simplevpnpro.dao.SettingDao
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase

import dagger.Module
import dagger.Provides

@Module
class SettingsDaoModule {

    @Provides
    fun provideSettingDao(db: AppDatabase): SettingDao = db.settingDao()
}
