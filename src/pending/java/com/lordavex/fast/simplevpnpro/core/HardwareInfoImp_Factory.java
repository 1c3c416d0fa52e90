package com.lordavex.fast.simplevpnpro.core;

import M8.a_2;

import com.lordavex.fast.simplevpnpro.core.logger.LogService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HardwareInfoImp_Factory implements a_2<HardwareInfoImp> {
  private final a_2<CpuArchitectureAnalyzer> cpuAnalyzerProvider;

  private final a_2<LogService> logServiceProvider;

  public HardwareInfoImp_Factory(a_2<CpuArchitectureAnalyzer> cpuAnalyzerProvider,
      a_2<LogService> logServiceProvider) {
    this.cpuAnalyzerProvider = cpuAnalyzerProvider;
    this.logServiceProvider = logServiceProvider;
  }

  @Override
  public HardwareInfoImp get() {
    // Both sources are read on every get(), analyzer first. If the first throws, the log service
    // is never read.
    return newInstance(cpuAnalyzerProvider.get(), logServiceProvider.get());
  }

  public static HardwareInfoImp_Factory create(a_2<CpuArchitectureAnalyzer> cpuAnalyzerProvider,
      a_2<LogService> logServiceProvider) {
    return new HardwareInfoImp_Factory(cpuAnalyzerProvider, logServiceProvider);
  }

  public static HardwareInfoImp newInstance(CpuArchitectureAnalyzer cpuAnalyzer,
      LogService logService) {
    return new HardwareInfoImp(cpuAnalyzer, logService);
  }
}
