/*
 * Hilt bindings that wire the log event graph. The repository interface resolves to
 * LogEventsRepositoryImp, and that class's local and remote dependencies resolve to the Room and
 * Retrofit implementations. Each binding is scoped as a singleton in the application component, so
 * every injector shares one repository and one of each source.
 */
package com.lordavex.fast.simplevpnpro.core.logger.model.di

import com.lordavex.fast.simplevpnpro.core.logger.model.LogEventsRepository
import com.lordavex.fast.simplevpnpro.core.logger.model.LogEventsRepositoryImp
import com.lordavex.fast.simplevpnpro.core.logger.model.localsource.LogEventLocalSource
import com.lordavex.fast.simplevpnpro.core.logger.model.localsource.room.RoomLogEventSource
import com.lordavex.fast.simplevpnpro.core.logger.model.remotesource.LogEventRemoteSource
import com.lordavex.fast.simplevpnpro.core.logger.model.remotesource.retrofit.RetrofitLogEventSource
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class LogEventsRepositoryModule {
    @Singleton
    @Binds
    abstract fun bindLogEventsRepository(logEventsRepositoryImp: LogEventsRepositoryImp): LogEventsRepository

    /**
     * To change the storage backend, change only this parameter type; the repository sees only the
     * interface.
     */
    @Singleton
    @Binds
    abstract fun bindLogEventLocalSource(logEventLocalSourceImp: RoomLogEventSource): LogEventLocalSource

    @Singleton
    @Binds
    abstract fun bindLogEventRemoteSource(logEventRemoteSourceImp: RetrofitLogEventSource): LogEventRemoteSource
}
