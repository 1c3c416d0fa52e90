/*
 * Hilt module in the singleton component that exposes the log event DAO, obtained from the app's
 * Room database through logReportDao, so any class needing LogEventDao can have it injected.
 */
package com.lordavex.fast.simplevpnpro.core.logger.model.di

import com.lordavex.fast.simplevpnpro.core.logger.model.localsource.room.LogEventDao
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class LogEventsDaoModule {
    @Provides
    fun provideLogReportDao(db: AppDatabase): LogEventDao {
        return db.logReportDao()
    }
}
