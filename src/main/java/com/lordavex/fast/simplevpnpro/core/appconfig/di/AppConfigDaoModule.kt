/*
 * Supplies the app config Room DAO to the Hilt singleton graph by asking the injected AppDatabase
 * for it; the binding is unscoped.
 */
package com.lordavex.fast.simplevpnpro.core.appconfig.di

import com.lordavex.fast.simplevpnpro.core.appconfig.localsource.room.AppConfigDao
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class AppConfigDaoModule {
    @Provides
    fun provideAppConfigDao(db: AppDatabase): AppConfigDao = db.appConfigDao()
}
