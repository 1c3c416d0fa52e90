package com.lordavex.fast.simplevpnpro.core;

import M8.a_2;

import android.content.Context;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CpuArchitectureAnalyzer_Factory implements a_2<CpuArchitectureAnalyzer> {
  private final a_2<Context> contextProvider;

  public CpuArchitectureAnalyzer_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CpuArchitectureAnalyzer get() {
    // The context is read at get() time, not when the factory is constructed.
    return newInstance(contextProvider.get());
  }

  public static CpuArchitectureAnalyzer_Factory create(a_2<Context> contextProvider) {
    return new CpuArchitectureAnalyzer_Factory(contextProvider);
  }

  public static CpuArchitectureAnalyzer newInstance(Context context) {
    return new CpuArchitectureAnalyzer(context);
  }
}
