/*
 * Supplies SupportNotificationStore instances for Dagger by combining the notification DAO with a
 * coroutine scope and a dispatcher. get reads each provider once per call and forwards the values
 * to newInstance, which invokes the constructor. This class caches nothing, so each get yields a
 * new store.
 */
package com.lordavex.fast.simplevpnpro.services.support.push;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SupportNotificationStore_Factory implements Factory<SupportNotificationStore> {
  private final Provider<SupportNotificationDao> daoProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public SupportNotificationStore_Factory(Provider<SupportNotificationDao> daoProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.daoProvider = daoProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SupportNotificationStore get() {
    return newInstance(daoProvider.get(), coroutineScopeProvider.get(), dispatcherProvider.get());
  }

  public static SupportNotificationStore_Factory create(
      Provider<SupportNotificationDao> daoProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new SupportNotificationStore_Factory(daoProvider, coroutineScopeProvider, dispatcherProvider);
  }

  /**
   * newInstance is static, so a store can be built directly from plain values without any
   * providers.
   */
  public static SupportNotificationStore newInstance(SupportNotificationDao dao,
      CoroutineScope coroutineScope, CoroutineDispatcher dispatcher) {
    return new SupportNotificationStore(dao, coroutineScope, dispatcher);
  }
}
