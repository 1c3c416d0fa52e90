package com.lordavex.fast.simplevpnpro.services;

import hh.a_2;

import java.lang.ref.WeakReference;

import uf.c;

import yf.b;

public final class InstallReferrerClientModule_ProvideFactory implements c {
  private final InstallReferrerClientModule module;

  private final a_2 instProvider;

  public InstallReferrerClientModule_ProvideFactory(InstallReferrerClientModule module,
      a_2 instProvider) {
    this.module = module;
    this.instProvider = instProvider;
  }

  @Override
  public WeakReference<InstallReferrerClientImpl> get() {
    return provide(module, (InstallReferrerClientImpl) instProvider.get());
  }

  public static InstallReferrerClientModule_ProvideFactory create(
      InstallReferrerClientModule module, a_2 instProvider) {
    return new InstallReferrerClientModule_ProvideFactory(module, instProvider);
  }

  /**
   * Only a WeakReference is returned. Unless something else holds the InstallReferrerClientImpl
   * strongly, it can be collected, and the reference's get() then returns null, so callers must
   * check.
   */
  public static WeakReference<InstallReferrerClientImpl> provide(InstallReferrerClientModule instance,
      InstallReferrerClientImpl inst) {
    WeakReference<InstallReferrerClientImpl> reference = instance.provide(inst);
    b.h(reference);
    return reference;
  }
}
