/*
 * Builds VpnThrottlingDetector objects for Dagger from seven Provider sources. They supply I/O and
 * default coroutine dispatchers, a log service, the throttling config repository, a
 * TrafficAnalyzeParametersRepo held as standbyInfo, the rejected-URL repository and an internet
 * checker. get() reads every source on each call and forwards the values through newInstance,
 * which calls the constructor. create() builds the factory, taking the sources in the same
 * seven-slot order used throughout.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

import com.lordavex.fast.simplevpnpro.services.vpn.InternetChecker;
import com.lordavex.fast.simplevpnpro.services.vpn.TrafficAnalyzeParametersRepo;
import com.lordavex.logger.api.LogService;

public final class VpnThrottlingDetector_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider defaultDispatcherProvider;

  private final Provider logServiceProvider;

  private final Provider configRepositoryProvider;

  /**
   * Yields a TrafficAnalyzeParametersRepo even though the field and parameter are named
   * standbyInfo. It becomes the constructor's fifth argument.
   */
  private final Provider standbyInfoProvider;

  /**
   * Yields the ThrottlingRejectedUrlsRepository that the detector receives as its sixth argument,
   * rejectedUrlsRepo.
   */
  private final Provider rejectedUrlsRepoProvider;

  private final Provider internetCheckerProvider;

  public VpnThrottlingDetector_Factory(Provider ioDispatcherProvider,
      Provider defaultDispatcherProvider,
      Provider logServiceProvider,
      Provider configRepositoryProvider,
      Provider standbyInfoProvider,
      Provider rejectedUrlsRepoProvider,
      Provider internetCheckerProvider) {
    // The fields are stored as given with no null check, so a null Provider fails only when get()
    // dereferences it.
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
    // The first two sources are both cast to CoroutineDispatcher. Swapping ioDispatcherProvider and
    // defaultDispatcherProvider still compiles, but it hands each role the other's value. The
    // argument order must mirror the constructor exactly. Each call returns a new detector.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (CoroutineDispatcher) defaultDispatcherProvider.get(), (LogService) logServiceProvider.get(), (ThrottlingConfigRepository) configRepositoryProvider.get(), (TrafficAnalyzeParametersRepo) standbyInfoProvider.get(), (ThrottlingRejectedUrlsRepository) rejectedUrlsRepoProvider.get(), (InternetChecker) internetCheckerProvider.get());
  }

  /**
   * Takes the sources in the same order as the constructor. A call site that swaps the two
   * dispatcher Providers still compiles, so the order must be checked by hand.
   */
  public static VpnThrottlingDetector_Factory create(
      Provider ioDispatcherProvider,
      Provider defaultDispatcherProvider,
      Provider logServiceProvider,
      Provider configRepositoryProvider,
      Provider standbyInfoProvider,
      Provider rejectedUrlsRepoProvider,
      Provider internetCheckerProvider) {
    return new VpnThrottlingDetector_Factory(ioDispatcherProvider, defaultDispatcherProvider, logServiceProvider, configRepositoryProvider, standbyInfoProvider, rejectedUrlsRepoProvider, internetCheckerProvider);
  }

  /**
   * Builds the detector from ready values, without the stored sources. The two CoroutineDispatcher parameters are
   * told apart only by position.
   */
  public static VpnThrottlingDetector newInstance(CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher defaultDispatcher, LogService logService,
      ThrottlingConfigRepository configRepository, TrafficAnalyzeParametersRepo standbyInfo,
      ThrottlingRejectedUrlsRepository rejectedUrlsRepo, InternetChecker internetChecker) {
    return new VpnThrottlingDetector(ioDispatcher, defaultDispatcher, logService, configRepository, standbyInfo, rejectedUrlsRepo, internetChecker);
  }
}
