/*
 * Turns a LoggerDatabase into the LogEventDao used by the log store. get() takes the database from
 * its provider and passes it, with the module, to the static provideLogReportDao. That method
 * throws when the module returns null. The provider is asked on every get(), so whether each DAO
 * shares one database depends on how that provider is scoped.
 */
package com.lordavex.logger.impl.model.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import com.lordavex.logger.impl.database.LoggerDatabase;
import com.lordavex.logger.impl.model.localsource.room.LogEventDao;

/**
 * Calls LogEventsDaoModule.provideLogReportDao on every get(); the graph scopes it where one instance is wanted.
 */
public final class LogEventsDaoModule_ProvideLogReportDaoFactory implements Factory<LogEventDao> {
  private final LogEventsDaoModule module;

  private final Provider<LoggerDatabase> dbProvider;

  public LogEventsDaoModule_ProvideLogReportDaoFactory(LogEventsDaoModule module, Provider<LoggerDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public LogEventDao get() {
    return provideLogReportDao(module, dbProvider.get());
  }

  public static LogEventsDaoModule_ProvideLogReportDaoFactory create(LogEventsDaoModule module, Provider<LoggerDatabase> dbProvider) {
    return new LogEventsDaoModule_ProvideLogReportDaoFactory(module, dbProvider);
  }

  public static LogEventDao provideLogReportDao(LogEventsDaoModule instance, LoggerDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.provideLogReportDao(db));
  }
}
