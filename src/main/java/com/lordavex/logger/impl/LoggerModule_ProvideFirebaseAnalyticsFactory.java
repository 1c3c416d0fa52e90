/*
 * Dagger factory that obtains FirebaseAnalytics from a LoggerModule, using a Context supplied by a
 * provider. get resolves the context and delegates to the static method, which calls the module
 * and rejects a null result.
 */
package com.lordavex.logger.impl;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class LoggerModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final LoggerModule module;

  private final Provider contextProvider;

  public LoggerModule_ProvideFirebaseAnalyticsFactory(LoggerModule module,
      Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // The context is fetched again on each get, so each call asks the module for analytics again.
    return provideFirebaseAnalytics(module, (Context) contextProvider.get());
  }

  public static LoggerModule_ProvideFirebaseAnalyticsFactory create(LoggerModule module,
      Provider contextProvider) {
    return new LoggerModule_ProvideFirebaseAnalyticsFactory(module, contextProvider);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(LoggerModule instance, Context context) {
    FirebaseAnalytics analytics = instance.provideFirebaseAnalytics(context);
    // If the module returns null, Dagger's checkNotNullFromProvides throws NullPointerException
    // instead of passing null on to dependents.
    Preconditions.checkNotNullFromProvides(analytics);
    return analytics;
  }
}
