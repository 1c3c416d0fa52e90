package com.lordavex.retrofit_fabric;

import com.lordavex.appinfo.api.AppInfoRepository;
import com.lordavex.common.app_sp_int.BuildInfo;
import com.lordavex.device_info.api.DeviceConnectionStateObserver;
import com.lordavex.device_info.api.DeviceInfo;
import com.lordavex.retrofit_fabric.settings_repo.RetrofitSettingsRepository;

import providers.Provider2;

import coroutines.CoroutineScope;
import coroutines.CoroutineDispatcher;

import factories.Factory;

/**
 * Builds RetrofitFabric from seven providers. get() pulls a value from every provider on each
 * call, so whether instances are shared depends on the providers, not on this class.
 */
public final class RetrofitFabric_Factory implements Factory<RetrofitFabric> {
  private final Provider2<CoroutineScope> coroutineScopeProvider;

  private final Provider2<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider2<DeviceInfo> hardwareInfoProvider;

  private final Provider2<AppInfoRepository> userInfoRepositoryProvider;

  private final Provider2<DeviceConnectionStateObserver> deviceConnectionInfoProvider;

  private final Provider2<RetrofitSettingsRepository> settingsRepositoryProvider;

  private final Provider2<BuildInfo> buildInfoProvider;

  public RetrofitFabric_Factory(Provider2<CoroutineScope> coroutineScopeProvider,
      Provider2<CoroutineDispatcher> ioDispatcherProvider,
      Provider2<DeviceInfo> hardwareInfoProvider,
      Provider2<AppInfoRepository> userInfoRepositoryProvider,
      Provider2<DeviceConnectionStateObserver> deviceConnectionInfoProvider,
      Provider2<RetrofitSettingsRepository> settingsRepositoryProvider,
      Provider2<BuildInfo> buildInfoProvider) {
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
    // Arguments are positional and must follow the RetrofitFabric constructor order. Some names
    // differ from their types (hardwareInfoProvider holds DeviceInfo, userInfoRepositoryProvider
    // holds AppInfoRepository), so match by type when reordering.
    return newInstance(coroutineScopeProvider.get(), ioDispatcherProvider.get(), hardwareInfoProvider.get(), userInfoRepositoryProvider.get(), deviceConnectionInfoProvider.get(), settingsRepositoryProvider.get(), buildInfoProvider.get());
  }

  public static RetrofitFabric_Factory create(
      Provider2<CoroutineScope> coroutineScopeProvider,
      Provider2<CoroutineDispatcher> ioDispatcherProvider,
      Provider2<DeviceInfo> hardwareInfoProvider,
      Provider2<AppInfoRepository> userInfoRepositoryProvider,
      Provider2<DeviceConnectionStateObserver> deviceConnectionInfoProvider,
      Provider2<RetrofitSettingsRepository> settingsRepositoryProvider,
      Provider2<BuildInfo> buildInfoProvider) {
    return new RetrofitFabric_Factory(coroutineScopeProvider, ioDispatcherProvider, hardwareInfoProvider, userInfoRepositoryProvider, deviceConnectionInfoProvider, settingsRepositoryProvider, buildInfoProvider);
  }

  /**
   * Builds a RetrofitFabric straight from ready values without touching any provider; get() goes
   * through here.
   */
  public static RetrofitFabric newInstance(CoroutineScope coroutineScope,
      CoroutineDispatcher ioDispatcher, DeviceInfo hardwareInfo, AppInfoRepository userInfoProvider,
      DeviceConnectionStateObserver deviceConnectionInfoProvider,
      RetrofitSettingsRepository settingsRepository, BuildInfo buildInfo) {
    return new RetrofitFabric(coroutineScope, ioDispatcher, hardwareInfo, userInfoProvider, deviceConnectionInfoProvider, settingsRepository, buildInfo);
  }
}
