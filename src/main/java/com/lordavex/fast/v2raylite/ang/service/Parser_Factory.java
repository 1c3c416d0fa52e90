/*
 * Dagger factory that builds a Parser from a base service mediator and a global constant mediator.
 * The providers are stored once, then read again on each get. newInstance lets callers that
 * already hold both values construct a Parser directly.
 */
package com.lordavex.fast.v2raylite.ang.service;

import javax.inject.Provider;

import com.lordavex.common.app_sp_int.BaseServiceMediator;
import com.lordavex.common.app_sp_int.GlobalConstMediator;

import dagger.internal.Factory;

public final class Parser_Factory implements Factory<Parser> {
  private final Provider baseServiceProvider;

  private final Provider globalConstMediatorProvider;

  public Parser_Factory(Provider baseServiceProvider,
      Provider globalConstMediatorProvider) {
    this.baseServiceProvider = baseServiceProvider;
    this.globalConstMediatorProvider = globalConstMediatorProvider;
  }

  @Override
  public Parser get() {
    // Whether two Parsers share mediators depends on how the providers are scoped. A provider
    // yielding another type fails here with ClassCastException.
    return newInstance((BaseServiceMediator) baseServiceProvider.get(), (GlobalConstMediator) globalConstMediatorProvider.get());
  }

  public static Parser_Factory create(Provider baseServiceProvider,
      Provider globalConstMediatorProvider) {
    return new Parser_Factory(baseServiceProvider, globalConstMediatorProvider);
  }

  public static Parser newInstance(BaseServiceMediator baseService,
      GlobalConstMediator globalConstMediator) {
    return new Parser(baseService, globalConstMediator);
  }
}
