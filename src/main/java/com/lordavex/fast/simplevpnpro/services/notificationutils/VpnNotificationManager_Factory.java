/*
 * Supplies VpnNotificationManager objects. The constructor and create only store five providers.
 * Each get() asks every provider for a value and hands all five to newInstance, which calls the
 * VpnNotificationManager constructor. The factory keeps nothing between calls, so each get()
 * builds a separate manager.
 */
package com.lordavex.fast.simplevpnpro.services.notificationutils;

import android.content.Context;

import com.lordavex.premium_status.PremiumStatusRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;

public final class VpnNotificationManager_Factory implements Factory<VpnNotificationManager> {
  private final Provider<NotificationBuilderFactory> builderFactoryProvider;

  private final Provider<PremiumStatusRepository> premiumRepoProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  /**
   * Only one dispatcher is taken here, and it is passed as the manager's defaultDispatcher
   * argument.
   */
  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public VpnNotificationManager_Factory(
      Provider<NotificationBuilderFactory> builderFactoryProvider,
      Provider<PremiumStatusRepository> premiumRepoProvider, Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.builderFactoryProvider = builderFactoryProvider;
    this.premiumRepoProvider = premiumRepoProvider;
    this.contextProvider = contextProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public VpnNotificationManager get() {
    // Java evaluates the arguments left to right, so the providers are queried in field order; if
    // one throws, the later ones are not called and no manager is built.
    return newInstance(builderFactoryProvider.get(), premiumRepoProvider.get(), contextProvider.get(), coroutineScopeProvider.get(), defaultDispatcherProvider.get());
  }

  public static VpnNotificationManager_Factory create(
      Provider<NotificationBuilderFactory> builderFactoryProvider,
      Provider<PremiumStatusRepository> premiumRepoProvider, Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new VpnNotificationManager_Factory(builderFactoryProvider, premiumRepoProvider, contextProvider, coroutineScopeProvider, defaultDispatcherProvider);
  }

  /**
   * Parameter order must match the VpnNotificationManager constructor, because the arguments are
   * passed by position.
   */
  public static VpnNotificationManager newInstance(NotificationBuilderFactory builderFactory,
      PremiumStatusRepository premiumRepo, Context context, CoroutineScope coroutineScope,
      CoroutineDispatcher defaultDispatcher) {
    return new VpnNotificationManager(builderFactory, premiumRepo, context, coroutineScope, defaultDispatcher);
  }
}
