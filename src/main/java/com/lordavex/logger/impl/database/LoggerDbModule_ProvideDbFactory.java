/*
 * Supplies the LoggerDatabase. get() draws a Context and a FirebaseCrashlytics instance from their
 * providers and passes both, with the module, to the static provideDb. The static form can also
 * take ready values directly. It throws when the module returns null instead of passing the null
 * on.
 */
package com.lordavex.logger.impl.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import android.content.Context;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Calls LoggerDbModule.provideDb on every get(); the graph scopes it where one instance is wanted.
 */
public final class LoggerDbModule_ProvideDbFactory implements Factory<LoggerDatabase> {
  private final LoggerDbModule module;

  private final Provider<Context> contextProvider;

  private final Provider<FirebaseCrashlytics> fbProvider;

  public LoggerDbModule_ProvideDbFactory(LoggerDbModule module, Provider<Context> contextProvider, Provider<FirebaseCrashlytics> fbProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.fbProvider = fbProvider;
  }

  @Override
  public LoggerDatabase get() {
    // Both providers are asked on every call, so their own scoping decides whether the same
    // Context and Crashlytics object come back each time.
    return provideDb(module, contextProvider.get(), fbProvider.get());
  }

  public static LoggerDbModule_ProvideDbFactory create(LoggerDbModule module, Provider<Context> contextProvider, Provider<FirebaseCrashlytics> fbProvider) {
    return new LoggerDbModule_ProvideDbFactory(module, contextProvider, fbProvider);
  }

  public static LoggerDatabase provideDb(LoggerDbModule instance, Context context, FirebaseCrashlytics fb) {
    return Preconditions.checkNotNullFromProvides(instance.provideDb(context, fb));
  }
}
