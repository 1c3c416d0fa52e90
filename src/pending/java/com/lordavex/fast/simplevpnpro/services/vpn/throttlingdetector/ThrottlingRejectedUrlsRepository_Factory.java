package com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector;

import hh.a_2;

import qk.c0_2;
import qk.y_2;

import uf.c;

/**
 * Builds ThrottlingRejectedUrlsRepository from three stored sources. The constructor only keeps
 * them, so none is read until get() runs.
 */
public final class ThrottlingRejectedUrlsRepository_Factory implements c {
  private final a_2 throttlingRejectedUrlsDaoProvider;

  private final a_2 coroutineScopeProvider;

  private final a_2 ioDispatcherProvider;

  public ThrottlingRejectedUrlsRepository_Factory(
      a_2 throttlingRejectedUrlsDaoProvider,
      a_2 coroutineScopeProvider,
      a_2 ioDispatcherProvider) {
    this.throttlingRejectedUrlsDaoProvider = throttlingRejectedUrlsDaoProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public ThrottlingRejectedUrlsRepository get() {
    // Each call returns a new repository over whatever DAO the source yields. Casts and order must
    // match the constructor.
    return newInstance((ThrottlingRejectedUrlsDao) throttlingRejectedUrlsDaoProvider.get(), (c0_2) coroutineScopeProvider.get(), (y_2) ioDispatcherProvider.get());
  }

  public static ThrottlingRejectedUrlsRepository_Factory create(
      a_2 throttlingRejectedUrlsDaoProvider,
      a_2 coroutineScopeProvider,
      a_2 ioDispatcherProvider) {
    return new ThrottlingRejectedUrlsRepository_Factory(throttlingRejectedUrlsDaoProvider, coroutineScopeProvider, ioDispatcherProvider);
  }

  /**
   * Builds the repository from ready values, without the stored sources.
   */
  public static ThrottlingRejectedUrlsRepository newInstance(
      ThrottlingRejectedUrlsDao throttlingRejectedUrlsDao, c0_2 coroutineScope,
      y_2 ioDispatcher) {
    return new ThrottlingRejectedUrlsRepository(throttlingRejectedUrlsDao, coroutineScope, ioDispatcher);
  }
}
