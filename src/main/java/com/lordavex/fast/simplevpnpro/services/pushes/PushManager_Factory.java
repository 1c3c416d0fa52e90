/*
 * Creates PushManager objects from an Android Context. get() asks the provider for a context on
 * each call and hands it to newInstance, which calls the PushManager constructor.
 */
package com.lordavex.fast.simplevpnpro.services.pushes;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PushManager_Factory implements Factory<PushManager> {
  private final Provider<Context> contextProvider;

  public PushManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PushManager get() {
    return newInstance(contextProvider.get());
  }

  public static PushManager_Factory create(Provider<Context> contextProvider) {
    return new PushManager_Factory(contextProvider);
  }

  public static PushManager newInstance(Context context) {
    return new PushManager(context);
  }
}
