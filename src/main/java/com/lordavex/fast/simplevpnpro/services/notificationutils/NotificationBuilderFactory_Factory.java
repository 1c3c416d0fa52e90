/*
 * Supplies NotificationBuilderFactory objects: the constructor keeps a Context provider, and each
 * get() pulls a Context from it and passes it to newInstance, which calls the
 * NotificationBuilderFactory constructor.
 */
package com.lordavex.fast.simplevpnpro.services.notificationutils;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NotificationBuilderFactory_Factory implements Factory<NotificationBuilderFactory> {
  private final Provider<Context> contextProvider;

  public NotificationBuilderFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationBuilderFactory get() {
    // The Context is fetched on every call, not once when the factory is built.
    return newInstance(contextProvider.get());
  }

  public static NotificationBuilderFactory_Factory create(Provider<Context> contextProvider) {
    return new NotificationBuilderFactory_Factory(contextProvider);
  }

  public static NotificationBuilderFactory newInstance(Context context) {
    return new NotificationBuilderFactory(context);
  }
}
