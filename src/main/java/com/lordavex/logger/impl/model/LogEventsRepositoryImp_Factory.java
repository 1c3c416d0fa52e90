/*
 * Wires the log-event repository from two sources, one built on Room and one built on Retrofit.
 * get() asks each provider once per call and hands both values to newInstance, which just calls
 * the constructor. create() only keeps the providers. There is no null check, because a
 * constructor cannot return null.
 */
package com.lordavex.logger.impl.model;

import dagger.internal.Factory;

import javax.inject.Provider;
import com.lordavex.logger.impl.model.localsource.room.RoomLogEventSource;
import com.lordavex.logger.impl.model.remotesource.retrofit.RetrofitLogEventSource;

/**
 * Builds a new LogEventsRepositoryImp on every get(); the graph scopes it where one instance is wanted.
 */
public final class LogEventsRepositoryImp_Factory implements Factory<LogEventsRepositoryImp> {
  private final Provider<RoomLogEventSource> localSourceProvider;

  private final Provider<RetrofitLogEventSource> remoteSourceProvider;

  public LogEventsRepositoryImp_Factory(Provider<RoomLogEventSource> localSourceProvider, Provider<RetrofitLogEventSource> remoteSourceProvider) {
    this.localSourceProvider = localSourceProvider;
    this.remoteSourceProvider = remoteSourceProvider;
  }

  @Override
  public LogEventsRepositoryImp get() {
    return newInstance(localSourceProvider.get(), remoteSourceProvider.get());
  }

  public static LogEventsRepositoryImp_Factory create(Provider<RoomLogEventSource> localSourceProvider, Provider<RetrofitLogEventSource> remoteSourceProvider) {
    return new LogEventsRepositoryImp_Factory(localSourceProvider, remoteSourceProvider);
  }

  /**
   * Public and static, so code that already holds both sources can build the repository without
   * going through providers.
   */
  public static LogEventsRepositoryImp newInstance(RoomLogEventSource localSource, RetrofitLogEventSource remoteSource) {
    return new LogEventsRepositoryImp(localSource, remoteSource);
  }
}
