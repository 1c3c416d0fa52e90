package de.zalrinex.openvpn.remote.di;

import androidx.lifecycle.LifecycleCoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Its LifecycleCoroutineScope result is the same type that BillingModule takes as coroutineScope.
 */
public final class ActivityCoroutineModule_ProvideCoroutineScopeFactory implements Factory<LifecycleCoroutineScope> {
  private final ActivityCoroutineModule module;

  public ActivityCoroutineModule_ProvideCoroutineScopeFactory(ActivityCoroutineModule module) {
    this.module = module;
  }

  @Override
  public LifecycleCoroutineScope get() {
    return provideCoroutineScope(module);
  }

  public static ActivityCoroutineModule_ProvideCoroutineScopeFactory create(
      ActivityCoroutineModule module) {
    return new ActivityCoroutineModule_ProvideCoroutineScopeFactory(module);
  }

  /**
   * Can be called without a factory instance. get() also routes through here, so the null check
   * applies on both paths.
   */
  public static LifecycleCoroutineScope provideCoroutineScope(ActivityCoroutineModule instance) {
    LifecycleCoroutineScope coroutineScope = instance.provideCoroutineScope();
    Preconditions.checkNotNullFromProvides(coroutineScope);
    return coroutineScope;
  }
}
