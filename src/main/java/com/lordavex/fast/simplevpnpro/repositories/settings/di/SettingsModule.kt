/*
 * Hilt binding so any injection of ConfigStore receives SettingRepositoryImp, which Hilt must
 * build with its SettingDao and CoroutineScope.
 */
package com.lordavex.fast.simplevpnpro.repositories.settings.di

import com.lordavex.fast.simplevpnpro.repositories.settings.SettingRepositoryImp
import app.config.ConfigStore
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class SettingsModule {
    @Binds
    abstract fun bindSettingRepository(
        concreteImp: SettingRepositoryImp
    ): ConfigStore
}
