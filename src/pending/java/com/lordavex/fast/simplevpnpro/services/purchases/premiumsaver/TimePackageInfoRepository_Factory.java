package com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver;

import hh.a_2;

import uf.c;

/**
 * Creates a fresh TimePackageInfoRepository per get(), wrapping whatever VipTimePackageDao the
 * provider returns at that moment.
 */
public final class TimePackageInfoRepository_Factory implements c {
  private final a_2 daoProvider;

  public TimePackageInfoRepository_Factory(a_2 daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public TimePackageInfoRepository get() {
    return newInstance((VipTimePackageDao) daoProvider.get());
  }

  public static TimePackageInfoRepository_Factory create(
      a_2 daoProvider) {
    return new TimePackageInfoRepository_Factory(daoProvider);
  }

  public static TimePackageInfoRepository newInstance(VipTimePackageDao dao) {
    return new TimePackageInfoRepository(dao);
  }
}
