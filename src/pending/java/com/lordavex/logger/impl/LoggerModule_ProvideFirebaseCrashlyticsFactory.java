package com.lordavex.logger.impl;

import dagger.internal.Factory;

import yf.b;

public final class LoggerModule_ProvideFirebaseCrashlyticsFactory implements Factory<r7.c> {
  private final LoggerModule module;

  public LoggerModule_ProvideFirebaseCrashlyticsFactory(LoggerModule module) {
    this.module = module;
  }

  @Override
  public r7.c get() {
    // The module method runs again on every get(), and this factory caches nothing.
    return provideFirebaseCrashlytics(module);
  }

  public static LoggerModule_ProvideFirebaseCrashlyticsFactory create(LoggerModule module) {
    return new LoggerModule_ProvideFirebaseCrashlyticsFactory(module);
  }

  public static r7.c provideFirebaseCrashlytics(LoggerModule instance) {
    r7.c crashlytics = instance.provideFirebaseCrashlytics();
    b.h(crashlytics);
    return crashlytics;
  }
}
