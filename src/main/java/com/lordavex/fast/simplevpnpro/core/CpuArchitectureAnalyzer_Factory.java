/*
 * Dagger factory that makes a new CpuArchitectureAnalyzer on each get() call, taking the Context
 * from the injected provider at that moment. The static create and newInstance methods let a
 * component build the factory, or build the analyzer directly from a Context it already has.
 */
package com.lordavex.fast.simplevpnpro.core;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CpuArchitectureAnalyzer_Factory implements Factory<CpuArchitectureAnalyzer> {
  private final Provider<Context> contextProvider;

  public CpuArchitectureAnalyzer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CpuArchitectureAnalyzer get() {
    // The Context is fetched on every call instead of once in the constructor, so the provider's
    // own scoping decides whether analyzers share a Context.
    return newInstance(contextProvider.get());
  }

  public static CpuArchitectureAnalyzer_Factory create(Provider<Context> contextProvider) {
    return new CpuArchitectureAnalyzer_Factory(contextProvider);
  }

  public static CpuArchitectureAnalyzer newInstance(Context context) {
    return new CpuArchitectureAnalyzer(context);
  }
}
