/*
 * Supplies a Logger built from a Context. get takes the Context from contextProvider on each call
 * and hands it to the module's provideLogger, so every call asks the module again.
 */
package com.lordavex.fast.simplevpnpro.di;

import android.content.Context;

import com.lordavex.fast.simplevpnpro.utils.Logger;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AnalyticModule_ProvideLoggerFactory implements Factory {
  private final AnalyticModule module;

  private final Provider contextProvider;

  public AnalyticModule_ProvideLoggerFactory(AnalyticModule module,
      Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Logger get() {
    return provideLogger(module, (Context) contextProvider.get());
  }

  public static AnalyticModule_ProvideLoggerFactory create(AnalyticModule module,
      Provider contextProvider) {
    return new AnalyticModule_ProvideLoggerFactory(module, contextProvider);
  }

  public static Logger provideLogger(AnalyticModule instance, Context context) {
    Logger logger = instance.provideLogger(context);
    // Throws NullPointerException if the module returned null, so a caller never receives a null
    // Logger.
    Preconditions.checkNotNullFromProvides(logger);
    return logger;
  }
}
