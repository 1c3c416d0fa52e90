package com.lordavex.fast.simplevpnpro.services;

import android.content.Context;

import com.lordavex.common.app_sp_int.GlobalConstMediator;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager;
import com.lordavex.logger.api.LogService;

import hh.a_2;

import qk.c0_2;
import qk.y_2;

import uf.c;

/**
 * Each get() builds a new HelperShowPrivacy from eight providers. None of the resolved values is
 * kept between calls.
 */
public final class HelperShowPrivacy_Factory implements c {
  private final a_2 contextProvider;

  private final a_2 logServiceProvider;

  private final a_2 purchaseManagerProvider;

  private final a_2 coroutineScopeProvider;

  private final a_2 defaultDispatcherProvider;

  private final a_2 mainDispatcherProvider;

  private final a_2 userFlowSaverProvider;

  private final a_2 globalConstMediatorProvider;

  public HelperShowPrivacy_Factory(a_2 contextProvider,
      a_2 logServiceProvider,
      a_2 purchaseManagerProvider,
      a_2 coroutineScopeProvider,
      a_2 defaultDispatcherProvider,
      a_2 mainDispatcherProvider,
      a_2 userFlowSaverProvider,
      a_2 globalConstMediatorProvider) {
    this.contextProvider = contextProvider;
    this.logServiceProvider = logServiceProvider;
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.userFlowSaverProvider = userFlowSaverProvider;
    this.globalConstMediatorProvider = globalConstMediatorProvider;
  }

  @Override
  public HelperShowPrivacy get() {
    // Arguments are evaluated left to right, so the first provider whose value fails its cast
    // throws, and the providers after it are never queried.
    return newInstance((Context) contextProvider.get(), (LogService) logServiceProvider.get(), (PurchaseManager) purchaseManagerProvider.get(), (c0_2) coroutineScopeProvider.get(), (y_2) defaultDispatcherProvider.get(), (y_2) mainDispatcherProvider.get(), (UserFlowSaver) userFlowSaverProvider.get(), (GlobalConstMediator) globalConstMediatorProvider.get());
  }

  public static HelperShowPrivacy_Factory create(a_2 contextProvider,
      a_2 logServiceProvider,
      a_2 purchaseManagerProvider,
      a_2 coroutineScopeProvider,
      a_2 defaultDispatcherProvider,
      a_2 mainDispatcherProvider,
      a_2 userFlowSaverProvider,
      a_2 globalConstMediatorProvider) {
    return new HelperShowPrivacy_Factory(contextProvider, logServiceProvider, purchaseManagerProvider, coroutineScopeProvider, defaultDispatcherProvider, mainDispatcherProvider, userFlowSaverProvider, globalConstMediatorProvider);
  }

  /**
   * defaultDispatcher and mainDispatcher share the type y_2, so swapping them here or at the
   * constructor still compiles but hands each role the other's dispatcher. Keep this order:
   * context, log service, purchase manager, scope, default, main, user flow saver, mediator.
   */
  public static HelperShowPrivacy newInstance(Context context, LogService logService,
      PurchaseManager purchaseManager, c0_2 coroutineScope,
      y_2 defaultDispatcher, y_2 mainDispatcher,
      UserFlowSaver userFlowSaver, GlobalConstMediator globalConstMediator) {
    return new HelperShowPrivacy(context, logService, purchaseManager, coroutineScope, defaultDispatcher, mainDispatcher, userFlowSaver, globalConstMediator);
  }
}
