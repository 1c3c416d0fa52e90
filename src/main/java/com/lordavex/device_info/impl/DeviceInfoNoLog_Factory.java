/*
 * Dagger factory that asks its provider for a CpuArchitectureAnalyzer when get() is called and
 * passes it to the DeviceInfoNoLog constructor. create() wraps a provider, and newInstance()
 * builds one from a ready analyzer.
 */
package com.lordavex.device_info.impl;

import dagger.internal.Factory;

import javax.inject.Provider;


/**
 * Builds a new DeviceInfoNoLog on every get(); the graph scopes it where one instance is wanted.
 */
public final class DeviceInfoNoLog_Factory implements Factory<DeviceInfoNoLog> {
  private final Provider<CpuArchitectureAnalyzer> cpuAnalyzerProvider;

  public DeviceInfoNoLog_Factory(Provider<CpuArchitectureAnalyzer> cpuAnalyzerProvider) {
    this.cpuAnalyzerProvider = cpuAnalyzerProvider;
  }

  @Override
  public DeviceInfoNoLog get() {
    // Each call asks the provider again, so the analyzer is shared only if that provider is
    // scoped.
    return newInstance(cpuAnalyzerProvider.get());
  }

  public static DeviceInfoNoLog_Factory create(Provider<CpuArchitectureAnalyzer> cpuAnalyzerProvider) {
    return new DeviceInfoNoLog_Factory(cpuAnalyzerProvider);
  }

  /**
   * Lets callers that already hold an analyzer skip the provider.
   */
  public static DeviceInfoNoLog newInstance(CpuArchitectureAnalyzer cpuAnalyzer) {
    return new DeviceInfoNoLog(cpuAnalyzer);
  }
}
