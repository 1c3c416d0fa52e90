/*
 * Supplies the AdsGlobalObj that AdsModule_ProvideAdsServiceFactory takes as adsGlobalObj, by
 * calling AdsModule.provideAdsGlobalObj and passing the result through u_2.n before returning it.
 */
package de.zalrinex.openvpn.remote.di;

import dagger.internal.Factory;

import ab.u_2;

import com.lordavex.fast.simplevpnpro.utils.AdsGlobalObj;

public final class AdsModule_ProvideAdsGlobalObjFactory implements Factory<AdsGlobalObj> {
  private final AdsModule module;

  public AdsModule_ProvideAdsGlobalObjFactory(AdsModule module) {
    this.module = module;
  }

  @Override
  public AdsGlobalObj get() {
    // The factory keeps no result, so each call reaches the module again, and the module decides
    // whether the instance repeats.
    return provideAdsGlobalObj(module);
  }

  public static AdsModule_ProvideAdsGlobalObjFactory create(AdsModule module) {
    return new AdsModule_ProvideAdsGlobalObjFactory(module);
  }

  /**
   * Does the same as get(), but takes the module directly instead of the held field.
   */
  public static AdsGlobalObj provideAdsGlobalObj(AdsModule instance) {
    AdsGlobalObj adsGlobalObj = instance.provideAdsGlobalObj();
    u_2.n(adsGlobalObj);
    return adsGlobalObj;
  }
}
