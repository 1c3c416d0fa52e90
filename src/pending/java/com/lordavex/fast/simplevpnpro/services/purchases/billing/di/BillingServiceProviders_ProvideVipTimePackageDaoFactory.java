package com.lordavex.fast.simplevpnpro.services.purchases.billing.di;

import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.VipTimePackageDao;
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase;

import hh.a_2;

import uf.c;

import yf.b;

/**
 * Asks the module for a VipTimePackageDao from the resolved AppDatabase on every get(); no
 * instance is kept here.
 */
public final class BillingServiceProviders_ProvideVipTimePackageDaoFactory implements c {
  private final BillingServiceProviders module;

  private final a_2 dbProvider;

  public BillingServiceProviders_ProvideVipTimePackageDaoFactory(BillingServiceProviders module,
      a_2 dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public VipTimePackageDao get() {
    return provideVipTimePackageDao(module, (AppDatabase) dbProvider.get());
  }

  public static BillingServiceProviders_ProvideVipTimePackageDaoFactory create(
      BillingServiceProviders module, a_2 dbProvider) {
    return new BillingServiceProviders_ProvideVipTimePackageDaoFactory(module, dbProvider);
  }

  public static VipTimePackageDao provideVipTimePackageDao(BillingServiceProviders instance,
      AppDatabase db) {
    // Direct callers of this static method get the same b.h step as get() does.
    VipTimePackageDao dao = instance.provideVipTimePackageDao(db);
    b.h(dao);
    return dao;
  }
}
