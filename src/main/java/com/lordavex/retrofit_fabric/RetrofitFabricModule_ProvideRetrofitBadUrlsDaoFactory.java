/*
 * Supplies a RetrofitBadUrlsDao on demand: it fetches a RetrofitDatabase from its provider, hands
 * it to RetrofitFabricModule.provideRetrofitBadUrlsDao and rejects a null result.
 */
package com.lordavex.retrofit_fabric;

import com.lordavex.retrofit_fabric.bad_urls_repo.RetrofitBadUrlsDao;
import com.lordavex.retrofit_fabric.database.RetrofitDatabase;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class RetrofitFabricModule_ProvideRetrofitBadUrlsDaoFactory implements Factory<RetrofitBadUrlsDao> {
  private final RetrofitFabricModule module;

  private final Provider<RetrofitDatabase> dbProvider;

  public RetrofitFabricModule_ProvideRetrofitBadUrlsDaoFactory(RetrofitFabricModule module,
      Provider<RetrofitDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public RetrofitBadUrlsDao get() {
    // The database is fetched from dbProvider on every call, so whether calls share one database
    // depends on how that provider is scoped.
    return provideRetrofitBadUrlsDao(module, dbProvider.get());
  }

  public static RetrofitFabricModule_ProvideRetrofitBadUrlsDaoFactory create(
      RetrofitFabricModule module, Provider<RetrofitDatabase> dbProvider) {
    return new RetrofitFabricModule_ProvideRetrofitBadUrlsDaoFactory(module, dbProvider);
  }

  public static RetrofitBadUrlsDao provideRetrofitBadUrlsDao(RetrofitFabricModule instance,
      RetrofitDatabase db) {
    RetrofitBadUrlsDao dao = instance.provideRetrofitBadUrlsDao(db);
    // Throws a NullPointerException if the module method returned null, so callers never receive a
    // null DAO.
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
