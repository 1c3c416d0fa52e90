package com.lordavex.logger.impl;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lordavex.common.app_sp_int.BuildInfo;
import com.lordavex.logger.impl.reporter.Reporter;

import dagger.internal.Factory;

import hh.a_2;

public final class LogServiceImpl_Factory implements Factory<LogServiceImpl> {
  private final a_2 reporterProvider;

  private final a_2 mFirebaseAnalyticsProvider;

  private final a_2 mFirebaseCrashlyticsProvider;

  private final a_2 featuresRepoProvider;

  private final a_2 loggerProvider;

  private final a_2 buildInfoProvider;

  /**
   * Six providers are stored, and none is queried until get(), so construction never touches
   * Firebase or the reporter.
   */
  public LogServiceImpl_Factory(a_2 reporterProvider,
      a_2 mFirebaseAnalyticsProvider,
      a_2 mFirebaseCrashlyticsProvider,
      a_2 featuresRepoProvider,
      a_2 loggerProvider, a_2 buildInfoProvider) {
    this.reporterProvider = reporterProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mFirebaseCrashlyticsProvider = mFirebaseCrashlyticsProvider;
    this.featuresRepoProvider = featuresRepoProvider;
    this.loggerProvider = loggerProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public LogServiceImpl get() {
    // The third provider's value is cast to r7.c, to match newInstance's third parameter. The
    // order reporter, analytics, crashlytics, features, logger, build info must stay the same as
    // in the constructor.
    return newInstance((Reporter) reporterProvider.get(), (FirebaseAnalytics) mFirebaseAnalyticsProvider.get(), (r7.c) mFirebaseCrashlyticsProvider.get(), (LoggerFeaturesRepository) featuresRepoProvider.get(), (ExtraLogger) loggerProvider.get(), (BuildInfo) buildInfoProvider.get());
  }

  public static LogServiceImpl_Factory create(a_2 reporterProvider,
      a_2 mFirebaseAnalyticsProvider,
      a_2 mFirebaseCrashlyticsProvider,
      a_2 featuresRepoProvider,
      a_2 loggerProvider, a_2 buildInfoProvider) {
    return new LogServiceImpl_Factory(reporterProvider, mFirebaseAnalyticsProvider, mFirebaseCrashlyticsProvider, featuresRepoProvider, loggerProvider, buildInfoProvider);
  }

  public static LogServiceImpl newInstance(Reporter reporter,
      FirebaseAnalytics mFirebaseAnalytics, r7.c mFirebaseCrashlytics,
      LoggerFeaturesRepository featuresRepo, ExtraLogger logger, BuildInfo buildInfo) {
    return new LogServiceImpl(reporter, mFirebaseAnalytics, mFirebaseCrashlytics, featuresRepo, logger, buildInfo);
  }
}
