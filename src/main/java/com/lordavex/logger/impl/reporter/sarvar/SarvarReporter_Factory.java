/*
 * Builds SarvarReporter objects from eight providers for dependency injection. The constructor
 * only stores the providers. Each get() then pulls one value from every provider, casts it to the
 * type newInstance expects, and passes them on in a fixed order. newInstance is the single place
 * that calls the SarvarReporter constructor, so a change to that constructor's parameter list has
 * to be mirrored in the fields, the constructor, create, get and newInstance together.
 */
package com.lordavex.logger.impl.reporter.sarvar;

import com.lordavex.appinfo.api.AppInfoRepository;
import com.lordavex.common.ScreenLockedInfo;
import com.lordavex.common.app_sp_int.BuildInfo;
import com.lordavex.logger.impl.LoggerFeaturesRepository;
import com.lordavex.logger.impl.model.LogEvent;
import com.lordavex.logger.impl.model.LogEventsRepositoryImp;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SarvarReporter_Factory implements Factory {
  private final Provider logEventsRepositoryProvider;

  /**
   * Despite its name, this provider must yield an AppInfoRepository, because get() casts its value
   * to that type.
   */
  private final Provider userInfoRepositoryProvider;

  private final Provider hotBufferProvider;

  private final Provider scopeProvider;

  private final Provider ioDispatcherProvider;

  private final Provider screenInfoProvider;

  private final Provider featuresRepoProvider;

  private final Provider buildInfoProvider;

  public SarvarReporter_Factory(Provider logEventsRepositoryProvider,
      Provider userInfoRepositoryProvider,
      Provider hotBufferProvider, Provider scopeProvider,
      Provider ioDispatcherProvider,
      Provider screenInfoProvider,
      Provider featuresRepoProvider,
      Provider buildInfoProvider) {
    this.logEventsRepositoryProvider = logEventsRepositoryProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.hotBufferProvider = hotBufferProvider;
    this.scopeProvider = scopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.screenInfoProvider = screenInfoProvider;
    this.featuresRepoProvider = featuresRepoProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public SarvarReporter get() {
    // Providers are queried left to right in argument order. A provider bound to the wrong type
    // throws ClassCastException here, not when the factory is created. The HotBuffer cast is
    // unparameterised, so the element type LogEvent is not checked at this point.
    return newInstance((LogEventsRepositoryImp) logEventsRepositoryProvider.get(), (AppInfoRepository) userInfoRepositoryProvider.get(), (HotBuffer) hotBufferProvider.get(), (CoroutineScope) scopeProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (ScreenLockedInfo) screenInfoProvider.get(), (LoggerFeaturesRepository) featuresRepoProvider.get(), (BuildInfo) buildInfoProvider.get());
  }

  public static SarvarReporter_Factory create(
      Provider logEventsRepositoryProvider,
      Provider userInfoRepositoryProvider,
      Provider hotBufferProvider, Provider scopeProvider,
      Provider ioDispatcherProvider,
      Provider screenInfoProvider,
      Provider featuresRepoProvider,
      Provider buildInfoProvider) {
    return new SarvarReporter_Factory(logEventsRepositoryProvider, userInfoRepositoryProvider, hotBufferProvider, scopeProvider, ioDispatcherProvider, screenInfoProvider, featuresRepoProvider, buildInfoProvider);
  }

  /**
   * The hotBuffer parameter is typed HotBuffer<LogEvent>. The untyped value from get() is accepted
   * through an unchecked conversion.
   */
  public static SarvarReporter newInstance(LogEventsRepositoryImp logEventsRepositoryImp,
      AppInfoRepository userInfoRepository, HotBuffer<LogEvent> hotBuffer, CoroutineScope scope,
      CoroutineDispatcher ioDispatcher, ScreenLockedInfo screenInfo,
      LoggerFeaturesRepository featuresRepo, BuildInfo buildInfo) {
    return new SarvarReporter(logEventsRepositoryImp, userInfoRepository, hotBuffer, scope, ioDispatcher, screenInfo, featuresRepo, buildInfo);
  }
}
