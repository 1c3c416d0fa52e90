/*
 * Hands out DAOs from the app database for injection.
 */
package com.lordavex.fast.simplevpnpro.core.remoteconfig

import com.lordavex.fast.simplevpnpro.services.room.AppDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class RemoteConfigProviders {
    @Provides
    @Singleton
    fun provideConfigsRowTextsCashDao(db: AppDatabase): ConfigsRowTextsCashDao =
        db.configsRowTextsCashDao()

    /**
     * This binding is unscoped, unlike the one above, so each injection asks the database for its
     * DAO again.
     */
    @Provides
    fun provideExtraSourcePathDao(db: AppDatabase): ExtraSourcePathDao =
        db.extraSourcePathDao()
}
