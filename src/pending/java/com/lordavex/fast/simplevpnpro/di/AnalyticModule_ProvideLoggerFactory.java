package com.lordavex.fast.simplevpnpro.di;

import android.content.Context;

import com.lordavex.fast.simplevpnpro.utils.Logger;

import hh.a_2;

import uf.c;

import yf.b;

/**
 * Keeps no instance: every get() reads the context provider again and asks the module for a
 * Logger.
 */
public final class AnalyticModule_ProvideLoggerFactory implements c {
  private final AnalyticModule module;

  private final a_2 contextProvider;

  public AnalyticModule_ProvideLoggerFactory(AnalyticModule module,
      a_2 contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Logger get() {
    // Throws a ClassCastException if the provider yields something other than a Context.
    return provideLogger(module, (Context) contextProvider.get());
  }

  public static AnalyticModule_ProvideLoggerFactory create(AnalyticModule module,
      a_2 contextProvider) {
    return new AnalyticModule_ProvideLoggerFactory(module, contextProvider);
  }

  public static Logger provideLogger(AnalyticModule instance, Context context) {
    Logger logger = instance.provideLogger(context);
    b.h(logger);
    return logger;
  }
}
