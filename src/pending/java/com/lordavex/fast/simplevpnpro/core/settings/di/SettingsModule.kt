/*
 * Dagger module that binds SettingRepository to SettingRepositoryImp, so every injection of the
 * interface receives that implementation without any factory code.
 */
package com.lordavex.fast.simplevpnpro.core.settings.di

import com.lordavex.fast.simplevpnpro.core.settings.SettingRepository
import com.lordavex.fast.simplevpnpro.core.settings.SettingRepositoryImp

import dagger.Binds
import dagger.Module

@Module
abstract class SettingsModule {

    @Binds
    abstract fun bindSettingRepository(concreteImp: SettingRepositoryImp): SettingRepository

}
