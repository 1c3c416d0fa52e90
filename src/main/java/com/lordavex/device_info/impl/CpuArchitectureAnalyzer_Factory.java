/*
 * Dagger factory that reads the Context only when get() is called and passes it to the
 * CpuArchitectureAnalyzer constructor. create() wraps a provider, and newInstance() builds one
 * straight from a ready Context.
 */
package com.lordavex.device_info.impl;

import dagger.internal.Factory;

import javax.inject.Provider;
import android.content.Context;

/**
 * Builds a new CpuArchitectureAnalyzer on every get(); the graph scopes it where one instance is wanted.
 */
public final class CpuArchitectureAnalyzer_Factory implements Factory<CpuArchitectureAnalyzer> {
  private final Provider<Context> contextProvider;

  public CpuArchitectureAnalyzer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CpuArchitectureAnalyzer get() {
    // The provider is queried anew on every call.
    return newInstance(contextProvider.get());
  }

  public static CpuArchitectureAnalyzer_Factory create(Provider<Context> contextProvider) {
    return new CpuArchitectureAnalyzer_Factory(contextProvider);
  }

  /**
   * Lets callers that already hold a Context skip the provider.
   */
  public static CpuArchitectureAnalyzer newInstance(Context context) {
    return new CpuArchitectureAnalyzer(context);
  }
}
