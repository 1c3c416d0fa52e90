/*
 * Turns a Logger into an ExtraLogger. get takes the Logger from loggerProvider and passes it to
 * the module's provideInnerLogger, so this binding cannot be satisfied until a Logger can be
 * provided. Each get call fetches a Logger and asks the module again.
 */
package com.lordavex.fast.simplevpnpro.di;

import com.lordavex.fast.simplevpnpro.utils.Logger;
import com.lordavex.logger.impl.ExtraLogger;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class LoggerAppModule_ProvideInnerLoggerFactory implements Factory {
  private final LoggerAppModule module;

  private final Provider loggerProvider;

  public LoggerAppModule_ProvideInnerLoggerFactory(LoggerAppModule module,
      Provider loggerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ExtraLogger get() {
    // The cast assumes loggerProvider yields a Logger. Any other value fails with
    // ClassCastException.
    return provideInnerLogger(module, (Logger) loggerProvider.get());
  }

  public static LoggerAppModule_ProvideInnerLoggerFactory create(LoggerAppModule module,
      Provider loggerProvider) {
    return new LoggerAppModule_ProvideInnerLoggerFactory(module, loggerProvider);
  }

  public static ExtraLogger provideInnerLogger(LoggerAppModule instance, Logger logger) {
    ExtraLogger innerLogger = instance.provideInnerLogger(logger);
    // A null ExtraLogger from the module becomes a NullPointerException here.
    Preconditions.checkNotNullFromProvides(innerLogger);
    return innerLogger;
  }
}
