package com.lordavex.fast.simplevpnpro.services;

import M8.a_2;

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

import pa.A_2;
import pa.w_2;

/**
 * Each get() creates a new ShadowsocksService from fifteen suppliers, all called again on every
 * get().
 */
public final class ShadowsocksService_Factory implements a_2 {
  /**
   * Despite its name, this supplier must yield a ConnectConfigRepository, which is passed as
   * locationRepository.
   */
  private final a_2 locationRepositoryProvider;

  /**
   * Despite its name, this supplier must yield a LocationRestrictionsManager.
   */
  private final a_2 currentLocationRepoProvider;

  private final a_2 contextProvider;

  private final a_2 appExecutorsProvider;

  private final a_2 logServiceProvider;

  private final a_2 appConfigRepositoryProvider;

  private final a_2 coroutineScopeProvider;

  private final a_2 mainDispatcherProvider;

  private final a_2 networkDispatcherProvider;

  private final a_2 defaultDispatcherProvider;

  private final a_2 limitDialogServiceProvider;

  private final a_2 remoteConfRepoProvider;

  /**
   * Supplies the HttpsURLConnectionPingerWithProxy passed as ipChecker.
   */
  private final a_2 ipCheckerProvider;

  private final a_2 analyzeParamsProvider;

  private final a_2 connectAttemptsRepositoryProvider;

  public ShadowsocksService_Factory(a_2 locationRepositoryProvider,
      a_2 currentLocationRepoProvider,
      a_2 contextProvider, a_2 appExecutorsProvider,
      a_2 logServiceProvider,
      a_2 appConfigRepositoryProvider,
      a_2 coroutineScopeProvider,
      a_2 mainDispatcherProvider,
      a_2 networkDispatcherProvider,
      a_2 defaultDispatcherProvider,
      a_2 limitDialogServiceProvider,
      a_2 remoteConfRepoProvider,
      a_2 ipCheckerProvider,
      a_2 analyzeParamsProvider,
      a_2 connectAttemptsRepositoryProvider) {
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

  @Override
  public ShadowsocksService get() {
    // Three arguments share the type w_2: the main, network and default dispatchers. Swapping them
    // still compiles and passes the runtime casts, so only this positional order keeps each
    // dispatcher in its own slot. Suppliers are called left to right; if one throws, the later
    // ones are not called and no service is built.
    return newInstance((ConnectConfigRepository) locationRepositoryProvider.get(), (LocationRestrictionsManager) currentLocationRepoProvider.get(), (Context) contextProvider.get(), (AppExecutors) appExecutorsProvider.get(), (LogService) logServiceProvider.get(), (AppConfigRepository) appConfigRepositoryProvider.get(), (A_2) coroutineScopeProvider.get(), (w_2) mainDispatcherProvider.get(), (w_2) networkDispatcherProvider.get(), (w_2) defaultDispatcherProvider.get(), (LimitDialogService) limitDialogServiceProvider.get(), (MultiSourceRemoteConfigRepository) remoteConfRepoProvider.get(), (HttpsURLConnectionPingerWithProxy) ipCheckerProvider.get(), (SSTrafficAnalyzeParametersRepo) analyzeParamsProvider.get(), (ProtocolConnectAttemptsRepository) connectAttemptsRepositoryProvider.get());
  }

  public static ShadowsocksService_Factory create(
      a_2 locationRepositoryProvider,
      a_2 currentLocationRepoProvider,
      a_2 contextProvider, a_2 appExecutorsProvider,
      a_2 logServiceProvider,
      a_2 appConfigRepositoryProvider,
      a_2 coroutineScopeProvider,
      a_2 mainDispatcherProvider,
      a_2 networkDispatcherProvider,
      a_2 defaultDispatcherProvider,
      a_2 limitDialogServiceProvider,
      a_2 remoteConfRepoProvider,
      a_2 ipCheckerProvider,
      a_2 analyzeParamsProvider,
      a_2 connectAttemptsRepositoryProvider) {
    return new ShadowsocksService_Factory(locationRepositoryProvider, currentLocationRepoProvider, contextProvider, appExecutorsProvider, logServiceProvider, appConfigRepositoryProvider, coroutineScopeProvider, mainDispatcherProvider, networkDispatcherProvider, defaultDispatcherProvider, limitDialogServiceProvider, remoteConfRepoProvider, ipCheckerProvider, analyzeParamsProvider, connectAttemptsRepositoryProvider);
  }

  /**
   * Mirrors the ShadowsocksService constructor parameter for parameter. Any change to that
   * constructor must be repeated here and in get().
   */
  public static ShadowsocksService newInstance(ConnectConfigRepository locationRepository,
      LocationRestrictionsManager currentLocationRepo, Context context, AppExecutors appExecutors,
      LogService logService, AppConfigRepository appConfigRepository,
      A_2 coroutineScope, w_2 mainDispatcher,
      w_2 networkDispatcher, w_2 defaultDispatcher,
      LimitDialogService limitDialogService, MultiSourceRemoteConfigRepository remoteConfRepo,
      HttpsURLConnectionPingerWithProxy ipChecker, SSTrafficAnalyzeParametersRepo analyzeParams,
      ProtocolConnectAttemptsRepository connectAttemptsRepository) {
    return new ShadowsocksService(locationRepository, currentLocationRepo, context, appExecutors, logService, appConfigRepository, coroutineScope, mainDispatcher, networkDispatcher, defaultDispatcher, limitDialogService, remoteConfRepo, ipChecker, analyzeParams, connectAttemptsRepository);
  }
}
