/*
 * Supplies a WeakReference to an InstallReferrerClientImpl by taking the instance from
 * instProvider and handing it to InstallReferrerClientModule.provide. The static provide rejects a
 * null reference. The referent itself can still be cleared by garbage collection once nothing
 * holds it strongly, so holders must check the reference's get() for null.
 */
package com.lordavex.fast.simplevpnpro.services;

import javax.inject.Provider;

import java.lang.ref.WeakReference;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class InstallReferrerClientModule_ProvideFactory implements Factory {
  private final InstallReferrerClientModule module;

  private final Provider instProvider;

  public InstallReferrerClientModule_ProvideFactory(InstallReferrerClientModule module,
      Provider instProvider) {
    this.module = module;
    this.instProvider = instProvider;
  }

  @Override
  public WeakReference<InstallReferrerClientImpl> get() {
    // instProvider is called on every get(), and its value must be an InstallReferrerClientImpl or
    // the cast throws.
    return provide(module, (InstallReferrerClientImpl) instProvider.get());
  }

  public static InstallReferrerClientModule_ProvideFactory create(
      InstallReferrerClientModule module, Provider instProvider) {
    return new InstallReferrerClientModule_ProvideFactory(module, instProvider);
  }

  public static WeakReference<InstallReferrerClientImpl> provide(InstallReferrerClientModule instance,
      InstallReferrerClientImpl inst) {
    WeakReference<InstallReferrerClientImpl> reference = instance.provide(inst);
    // Throws NullPointerException when the module returns null.
    Preconditions.checkNotNullFromProvides(reference);
    return reference;
  }
}
