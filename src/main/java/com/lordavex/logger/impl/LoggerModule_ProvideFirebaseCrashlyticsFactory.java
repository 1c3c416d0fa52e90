/*
 * Dagger factory that obtains FirebaseCrashlytics from LoggerModule, with no other dependencies.
 * get calls the module each time and rejects a null result before returning it.
 */
package com.lordavex.logger.impl;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class LoggerModule_ProvideFirebaseCrashlyticsFactory implements Factory<FirebaseCrashlytics> {
  private final LoggerModule module;

  public LoggerModule_ProvideFirebaseCrashlyticsFactory(LoggerModule module) {
    this.module = module;
  }

  @Override
  public FirebaseCrashlytics get() {
    return provideFirebaseCrashlytics(module);
  }

  public static LoggerModule_ProvideFirebaseCrashlyticsFactory create(LoggerModule module) {
    return new LoggerModule_ProvideFirebaseCrashlyticsFactory(module);
  }

  public static FirebaseCrashlytics provideFirebaseCrashlytics(LoggerModule instance) {
    // Any instance sharing comes from the module method, not from this factory.
    FirebaseCrashlytics crashlytics = instance.provideFirebaseCrashlytics();
    // A null from the module becomes a NullPointerException here.
    Preconditions.checkNotNullFromProvides(crashlytics);
    return crashlytics;
  }
}
