/*
 * Builds PremiumEnforcementDiscountUseCase objects from six suppliers: an Android Context, a
 * SettingRepository, a LocationRestrictionsManager, a PushManager, a PurchaseManager and an
 * AppConfigRepository. The class implements a_2, and create() wraps the constructor, which stores
 * the suppliers. get() resolves each supplier, casts it and passes all six to newInstance(), which
 * calls the use-case constructor. Each get() therefore builds a new use case, while whether its
 * dependencies are shared is up to the suppliers.
 */
package com.lordavex.fast.simplevpnpro.services;

import M8.a_2;

import android.content.Context;

import com.lordavex.fast.simplevpnpro.core.appconfig.AppConfigRepository;
import com.lordavex.fast.simplevpnpro.core.settings.SettingRepository;
import com.lordavex.fast.simplevpnpro.services.currentlocation.LocationRestrictionsManager;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager;
import com.lordavex.fast.simplevpnpro.services.pushes.PushManager;

public final class PremiumEnforcementDiscountUseCase_Factory implements a_2 {
  private final a_2 contextProvider;

  private final a_2 settingsRepoProvider;

  private final a_2 locationRestrictionsManagerProvider;

  private final a_2 pushManagerProvider;

  private final a_2 purchaseManagerProvider;

  private final a_2 appConfigRepositoryProvider;

  public PremiumEnforcementDiscountUseCase_Factory(a_2 contextProvider,
      a_2 settingsRepoProvider,
      a_2 locationRestrictionsManagerProvider,
      a_2 pushManagerProvider, a_2 purchaseManagerProvider,
      a_2 appConfigRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.settingsRepoProvider = settingsRepoProvider;
    this.locationRestrictionsManagerProvider = locationRestrictionsManagerProvider;
    this.pushManagerProvider = pushManagerProvider;
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
  }

  @Override
  public PremiumEnforcementDiscountUseCase get() {
    // All six suppliers are asked in constructor order, once per call. The casts turn a wrongly
    // bound supplier into a ClassCastException here, and an exception from any supplier aborts the
    // call with nothing built.
    return newInstance((Context) contextProvider.get(), (SettingRepository) settingsRepoProvider.get(), (LocationRestrictionsManager) locationRestrictionsManagerProvider.get(), (PushManager) pushManagerProvider.get(), (PurchaseManager) purchaseManagerProvider.get(), (AppConfigRepository) appConfigRepositoryProvider.get());
  }

  public static PremiumEnforcementDiscountUseCase_Factory create(a_2 contextProvider,
      a_2 settingsRepoProvider,
      a_2 locationRestrictionsManagerProvider,
      a_2 pushManagerProvider, a_2 purchaseManagerProvider,
      a_2 appConfigRepositoryProvider) {
    return new PremiumEnforcementDiscountUseCase_Factory(contextProvider, settingsRepoProvider, locationRestrictionsManagerProvider, pushManagerProvider, purchaseManagerProvider, appConfigRepositoryProvider);
  }

  /**
   * Takes ready-made dependencies and skips the suppliers entirely, so the use case can be built
   * outside the injection graph.
   */
  public static PremiumEnforcementDiscountUseCase newInstance(Context context,
      SettingRepository settingsRepo, LocationRestrictionsManager locationRestrictionsManager,
      PushManager pushManager, PurchaseManager purchaseManager,
      AppConfigRepository appConfigRepository) {
    return new PremiumEnforcementDiscountUseCase(context, settingsRepo, locationRestrictionsManager, pushManager, purchaseManager, appConfigRepository);
  }
}
