package de.zalrinex.openvpn.remote.di;

import dagger.internal.Factory;

import ab.u_2;

import androidx.lifecycle.x_2;

/**
 * Its x_2 result is the same type that BillingModule takes as coroutineScope.
 */
public final class ActivityCoroutineModule_ProvideCoroutineScopeFactory implements Factory<x_2> {
  private final ActivityCoroutineModule module;

  public ActivityCoroutineModule_ProvideCoroutineScopeFactory(ActivityCoroutineModule module) {
    this.module = module;
  }

  @Override
  public x_2 get() {
    return provideCoroutineScope(module);
  }

  public static ActivityCoroutineModule_ProvideCoroutineScopeFactory create(
      ActivityCoroutineModule module) {
    return new ActivityCoroutineModule_ProvideCoroutineScopeFactory(module);
  }

  /**
   * Can be called without a factory instance. get() also routes through here, so the u_2.n step
   * applies on both paths.
   */
  public static x_2 provideCoroutineScope(ActivityCoroutineModule instance) {
    x_2 coroutineScope = instance.provideCoroutineScope();
    u_2.n(coroutineScope);
    return coroutineScope;
  }
}
