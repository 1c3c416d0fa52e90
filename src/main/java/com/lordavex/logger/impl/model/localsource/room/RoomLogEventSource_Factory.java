/*
 * Assembles a RoomLogEventSource from four dependencies: the LogEventDao, a CoroutineScope, a
 * CoroutineDispatcher used as the IO dispatcher, and BuildInfo. get() asks each provider once per
 * call, in constructor order, and hands the values to newInstance. newInstance calls the
 * constructor directly. create() only stores the providers, so no dependency is resolved until
 * get() runs.
 */
package com.lordavex.logger.impl.model.localsource.room;

import dagger.internal.Factory;

import javax.inject.Provider;
import com.lordavex.common.app_sp_int.BuildInfo;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds a new RoomLogEventSource on every get(); the graph scopes it where one instance is wanted.
 */
public final class RoomLogEventSource_Factory implements Factory<RoomLogEventSource> {
  private final Provider<LogEventDao> logEventDaoProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  public RoomLogEventSource_Factory(Provider<LogEventDao> logEventDaoProvider, Provider<CoroutineScope> coroutineScopeProvider, Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<BuildInfo> buildInfoProvider) {
    this.logEventDaoProvider = logEventDaoProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public RoomLogEventSource get() {
    // The DAO provider here typically comes from LogEventsDaoModule_ProvideLogReportDaoFactory, so
    // one get() may reach down to the LoggerDatabase.
    return newInstance(logEventDaoProvider.get(), coroutineScopeProvider.get(), ioDispatcherProvider.get(), buildInfoProvider.get());
  }

  public static RoomLogEventSource_Factory create(Provider<LogEventDao> logEventDaoProvider, Provider<CoroutineScope> coroutineScopeProvider, Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<BuildInfo> buildInfoProvider) {
    return new RoomLogEventSource_Factory(logEventDaoProvider, coroutineScopeProvider, ioDispatcherProvider, buildInfoProvider);
  }

  /**
   * Public and static, so code that holds the four values can build the source without providers.
   * No null checks are made here.
   */
  public static RoomLogEventSource newInstance(LogEventDao logEventDao, CoroutineScope coroutineScope, CoroutineDispatcher ioDispatcher, BuildInfo buildInfo) {
    return new RoomLogEventSource(logEventDao, coroutineScope, ioDispatcher, buildInfo);
  }
}
