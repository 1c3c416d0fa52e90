package com.lordavex.fast.simplevpnpro.di;

import com.lordavex.fast.simplevpnpro.utils.Logger;
import com.lordavex.logger.impl.ExtraLogger;

import hh.a_2;

import uf.c;

import yf.b;

/**
 * Builds an ExtraLogger from the app Logger. Each get() first pulls a Logger from loggerProvider,
 * then calls the module; nothing is cached here.
 */
public final class LoggerAppModule_ProvideInnerLoggerFactory implements c {
  private final LoggerAppModule module;

  private final a_2 loggerProvider;

  public LoggerAppModule_ProvideInnerLoggerFactory(LoggerAppModule module,
      a_2 loggerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ExtraLogger get() {
    return provideInnerLogger(module, (Logger) loggerProvider.get());
  }

  public static LoggerAppModule_ProvideInnerLoggerFactory create(LoggerAppModule module,
      a_2 loggerProvider) {
    return new LoggerAppModule_ProvideInnerLoggerFactory(module, loggerProvider);
  }

  public static ExtraLogger provideInnerLogger(LoggerAppModule instance, Logger logger) {
    ExtraLogger innerLogger = instance.provideInnerLogger(logger);
    b.h(innerLogger);
    return innerLogger;
  }
}
