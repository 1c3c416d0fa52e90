/*
 * Dagger factory that builds LogServiceImpl. It combines a reporter, Firebase Analytics, Firebase
 * Crashlytics, a LoggerFeaturesRepository, an ExtraLogger and build info. The Analytics and
 * Crashlytics values come in through providers, which can be backed by LoggerModule's provide
 * factories. get resolves all six providers on every call and forwards them to newInstance.
 * Because the fields hold raw providers, type mismatches surface only when get runs.
 */
package com.lordavex.logger.impl;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lordavex.common.app_sp_int.BuildInfo;
import com.lordavex.logger.impl.reporter.Reporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogServiceImpl_Factory implements Factory<LogServiceImpl> {
  private final Provider reporterProvider;

  private final Provider mFirebaseAnalyticsProvider;

  private final Provider mFirebaseCrashlyticsProvider;

  /**
   * Supplies the LoggerFeaturesRepository, which can come from LoggerFeaturesRepository_Factory.
   */
  private final Provider featuresRepoProvider;

  private final Provider loggerProvider;

  private final Provider buildInfoProvider;

  /**
   * The constructor only stores the providers and resolves nothing, so building the factory never
   * triggers Firebase setup; that happens on the first get.
   */
  public LogServiceImpl_Factory(Provider reporterProvider,
      Provider mFirebaseAnalyticsProvider,
      Provider mFirebaseCrashlyticsProvider,
      Provider featuresRepoProvider,
      Provider loggerProvider, Provider buildInfoProvider) {
    this.reporterProvider = reporterProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
    this.mFirebaseCrashlyticsProvider = mFirebaseCrashlyticsProvider;
    this.featuresRepoProvider = featuresRepoProvider;
    this.loggerProvider = loggerProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public LogServiceImpl get() {
    // The third provider's value is cast to FirebaseCrashlytics, to match newInstance's third parameter. The
    // order reporter, analytics, crashlytics, features, logger, build info must stay the same as
    // in the constructor.
    return newInstance((Reporter) reporterProvider.get(), (FirebaseAnalytics) mFirebaseAnalyticsProvider.get(), (FirebaseCrashlytics) mFirebaseCrashlyticsProvider.get(), (LoggerFeaturesRepository) featuresRepoProvider.get(), (ExtraLogger) loggerProvider.get(), (BuildInfo) buildInfoProvider.get());
  }

  /**
   * A static entry point that mirrors the constructor and returns a new factory on each call, not
   * a shared one.
   */
  public static LogServiceImpl_Factory create(Provider reporterProvider,
      Provider mFirebaseAnalyticsProvider,
      Provider mFirebaseCrashlyticsProvider,
      Provider featuresRepoProvider,
      Provider loggerProvider, Provider buildInfoProvider) {
    return new LogServiceImpl_Factory(reporterProvider, mFirebaseAnalyticsProvider, mFirebaseCrashlyticsProvider, featuresRepoProvider, loggerProvider, buildInfoProvider);
  }

  /**
   * Takes concrete values, so it can build the service without Dagger; nothing is checked for null
   * here.
   */
  public static LogServiceImpl newInstance(Reporter reporter,
      FirebaseAnalytics mFirebaseAnalytics, FirebaseCrashlytics mFirebaseCrashlytics,
      LoggerFeaturesRepository featuresRepo, ExtraLogger logger, BuildInfo buildInfo) {
    return new LogServiceImpl(reporter, mFirebaseAnalytics, mFirebaseCrashlytics, featuresRepo, logger, buildInfo);
  }
}
