/*
 * Creates a FirebaseSource from a scope value and a dispatcher value. Both are taken from the
 * stored a_2 fields on every get(), so each call returns a new FirebaseSource and never a shared
 * one.
 */
package com.lordavex.fast.simplevpnpro.core.remoteconfig.fb;

import M8.a_2;
import pa.A_2;
import pa.w_2;

public final class FirebaseSource_Factory implements a_2 {
  private final a_2 scopeProvider;

  private final a_2 defaultDispatcherProvider;

  /**
   * Both parameters are a_2, so passing them in the wrong order still compiles and fails only at
   * the casts in get().
   */
  public FirebaseSource_Factory(a_2 scopeProvider,
      a_2 defaultDispatcherProvider) {
    this.scopeProvider = scopeProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public FirebaseSource get() {
    return newInstance((A_2) scopeProvider.get(), (w_2) defaultDispatcherProvider.get());
  }

  public static FirebaseSource_Factory create(a_2 scopeProvider,
      a_2 defaultDispatcherProvider) {
    return new FirebaseSource_Factory(scopeProvider, defaultDispatcherProvider);
  }

  public static FirebaseSource newInstance(A_2 scope, w_2 defaultDispatcher) {
    return new FirebaseSource(scope, defaultDispatcher);
  }
}
