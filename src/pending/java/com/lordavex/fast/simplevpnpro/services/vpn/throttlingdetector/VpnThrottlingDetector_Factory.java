package com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector;

import com.lordavex.fast.simplevpnpro.services.vpn.InternetChecker;
import com.lordavex.fast.simplevpnpro.services.vpn.TrafficAnalyzeParametersRepo;
import com.lordavex.logger.api.LogService;

import hh.a_2;

import qk.y_2;

import uf.c;

/**
 * Builds VpnThrottlingDetector from seven stored sources. The constructor only keeps them, so none
 * is read until get() runs.
 */
public final class VpnThrottlingDetector_Factory implements c {
  private final a_2 ioDispatcherProvider;

  private final a_2 defaultDispatcherProvider;

  private final a_2 logServiceProvider;

  private final a_2 configRepositoryProvider;

  /**
   * This source supplies the TrafficAnalyzeParametersRepo argument.
   */
  private final a_2 standbyInfoProvider;

  private final a_2 rejectedUrlsRepoProvider;

  private final a_2 internetCheckerProvider;

  public VpnThrottlingDetector_Factory(a_2 ioDispatcherProvider,
      a_2 defaultDispatcherProvider,
      a_2 logServiceProvider,
      a_2 configRepositoryProvider,
      a_2 standbyInfoProvider,
      a_2 rejectedUrlsRepoProvider,
      a_2 internetCheckerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.logServiceProvider = logServiceProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.standbyInfoProvider = standbyInfoProvider;
    this.rejectedUrlsRepoProvider = rejectedUrlsRepoProvider;
    this.internetCheckerProvider = internetCheckerProvider;
  }

  @Override
  public VpnThrottlingDetector get() {
    // The first two sources are both cast to y_2. Swapping ioDispatcherProvider and
    // defaultDispatcherProvider still compiles, but it hands each role the other's value. The
    // argument order must mirror the constructor exactly. Each call returns a new detector.
    return newInstance((y_2) ioDispatcherProvider.get(), (y_2) defaultDispatcherProvider.get(), (LogService) logServiceProvider.get(), (ThrottlingConfigRepository) configRepositoryProvider.get(), (TrafficAnalyzeParametersRepo) standbyInfoProvider.get(), (ThrottlingRejectedUrlsRepository) rejectedUrlsRepoProvider.get(), (InternetChecker) internetCheckerProvider.get());
  }

  public static VpnThrottlingDetector_Factory create(
      a_2 ioDispatcherProvider,
      a_2 defaultDispatcherProvider,
      a_2 logServiceProvider,
      a_2 configRepositoryProvider,
      a_2 standbyInfoProvider,
      a_2 rejectedUrlsRepoProvider,
      a_2 internetCheckerProvider) {
    return new VpnThrottlingDetector_Factory(ioDispatcherProvider, defaultDispatcherProvider, logServiceProvider, configRepositoryProvider, standbyInfoProvider, rejectedUrlsRepoProvider, internetCheckerProvider);
  }

  /**
   * Builds the detector from ready values, without the stored sources. The two y_2 parameters are
   * told apart only by position.
   */
  public static VpnThrottlingDetector newInstance(y_2 ioDispatcher,
      y_2 defaultDispatcher, LogService logService,
      ThrottlingConfigRepository configRepository, TrafficAnalyzeParametersRepo standbyInfo,
      ThrottlingRejectedUrlsRepository rejectedUrlsRepo, InternetChecker internetChecker) {
    return new VpnThrottlingDetector(ioDispatcher, defaultDispatcher, logService, configRepository, standbyInfo, rejectedUrlsRepo, internetChecker);
  }
}
