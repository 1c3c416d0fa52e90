/*
 * Assembles a SarvarReporter from five providers: a LogEventsRepository, a UserInfoRepository, a
 * HotBuffer of LogEvent, an AppCoroutineScope and an AppDispatcher for IO work. The constructor
 * only stores the providers; they are queried inside get(). As a result, each get() call builds a
 * new SarvarReporter from whatever the providers return at that moment. newInstance takes already
 * resolved dependencies, and create is a static shorthand for the constructor.
 */
package com.lordavex.fast.simplevpnpro.core.logger.reporter.sarvar;

import di.InstanceProvider;

import com.lordavex.fast.simplevpnpro.core.logger.model.LogEvent;
import com.lordavex.fast.simplevpnpro.core.logger.model.LogEventsRepository;

import coroutine.AppCoroutineScope;
import coroutine.AppDispatcher;

public final class SarvarReporter_Factory implements InstanceProvider {
  private final InstanceProvider logEventsRepositoryProvider;

  private final InstanceProvider userInfoRepositoryProvider;

  private final InstanceProvider hotBufferProvider;

  private final InstanceProvider scopeProvider;

  private final InstanceProvider ioDispatcherProvider;

  public SarvarReporter_Factory(InstanceProvider logEventsRepositoryProvider,
      InstanceProvider userInfoRepositoryProvider,
      InstanceProvider hotBufferProvider, InstanceProvider scopeProvider,
      InstanceProvider ioDispatcherProvider) {
    this.logEventsRepositoryProvider = logEventsRepositoryProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.hotBufferProvider = hotBufferProvider;
    this.scopeProvider = scopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SarvarReporter get() {
    // All five provider results are cast here, at call time. A provider wired to the wrong type
    // fails with ClassCastException on the first get(), not when the factory is built.
    return newInstance((LogEventsRepository) logEventsRepositoryProvider.get(), (UserInfoRepository) userInfoRepositoryProvider.get(), (HotBuffer) hotBufferProvider.get(), (AppCoroutineScope) scopeProvider.get(), (AppDispatcher) ioDispatcherProvider.get());
  }

  public static SarvarReporter_Factory create(InstanceProvider logEventsRepositoryProvider,
      InstanceProvider userInfoRepositoryProvider,
      InstanceProvider hotBufferProvider, InstanceProvider scopeProvider,
      InstanceProvider ioDispatcherProvider) {
    return new SarvarReporter_Factory(logEventsRepositoryProvider, userInfoRepositoryProvider, hotBufferProvider, scopeProvider, ioDispatcherProvider);
  }

  /**
   * The argument order must match the SarvarReporter constructor; get() passes the providers'
   * values in this same order.
   */
  public static SarvarReporter newInstance(LogEventsRepository logEventsRepository,
      UserInfoRepository userInfoRepository, HotBuffer<LogEvent> hotBuffer,
      AppCoroutineScope scope, AppDispatcher ioDispatcher) {
    return new SarvarReporter(logEventsRepository, userInfoRepository, hotBuffer, scope, ioDispatcher);
  }
}
