package com.lordavex.retrofit_fabric.bad_urls_repo;

import com.lordavex.common.app_sp_int.BuildInfo;

import providers.Provider2;

import coroutines.CoroutineScope;
import coroutines.CoroutineDispatcher;

import factories.Factory;

/**
 * Builds RetrofitBadUrlsRepository from a DAO, a scope, an IO dispatcher and build info. Each
 * get() pulls a value from every provider.
 */
public final class RetrofitBadUrlsRepository_Factory implements Factory<RetrofitBadUrlsRepository> {
  private final Provider2<RetrofitBadUrlsDao> daoProvider;

  private final Provider2<CoroutineScope> coroutineScopeProvider;

  private final Provider2<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider2<BuildInfo> buildInfoProvider;

  public RetrofitBadUrlsRepository_Factory(Provider2<RetrofitBadUrlsDao> daoProvider,
      Provider2<CoroutineScope> coroutineScopeProvider,
      Provider2<CoroutineDispatcher> ioDispatcherProvider,
      Provider2<BuildInfo> buildInfoProvider) {
    this.daoProvider = daoProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public RetrofitBadUrlsRepository get() {
    // Arguments are positional and must follow the RetrofitBadUrlsRepository constructor order:
    // dao, scope, dispatcher, build info.
    return newInstance(daoProvider.get(), coroutineScopeProvider.get(), ioDispatcherProvider.get(), buildInfoProvider.get());
  }

  public static RetrofitBadUrlsRepository_Factory create(
      Provider2<RetrofitBadUrlsDao> daoProvider,
      Provider2<CoroutineScope> coroutineScopeProvider,
      Provider2<CoroutineDispatcher> ioDispatcherProvider,
      Provider2<BuildInfo> buildInfoProvider) {
    return new RetrofitBadUrlsRepository_Factory(daoProvider, coroutineScopeProvider, ioDispatcherProvider, buildInfoProvider);
  }

  public static RetrofitBadUrlsRepository newInstance(RetrofitBadUrlsDao dao,
      CoroutineScope coroutineScope, CoroutineDispatcher ioDispatcher, BuildInfo buildInfo) {
    return new RetrofitBadUrlsRepository(dao, coroutineScope, ioDispatcher, buildInfo);
  }
}
