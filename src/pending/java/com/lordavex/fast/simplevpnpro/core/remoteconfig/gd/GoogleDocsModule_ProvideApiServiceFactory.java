/*
 * Supplies a GoogleDocsApiService by asking the stored GoogleDocsModule for one on each get(). The
 * value passes through I_2.H before it is returned, and nothing is cached here.
 */
package com.lordavex.fast.simplevpnpro.core.remoteconfig.gd;

import M8.a_2;

import g9.I_2;

public final class GoogleDocsModule_ProvideApiServiceFactory implements a_2 {
  private final GoogleDocsModule module;

  public GoogleDocsModule_ProvideApiServiceFactory(GoogleDocsModule module) {
    this.module = module;
  }

  @Override
  public GoogleDocsApiService get() {
    return provideApiService(module);
  }

  public static GoogleDocsModule_ProvideApiServiceFactory create(GoogleDocsModule module) {
    return new GoogleDocsModule_ProvideApiServiceFactory(module);
  }

  /**
   * Being static, this can be used with a module instance directly, without a factory object.
   */
  public static GoogleDocsApiService provideApiService(GoogleDocsModule instance) {
    GoogleDocsApiService service = instance.provideApiService();
    I_2.H(service);
    return service;
  }
}
