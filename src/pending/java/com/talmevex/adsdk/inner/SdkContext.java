/*
 * Holds the Android context, init configuration and settings that an SDK instance is built with,
 * plus public app and device fields that other code fills in. The device id and Android id are
 * read from the context on every call and passed through StringUtils.normalize. The package
 * version code is read once and then cached.
 */
package com.talmevex.adsdk.inner;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talmevex.adsdk.api.base.InitConfig;
import com.talmevex.adsdk.base.common.utils.AppUtils;
import com.talmevex.adsdk.base.common.utils.StringUtils;
import com.talmevex.adsdk.inner.settings.SdkSettings;

public final class SdkContext {

  @NonNull
  public final Context context;
  @NonNull
  public final SdkSettings settings;
  @NonNull
  public InitConfig initConfig;

  /**
   * Zero means the version has not been read yet; -1 records a failed lookup.
   */
  private long packageVersionCodeCache = 0L;
  public int sdkVersionCode;
  public String appKey;
  public String appName;
  public int appVersionCode;
  public long firstInstallTime;
  public String userAgent;
  public String osVersion;
  public String deviceModel;
  public String deviceBrand;
  public String channel;
  public String imei;

  public SdkContext(@NonNull Context context, @NonNull InitConfig initConfig, @NonNull SdkSettings settings) {
    this.context = context;
    this.initConfig = initConfig;
    this.settings = settings;
  }

  public final String getDeviceId() {
    return StringUtils.normalize(com.talmevex.adsdk.base.common.device.DeviceIdentifiers.getDeviceId(context));
  }

  public final String getAndroidId() {
    return StringUtils.normalize(com.talmevex.adsdk.base.common.device.DeviceIdentifiers.getAndroidId(context));
  }

  /**
   * 返回app的版本号，结果会被缓存
   * 如果获取失败将返回-1
   * @return long
   */
  public final long getPackageVersionCode() {
    long pvc = packageVersionCodeCache;
    // A cached -1 also passes this check, so a failure is returned without retrying. A version
    // code that really is 0 is never cached and is read again on each call.
    if (pvc != 0) {
      return pvc;
    }
    try {
      return packageVersionCodeCache = AppUtils.getVersionCode(context, context.getPackageName());
    } catch (Exception e) {
      packageVersionCodeCache = -1;
      return -1;
    }
  }
}
