/*
 * Supplies ScreenLockedInfo objects. get reads a Context from the single Provider, and newInstance
 * wraps it in a new ScreenLockedInfo on each call.
 */
package com.lordavex.common;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ScreenLockedInfo_Factory implements Factory {
  private final Provider contextProvider;

  public ScreenLockedInfo_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ScreenLockedInfo get() {
    // The Context is fetched again on every call and is not kept in the factory.
    return newInstance((Context) contextProvider.get());
  }

  public static ScreenLockedInfo_Factory create(Provider contextProvider) {
    return new ScreenLockedInfo_Factory(contextProvider);
  }

  public static ScreenLockedInfo newInstance(Context context) {
    return new ScreenLockedInfo(context);
  }
}
