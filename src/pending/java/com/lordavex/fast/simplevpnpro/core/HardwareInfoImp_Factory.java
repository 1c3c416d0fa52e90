/*
 * Supplies HardwareInfoImp objects through Dagger's Factory interface, holding one provider for
 * the CPU analyzer and one for the log service. Each get() call pulls a fresh value from both
 * providers and passes them to newInstance, which runs the constructor, so nothing is cached here.
 */
package com.lordavex.fast.simplevpnpro.core;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.lordavex.fast.simplevpnpro.core.logger.LogService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HardwareInfoImp_Factory implements Factory<HardwareInfoImp> {
  private final Provider<CpuArchitectureAnalyzer> cpuAnalyzerProvider;

  private final Provider<LogService> logServiceProvider;

  public HardwareInfoImp_Factory(Provider<CpuArchitectureAnalyzer> cpuAnalyzerProvider,
      Provider<LogService> logServiceProvider) {
    this.cpuAnalyzerProvider = cpuAnalyzerProvider;
    this.logServiceProvider = logServiceProvider;
  }

  @Override
  public HardwareInfoImp get() {
    // Both sources are read on every get(), analyzer first. If the first throws, the log service
    // is never read.
    return newInstance(cpuAnalyzerProvider.get(), logServiceProvider.get());
  }

  // Only stores the providers; neither is read until get() is called.
  public static HardwareInfoImp_Factory create(Provider<CpuArchitectureAnalyzer> cpuAnalyzerProvider,
      Provider<LogService> logServiceProvider) {
    return new HardwareInfoImp_Factory(cpuAnalyzerProvider, logServiceProvider);
  }

  // Takes ready-made dependencies and skips the providers entirely; get() routes through here so
  // both paths build the object the same way.
  public static HardwareInfoImp newInstance(CpuArchitectureAnalyzer cpuAnalyzer,
      LogService logService) {
    return new HardwareInfoImp(cpuAnalyzer, logService);
  }
}
