/*
 * Supplies a FirebaseAnalytics object by taking a Context from its provider on each get() call and
 * passing it to AnalyticModule.provideFirebaseAnalytics. The static helper does the work, so code
 * that already holds a Context can call it without a provider.
 */
package com.lordavex.fast.simplevpnpro.di;

import dagger.internal.Preconditions;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AnalyticModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final AnalyticModule module;

  private final Provider<Context> contextProvider;

  public AnalyticModule_ProvideFirebaseAnalyticsFactory(AnalyticModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // The Context is fetched again on every call, and this class keeps no instance between calls.
    return provideFirebaseAnalytics(module, contextProvider.get());
  }

  public static AnalyticModule_ProvideFirebaseAnalyticsFactory create(AnalyticModule module,
      Provider<Context> contextProvider) {
    return new AnalyticModule_ProvideFirebaseAnalyticsFactory(module, contextProvider);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(AnalyticModule instance,
      Context context) {
    FirebaseAnalytics analytics = instance.provideFirebaseAnalytics(context);
    // Throws NullPointerException if the module returned null, so consumers never see a null
    // analytics object.
    Preconditions.checkNotNullFromProvides(analytics);
    return analytics;
  }
}
