/*
 * Binds the app config abstractions to their concrete classes in the Hilt singleton graph, so
 * callers ask for the repository or a source interface and receive these implementations.
 */
package com.lordavex.fast.simplevpnpro.core.appconfig.di

import com.lordavex.fast.simplevpnpro.core.appconfig.AppConfigRepository
import com.lordavex.fast.simplevpnpro.core.appconfig.AppConfigRepositoryThroughoutCache
import com.lordavex.fast.simplevpnpro.core.appconfig.localsource.AppConfigLocalSource
import com.lordavex.fast.simplevpnpro.core.appconfig.localsource.room.RoomAppConfigLocalSource
import com.lordavex.fast.simplevpnpro.core.appconfig.remotesource.AppConfigRemoteSource
import com.lordavex.fast.simplevpnpro.core.appconfig.remotesource.MultiSourceAppConfigRemoteSource
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class AppConfigModule {
    /**
     * Requests for AppConfigRepository resolve to AppConfigRepositoryThroughoutCache, which Dagger
     * must be able to construct itself.
     */
    @Binds
    internal abstract fun bindAppConfigRepository(
        concreteImp: AppConfigRepositoryThroughoutCache
    ): AppConfigRepository

    /**
     * Local reads and writes of the config go to the Room-backed source.
     */
    @Binds
    internal abstract fun bindAppConfigLocalSource(concreteImp: RoomAppConfigLocalSource): AppConfigLocalSource

    /**
     * Remote config is fetched through MultiSourceAppConfigRemoteSource.
     */
    @Binds
    internal abstract fun bindAppConfigRemoteSource(concreteImp: MultiSourceAppConfigRemoteSource): AppConfigRemoteSource
}
