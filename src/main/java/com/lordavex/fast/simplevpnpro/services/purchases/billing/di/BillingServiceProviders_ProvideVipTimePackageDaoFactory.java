/*
 * Obtains the VipTimePackageDao from the BillingServiceProviders module: each get() call resolves
 * the AppDatabase provider, hands the database to the module, and rejects a null DAO before
 * returning it.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.di;

import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.VipTimePackageDao;
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class BillingServiceProviders_ProvideVipTimePackageDaoFactory implements Factory {
  private final BillingServiceProviders module;

  private final Provider dbProvider;

  public BillingServiceProviders_ProvideVipTimePackageDaoFactory(BillingServiceProviders module,
      Provider dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public VipTimePackageDao get() {
    // The database provider is called on every get(); whether that yields one shared database
    // depends on how dbProvider was bound.
    return provideVipTimePackageDao(module, (AppDatabase) dbProvider.get());
  }

  public static BillingServiceProviders_ProvideVipTimePackageDaoFactory create(
      BillingServiceProviders module, Provider dbProvider) {
    return new BillingServiceProviders_ProvideVipTimePackageDaoFactory(module, dbProvider);
  }

  public static VipTimePackageDao provideVipTimePackageDao(BillingServiceProviders instance,
      AppDatabase db) {
    // Direct callers of this static method get the same null check as get() does.
    VipTimePackageDao dao = instance.provideVipTimePackageDao(db);
    // Throws a NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
