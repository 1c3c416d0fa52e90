package com.lordavex.api_url;

import com.lordavex.appinfo.api.AppInfoRepository;
import com.lordavex.device_info.api.DeviceInfo;

import hh.a_2;

import uf.c;

public final class DSelector_Factory implements c {
  private final a_2 deviceInfoProvider;

  private final a_2 appInfoProvider;

  public DSelector_Factory(a_2 deviceInfoProvider,
      a_2 appInfoProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public DSelector get() {
    // Device info is queried before app info. A supplier of the wrong type fails here with
    // ClassCastException, not in create().
    return newInstance((DeviceInfo) deviceInfoProvider.get(), (AppInfoRepository) appInfoProvider.get());
  }

  public static DSelector_Factory create(a_2 deviceInfoProvider,
      a_2 appInfoProvider) {
    return new DSelector_Factory(deviceInfoProvider, appInfoProvider);
  }

  /**
   * Nothing is cached, so every call builds a new DSelector.
   */
  public static DSelector newInstance(DeviceInfo deviceInfo, AppInfoRepository appInfo) {
    return new DSelector(deviceInfo, appInfo);
  }
}
