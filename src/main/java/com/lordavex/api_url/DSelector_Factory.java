/*
 * Supplies DSelector objects. get asks the device-info Provider and the app-info Provider for one
 * value each and passes both to newInstance, which builds a new DSelector on every call.
 */
package com.lordavex.api_url;

import com.lordavex.appinfo.api.AppInfoRepository;
import com.lordavex.device_info.api.DeviceInfo;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DSelector_Factory implements Factory {
  private final Provider deviceInfoProvider;

  private final Provider appInfoProvider;

  public DSelector_Factory(Provider deviceInfoProvider,
      Provider appInfoProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public DSelector get() {
    // Both casts run on every call, so a Provider that yields another type fails here with a
    // ClassCastException.
    return newInstance((DeviceInfo) deviceInfoProvider.get(), (AppInfoRepository) appInfoProvider.get());
  }

  public static DSelector_Factory create(Provider deviceInfoProvider,
      Provider appInfoProvider) {
    return new DSelector_Factory(deviceInfoProvider, appInfoProvider);
  }

  public static DSelector newInstance(DeviceInfo deviceInfo, AppInfoRepository appInfo) {
    return new DSelector(deviceInfo, appInfo);
  }
}
