/*
 * Builds RetrofitBadUrlsRepository objects from a DAO, a coroutine scope, an IO dispatcher and
 * build info. Each value is resolved through its provider only when get is called, and the four
 * values are then passed to newInstance.
 */
package com.lordavex.retrofit_fabric.bad_urls_repo;

import com.lordavex.common.app_sp_int.BuildInfo;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class RetrofitBadUrlsRepository_Factory implements Factory<RetrofitBadUrlsRepository> {
  private final Provider<RetrofitBadUrlsDao> daoProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  public RetrofitBadUrlsRepository_Factory(Provider<RetrofitBadUrlsDao> daoProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<BuildInfo> buildInfoProvider) {
    this.daoProvider = daoProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public RetrofitBadUrlsRepository get() {
    // Each call pulls fresh values from the four providers and constructs a new repository, so
    // sharing one DAO or scope relies on how those providers are scoped.
    return newInstance(daoProvider.get(), coroutineScopeProvider.get(), ioDispatcherProvider.get(), buildInfoProvider.get());
  }

  public static RetrofitBadUrlsRepository_Factory create(
      Provider<RetrofitBadUrlsDao> daoProvider,
      Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<BuildInfo> buildInfoProvider) {
    return new RetrofitBadUrlsRepository_Factory(daoProvider, coroutineScopeProvider, ioDispatcherProvider, buildInfoProvider);
  }

  /**
   * Usable without providers. The argument order mirrors the RetrofitBadUrlsRepository constructor
   * and must change with it.
   */
  public static RetrofitBadUrlsRepository newInstance(RetrofitBadUrlsDao dao,
      CoroutineScope coroutineScope, CoroutineDispatcher ioDispatcher, BuildInfo buildInfo) {
    return new RetrofitBadUrlsRepository(dao, coroutineScope, ioDispatcher, buildInfo);
  }
}
