/*
 * Builds TrafficAnalyzeParametersRepo instances for Dagger. Each one gets the ScreenLockedInfo
 * that its provider returns at the moment get is called. newInstance lets callers build one from a
 * plain ScreenLockedInfo.
 */
package com.lordavex.fast.simplevpnpro.services.vpn;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.lordavex.common.ScreenLockedInfo;

public final class TrafficAnalyzeParametersRepo_Factory implements Factory<TrafficAnalyzeParametersRepo> {
  private final Provider<ScreenLockedInfo> screenLockedInfoProvider;

  public TrafficAnalyzeParametersRepo_Factory(
      Provider<ScreenLockedInfo> screenLockedInfoProvider) {
    this.screenLockedInfoProvider = screenLockedInfoProvider;
  }

  @Override
  public TrafficAnalyzeParametersRepo get() {
    // Each get call makes a new repo, and nothing is cached here.
    return newInstance(screenLockedInfoProvider.get());
  }

  public static TrafficAnalyzeParametersRepo_Factory create(
      Provider<ScreenLockedInfo> screenLockedInfoProvider) {
    return new TrafficAnalyzeParametersRepo_Factory(screenLockedInfoProvider);
  }

  public static TrafficAnalyzeParametersRepo newInstance(ScreenLockedInfo screenLockedInfo) {
    return new TrafficAnalyzeParametersRepo(screenLockedInfo);
  }
}
