/*
 * Supplies a CoroutineScope from the module's provideCoroutineScope. Every get call goes back to
 * the module, and the static method is usable without a factory instance.
 */
package com.lordavex.fast.simplevpnpro.di;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AppModule_ProvideCoroutineScopeFactory implements Factory {
  private final AppModule module;

  public AppModule_ProvideCoroutineScopeFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    return provideCoroutineScope(module);
  }

  public static AppModule_ProvideCoroutineScopeFactory create(AppModule module) {
    return new AppModule_ProvideCoroutineScopeFactory(module);
  }

  public static CoroutineScope provideCoroutineScope(AppModule instance) {
    CoroutineScope scope = instance.provideCoroutineScope();
    // Rejects a null scope with a NullPointerException before it is handed out.
    Preconditions.checkNotNullFromProvides(scope);
    return scope;
  }
}
