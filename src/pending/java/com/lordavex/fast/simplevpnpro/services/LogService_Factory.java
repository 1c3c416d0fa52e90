/*
 * Builds LogService objects from a Logger field and a FirebaseAnalytics field. get() reads both in
 * that order and passes them to newInstance, which calls the LogService constructor; create only
 * wraps this class's constructor.
 */
package com.lordavex.fast.simplevpnpro.services;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lordavex.fast.simplevpnpro.utils.Logger;

import kk.a_2;

import yi.c_2;

public final class LogService_Factory implements c_2<LogService> {
  private final a_2<Logger> loggerProvider;

  private final a_2<FirebaseAnalytics> mFirebaseAnalyticsProvider;

  public LogService_Factory(a_2<Logger> loggerProvider,
      a_2<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    this.loggerProvider = loggerProvider;
    this.mFirebaseAnalyticsProvider = mFirebaseAnalyticsProvider;
  }

  /**
   * Each call builds a new LogService; a field stored as null throws a NullPointerException here.
   */
  @Override
  public LogService get() {
    return newInstance(loggerProvider.get(), mFirebaseAnalyticsProvider.get());
  }

  public static LogService_Factory create(a_2<Logger> loggerProvider,
      a_2<FirebaseAnalytics> mFirebaseAnalyticsProvider) {
    return new LogService_Factory(loggerProvider, mFirebaseAnalyticsProvider);
  }

  public static LogService newInstance(Logger logger, FirebaseAnalytics mFirebaseAnalytics) {
    return new LogService(logger, mFirebaseAnalytics);
  }
}
