/*
 * Supplies AppExecutors through Dagger's Factory interface: create() always hands back the one
 * shared factory held in InstanceHolder, while get() and newInstance() build a fresh AppExecutors
 * on every call.
 */
package com.lordavex.fast.simplevpnpro;

import com.lordavex.common.AppExecutors;

public final class AppExecutors_Factory implements dagger.internal.Factory<AppExecutors> {

  /** Holder For AppExecutors_Factory */
  public static final class InstanceHolder {
    private static final AppExecutors_Factory INSTANCE = new AppExecutors_Factory();

    private InstanceHolder() {}
  }

  public static AppExecutors_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppExecutors newInstance() {
    return new AppExecutors();
  }

  @Override
  public AppExecutors get() {
    return newInstance();
  }
}
