/*
 * Creates a new TimePackageInfoRepository around a VipTimePackageDao, resolving the DAO provider
 * on each get() call and casting its value to VipTimePackageDao.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TimePackageInfoRepository_Factory implements Factory {
  private final Provider daoProvider;

  public TimePackageInfoRepository_Factory(Provider daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public TimePackageInfoRepository get() {
    return newInstance((VipTimePackageDao) daoProvider.get());
  }

  public static TimePackageInfoRepository_Factory create(
      Provider daoProvider) {
    return new TimePackageInfoRepository_Factory(daoProvider);
  }

  /**
   * Callers that already hold a DAO can use this to skip the provider.
   */
  public static TimePackageInfoRepository newInstance(VipTimePackageDao dao) {
    return new TimePackageInfoRepository(dao);
  }
}
