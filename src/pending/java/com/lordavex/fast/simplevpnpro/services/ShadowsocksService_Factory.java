/*
 * Builds ShadowsocksService objects for dependency injection. The constructor or create() stores
 * fifteen suppliers without calling them. Each get() then calls every supplier, casts each result
 * to the matching constructor parameter type, and passes the values to newInstance, which calls
 * the ShadowsocksService constructor. Nothing is cached, so every get() produces a separate
 * service. The parameter order in the constructor, create(), get() and newInstance must stay the
 * same in all four places, because several parameters share types and a mismatch can go unnoticed.
 */
package com.lordavex.fast.simplevpnpro.services;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;

import com.lordavex.common.AppExecutors;
import com.lordavex.fast.simplevpnpro.core.appconfig.AppConfigRepository;
import com.lordavex.fast.simplevpnpro.core.logger.LogService;
import com.lordavex.fast.simplevpnpro.core.remoteconfig.MultiSourceRemoteConfigRepository;
import com.lordavex.fast.simplevpnpro.services.connectconfig.ConnectConfigRepository;
import com.lordavex.fast.simplevpnpro.services.currentlocation.LocationRestrictionsManager;
import com.lordavex.fast.simplevpnpro.services.vpn.SSTrafficAnalyzeParametersRepo;
import com.lordavex.fast.simplevpnpro.services.vpn.helpers.ProtocolConnectAttemptsRepository;
import com.lordavex.fast.simplevpnpro.services.vpn.pinger.HttpsURLConnectionPingerWithProxy;

/**
 * Each get() creates a new ShadowsocksService from fifteen suppliers, all called again on every
 * get().
 */
public final class ShadowsocksService_Factory implements Provider {
  /**
   * Despite its name, this supplier must yield a ConnectConfigRepository, which is passed as
   * locationRepository.
   */
  private final Provider locationRepositoryProvider;

  /**
   * Despite its name, this supplier must yield a LocationRestrictionsManager.
   */
  private final Provider currentLocationRepoProvider;

  /**
   * Supplies the Android Context, passed third to the service.
   */
  private final Provider contextProvider;

  /**
   * Must yield an AppExecutors; the cast in get() fails with ClassCastException otherwise.
   */
  private final Provider appExecutorsProvider;

  private final Provider logServiceProvider;

  private final Provider appConfigRepositoryProvider;

  private final Provider coroutineScopeProvider;

  /**
   * Supplies the dispatcher passed as mainDispatcher, the first of the three CoroutineDispatcher
   * parameters.
   */
  private final Provider mainDispatcherProvider;

  /**
   * Supplies the dispatcher passed as networkDispatcher, the second CoroutineDispatcher parameter.
   */
  private final Provider networkDispatcherProvider;

  /**
   * Supplies the dispatcher passed as defaultDispatcher, the third CoroutineDispatcher parameter.
   */
  private final Provider defaultDispatcherProvider;

  /**
   * Must yield a LimitDialogService; it is called again on every get(), like all the other
   * suppliers.
   */
  private final Provider limitDialogServiceProvider;

  /**
   * Must yield a MultiSourceRemoteConfigRepository, passed as remoteConfRepo.
   */
  private final Provider remoteConfRepoProvider;

  /**
   * Supplies the HttpsURLConnectionPingerWithProxy passed as ipChecker.
   */
  private final Provider ipCheckerProvider;

  /**
   * Must yield an SSTrafficAnalyzeParametersRepo, passed as analyzeParams.
   */
  private final Provider analyzeParamsProvider;

  /**
   * Must yield a ProtocolConnectAttemptsRepository, passed last.
   */
  private final Provider connectAttemptsRepositoryProvider;

  /**
   * Stores the suppliers without calling or checking them, so a null supplier shows up only as a
   * NullPointerException on the first get().
   */
  public ShadowsocksService_Factory(Provider locationRepositoryProvider,
      Provider currentLocationRepoProvider,
      Provider contextProvider, Provider appExecutorsProvider,
      Provider logServiceProvider,
      Provider appConfigRepositoryProvider,
      Provider coroutineScopeProvider,
      Provider mainDispatcherProvider,
      Provider networkDispatcherProvider,
      Provider defaultDispatcherProvider,
      Provider limitDialogServiceProvider,
      Provider remoteConfRepoProvider,
      Provider ipCheckerProvider,
      Provider analyzeParamsProvider,
      Provider connectAttemptsRepositoryProvider) {
    // Plain field copies; nothing here depends on the order of these assignments, only on which
    // argument goes to which field.
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.currentLocationRepoProvider = currentLocationRepoProvider;
    this.contextProvider = contextProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.logServiceProvider = logServiceProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.networkDispatcherProvider = networkDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.limitDialogServiceProvider = limitDialogServiceProvider;
    this.remoteConfRepoProvider = remoteConfRepoProvider;
    this.ipCheckerProvider = ipCheckerProvider;
    this.analyzeParamsProvider = analyzeParamsProvider;
    this.connectAttemptsRepositoryProvider = connectAttemptsRepositoryProvider;
  }

  /**
   * The return type is narrowed from Object to ShadowsocksService, so callers holding this class
   * get the service without a cast.
   */
  @Override
  public ShadowsocksService get() {
    // Three arguments share the type CoroutineDispatcher: the main, network and default dispatchers. Swapping them
    // still compiles and passes the runtime casts, so only this positional order keeps each
    // dispatcher in its own slot. Suppliers are called left to right; if one throws, the later
    // ones are not called and no service is built.
    return newInstance((ConnectConfigRepository) locationRepositoryProvider.get(), (LocationRestrictionsManager) currentLocationRepoProvider.get(), (Context) contextProvider.get(), (AppExecutors) appExecutorsProvider.get(), (LogService) logServiceProvider.get(), (AppConfigRepository) appConfigRepositoryProvider.get(), (CoroutineScope) coroutineScopeProvider.get(), (CoroutineDispatcher) mainDispatcherProvider.get(), (CoroutineDispatcher) networkDispatcherProvider.get(), (CoroutineDispatcher) defaultDispatcherProvider.get(), (LimitDialogService) limitDialogServiceProvider.get(), (MultiSourceRemoteConfigRepository) remoteConfRepoProvider.get(), (HttpsURLConnectionPingerWithProxy) ipCheckerProvider.get(), (SSTrafficAnalyzeParametersRepo) analyzeParamsProvider.get(), (ProtocolConnectAttemptsRepository) connectAttemptsRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same fifteen suppliers in the same order.
   */
  public static ShadowsocksService_Factory create(
      Provider locationRepositoryProvider,
      Provider currentLocationRepoProvider,
      Provider contextProvider, Provider appExecutorsProvider,
      Provider logServiceProvider,
      Provider appConfigRepositoryProvider,
      Provider coroutineScopeProvider,
      Provider mainDispatcherProvider,
      Provider networkDispatcherProvider,
      Provider defaultDispatcherProvider,
      Provider limitDialogServiceProvider,
      Provider remoteConfRepoProvider,
      Provider ipCheckerProvider,
      Provider analyzeParamsProvider,
      Provider connectAttemptsRepositoryProvider) {
    // Arguments are forwarded in declaration order; swapping two same-typed suppliers here would
    // compile and only misroute values at run time.
    return new ShadowsocksService_Factory(locationRepositoryProvider, currentLocationRepoProvider, contextProvider, appExecutorsProvider, logServiceProvider, appConfigRepositoryProvider, coroutineScopeProvider, mainDispatcherProvider, networkDispatcherProvider, defaultDispatcherProvider, limitDialogServiceProvider, remoteConfRepoProvider, ipCheckerProvider, analyzeParamsProvider, connectAttemptsRepositoryProvider);
  }

  /**
   * Mirrors the ShadowsocksService constructor parameter for parameter. Any change to that
   * constructor must be repeated here and in get().
   */
  public static ShadowsocksService newInstance(ConnectConfigRepository locationRepository,
      LocationRestrictionsManager currentLocationRepo, Context context, AppExecutors appExecutors,
      LogService logService, AppConfigRepository appConfigRepository,
      CoroutineScope coroutineScope, CoroutineDispatcher mainDispatcher,
      CoroutineDispatcher networkDispatcher, CoroutineDispatcher defaultDispatcher,
      LimitDialogService limitDialogService, MultiSourceRemoteConfigRepository remoteConfRepo,
      HttpsURLConnectionPingerWithProxy ipChecker, SSTrafficAnalyzeParametersRepo analyzeParams,
      ProtocolConnectAttemptsRepository connectAttemptsRepository) {
    // Each call constructs a new service, so two calls with the same arguments still give two
    // distinct objects.
    return new ShadowsocksService(locationRepository, currentLocationRepo, context, appExecutors, logService, appConfigRepository, coroutineScope, mainDispatcher, networkDispatcher, defaultDispatcher, limitDialogService, remoteConfRepo, ipChecker, analyzeParams, connectAttemptsRepository);
  }
}
