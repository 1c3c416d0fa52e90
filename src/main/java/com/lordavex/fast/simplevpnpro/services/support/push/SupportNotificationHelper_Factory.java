/*
 * Builds SupportNotificationHelper instances for Dagger from three providers: the Android Context,
 * a NotificationBuilderFactory and the SupportNotificationStore. get pulls a value from each
 * provider on every call and passes them to newInstance, which calls the constructor. create only
 * wraps the providers. Each get call makes a new helper, because this class keeps no instance of
 * its own.
 */
package com.lordavex.fast.simplevpnpro.services.support.push;

import android.content.Context;

import com.lordavex.fast.simplevpnpro.services.notificationutils.NotificationBuilderFactory;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SupportNotificationHelper_Factory implements Factory<SupportNotificationHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationBuilderFactory> notificationBuilderFactoryProvider;

  private final Provider<SupportNotificationStore> storeProvider;

  public SupportNotificationHelper_Factory(Provider<Context> contextProvider,
      Provider<NotificationBuilderFactory> notificationBuilderFactoryProvider,
      Provider<SupportNotificationStore> storeProvider) {
    this.contextProvider = contextProvider;
    this.notificationBuilderFactoryProvider = notificationBuilderFactoryProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public SupportNotificationHelper get() {
    // The argument order must match the constructor: context, builder factory, store.
    return newInstance(contextProvider.get(), notificationBuilderFactoryProvider.get(), storeProvider.get());
  }

  public static SupportNotificationHelper_Factory create(Provider<Context> contextProvider,
      Provider<NotificationBuilderFactory> notificationBuilderFactoryProvider,
      Provider<SupportNotificationStore> storeProvider) {
    return new SupportNotificationHelper_Factory(contextProvider, notificationBuilderFactoryProvider, storeProvider);
  }

  public static SupportNotificationHelper newInstance(Context context,
      NotificationBuilderFactory notificationBuilderFactory, SupportNotificationStore store) {
    return new SupportNotificationHelper(context, notificationBuilderFactory, store);
  }
}
