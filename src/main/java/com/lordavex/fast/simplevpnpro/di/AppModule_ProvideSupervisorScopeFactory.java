/*
 * Supplies a CoroutineScope from the module's provideSupervisorScope, which is a separate binding
 * from provideCoroutineScope. Each get call asks the module again.
 */
package com.lordavex.fast.simplevpnpro.di;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AppModule_ProvideSupervisorScopeFactory implements Factory {
  private final AppModule module;

  public AppModule_ProvideSupervisorScopeFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    return provideSupervisorScope(module);
  }

  public static AppModule_ProvideSupervisorScopeFactory create(AppModule module) {
    return new AppModule_ProvideSupervisorScopeFactory(module);
  }

  public static CoroutineScope provideSupervisorScope(AppModule instance) {
    CoroutineScope scope = instance.provideSupervisorScope();
    // Rejects a null scope with a NullPointerException before it is handed out.
    Preconditions.checkNotNullFromProvides(scope);
    return scope;
  }
}
