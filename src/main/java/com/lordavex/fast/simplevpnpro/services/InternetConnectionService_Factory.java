/*
 * Creates an InternetConnectionService from a single Context provider. get() resolves the Context,
 * casts it and calls the constructor through newInstance, so each call yields a new service.
 */
package com.lordavex.fast.simplevpnpro.services;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

public final class InternetConnectionService_Factory implements Factory {
  private final Provider contextProvider;

  public InternetConnectionService_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InternetConnectionService get() {
    return newInstance((Context) contextProvider.get());
  }

  public static InternetConnectionService_Factory create(Provider contextProvider) {
    return new InternetConnectionService_Factory(contextProvider);
  }

  /**
   * Callers that already hold a Context can use this without a provider.
   */
  public static InternetConnectionService newInstance(Context context) {
    return new InternetConnectionService(context);
  }
}
