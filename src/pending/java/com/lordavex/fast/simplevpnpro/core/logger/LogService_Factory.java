/*
 * Produces LogService instances from five providers held in final fields. get() obtains the
 * reporter, the FirebaseAnalytics instance, the d-typed value, the LoggerFeaturesRepository and
 * the Logger, in that order. It hands them to newInstance, which forwards them to the LogService
 * constructor. Nothing is cached, so each get() resolves all five again and returns a new
 * LogService.
 */
package com.lordavex.fast.simplevpnpro.core.logger;

import M8.a_2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lordavex.fast.simplevpnpro.core.logger.reporter.Reporter;
import com.lordavex.fast.simplevpnpro.utils.Logger;

import j3.d;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogService_Factory implements a_2<LogService> {
  private final a_2<Reporter> reporterProvider;

  private final a_2<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  private final a_2<d> mFirebaseCrashlyticsProvider;

  private final a_2<LoggerFeaturesRepository> featuresRepoProvider;

  private final a_2<Logger> loggerProvider;

  // The constructor stores the providers and resolves none of them. Their errors therefore appear
  // only when get() runs.
  public LogService_Factory(a_2<Reporter> reporterProvider,
      a_2<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      a_2<d> mFirebaseCrashlyticsProvider,
      a_2<LoggerFeaturesRepository> featuresRepoProvider, a_2<Logger> loggerProvider) {
    this.reporterProvider = reporterProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mFirebaseCrashlyticsProvider = mFirebaseCrashlyticsProvider;
    this.featuresRepoProvider = featuresRepoProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LogService get() {
    // If one provider throws, the providers after it in this list are never asked, and no
    // LogService is created.
    return newInstance(reporterProvider.get(), mFirebaseAnalyticsProvider.get(), mFirebaseCrashlyticsProvider.get(), featuresRepoProvider.get(), loggerProvider.get());
  }

  public static LogService_Factory create(a_2<Reporter> reporterProvider,
      a_2<FirebaseAnalytics> mFirebaseAnalyticsProvider,
      a_2<d> mFirebaseCrashlyticsProvider,
      a_2<LoggerFeaturesRepository> featuresRepoProvider, a_2<Logger> loggerProvider) {
    return new LogService_Factory(reporterProvider, mFirebaseAnalyticsProvider, mFirebaseCrashlyticsProvider, featuresRepoProvider, loggerProvider);
  }

  // Lets a caller that already holds the five values build a LogService without providers. The
  // parameters follow the same order as the LogService constructor.
  public static LogService newInstance(Reporter reporter, FirebaseAnalytics mFirebaseAnalytics,
      d mFirebaseCrashlytics, LoggerFeaturesRepository featuresRepo, Logger logger) {
    return new LogService(reporter, mFirebaseAnalytics, mFirebaseCrashlytics, featuresRepo, logger);
  }
}
