/*
 * Exposes the log event DAO from an already built LoggerDatabase, so the DAO shares that
 * database's executors.
 */
package com.lordavex.logger.impl.model.di

import com.lordavex.logger.impl.database.LoggerDatabase
import com.lordavex.logger.impl.model.localsource.room.LogEventDao

internal class LogEventsDaoModule {

    fun provideLogReportDao(db: LoggerDatabase): LogEventDao = db.logReportDao()
}
