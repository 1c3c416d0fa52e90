/*
 * Builds RetrofitFabric objects from seven injected dependencies: a coroutine scope, an IO
 * dispatcher, device info, an app info repository, a connection-state observer, a settings
 * repository and build info. The constructor and create only store providers. Nothing is resolved
 * until get runs, which pulls one value from each provider and passes them to newInstance in a
 * fixed order. newInstance can also be called directly with ready values, bypassing the providers.
 */
package com.lordavex.retrofit_fabric;

import com.lordavex.appinfo.api.AppInfoRepository;
import com.lordavex.common.app_sp_int.BuildInfo;
import com.lordavex.device_info.api.DeviceConnectionStateObserver;
import com.lordavex.device_info.api.DeviceInfo;
import com.lordavex.retrofit_fabric.settings_repo.RetrofitSettingsRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class RetrofitFabric_Factory implements Factory<RetrofitFabric> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<DeviceInfo> hardwareInfoProvider;

  private final Provider<AppInfoRepository> userInfoRepositoryProvider;

  private final Provider<DeviceConnectionStateObserver> deviceConnectionInfoProvider;

  private final Provider<RetrofitSettingsRepository> settingsRepositoryProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  /**
   * Stores each provider without calling it, so building the factory resolves nothing and
   * dependencies stay lazy until get.
   */
  public RetrofitFabric_Factory(Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<DeviceInfo> hardwareInfoProvider,
      Provider<AppInfoRepository> userInfoRepositoryProvider,
      Provider<DeviceConnectionStateObserver> deviceConnectionInfoProvider,
      Provider<RetrofitSettingsRepository> settingsRepositoryProvider,
      Provider<BuildInfo> buildInfoProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.hardwareInfoProvider = hardwareInfoProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.deviceConnectionInfoProvider = deviceConnectionInfoProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public RetrofitFabric get() {
    // Calls every provider once per invocation and constructs a new RetrofitFabric each time. The
    // factory keeps no instance, so repeated get calls yield distinct objects unless a caller
    // caches them.
    return newInstance(coroutineScopeProvider.get(), ioDispatcherProvider.get(), hardwareInfoProvider.get(), userInfoRepositoryProvider.get(), deviceConnectionInfoProvider.get(), settingsRepositoryProvider.get(), buildInfoProvider.get());
  }

  public static RetrofitFabric_Factory create(
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<DeviceInfo> hardwareInfoProvider,
      Provider<AppInfoRepository> userInfoRepositoryProvider,
      Provider<DeviceConnectionStateObserver> deviceConnectionInfoProvider,
      Provider<RetrofitSettingsRepository> settingsRepositoryProvider,
      Provider<BuildInfo> buildInfoProvider) {
    return new RetrofitFabric_Factory(coroutineScopeProvider, ioDispatcherProvider, hardwareInfoProvider, userInfoRepositoryProvider, deviceConnectionInfoProvider, settingsRepositoryProvider, buildInfoProvider);
  }

  /**
   * Passes the arguments straight through in constructor order. If RetrofitFabric's constructor
   * gains or reorders parameters, this method, get, create and the provider fields must change
   * together.
   */
  public static RetrofitFabric newInstance(CoroutineScope coroutineScope,
      CoroutineDispatcher ioDispatcher, DeviceInfo hardwareInfo, AppInfoRepository userInfoRepository,
      DeviceConnectionStateObserver deviceConnectionInfo,
      RetrofitSettingsRepository settingsRepository, BuildInfo buildInfo) {
    return new RetrofitFabric(coroutineScope, ioDispatcher, hardwareInfo, userInfoRepository, deviceConnectionInfo, settingsRepository, buildInfo);
  }
}
