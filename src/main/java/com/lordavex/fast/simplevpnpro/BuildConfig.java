package com.lordavex.fast.simplevpnpro;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Build constants, written by hand (the Maven build generates none). Values of a release build.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.simple.pro.fast.unlimited.private.vpn";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 21420;
  public static final String VERSION_NAME = "2.14.20";
  public static final AtomicBoolean IS_TESTING = new AtomicBoolean(false);

  private BuildConfig() {
  }
}
