/*
 * Supplies FirebaseRemoteConfigService objects. get() takes one value from each of the two stored
 * suppliers, casts them to A_2 and w_2, and passes them to newInstance(), which calls the
 * constructor, so each get() gives a new service; create() only wraps the constructor.
 */
package com.lordavex.fast.simplevpnpro.services;

import M8.a_2;

import pa.A_2;
import pa.w_2;

public final class FirebaseRemoteConfigService_Factory implements a_2 {
  private final a_2 scopeProvider;

  private final a_2 defaultDispatcherProvider;

  public FirebaseRemoteConfigService_Factory(a_2 scopeProvider,
      a_2 defaultDispatcherProvider) {
    this.scopeProvider = scopeProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public FirebaseRemoteConfigService get() {
    return newInstance((A_2) scopeProvider.get(), (w_2) defaultDispatcherProvider.get());
  }

  public static FirebaseRemoteConfigService_Factory create(
      a_2 scopeProvider,
      a_2 defaultDispatcherProvider) {
    return new FirebaseRemoteConfigService_Factory(scopeProvider, defaultDispatcherProvider);
  }

  public static FirebaseRemoteConfigService newInstance(A_2 scope,
      w_2 defaultDispatcher) {
    return new FirebaseRemoteConfigService(scope, defaultDispatcher);
  }
}
