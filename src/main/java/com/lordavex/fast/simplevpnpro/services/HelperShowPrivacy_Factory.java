/*
 * Produces a HelperShowPrivacy from eight providers: an Android Context, a log service, a purchase
 * manager, a coroutine scope, two coroutine dispatchers, a UserFlowSaver and a
 * GlobalConstMediator. get() pulls one value from every provider, casts it and forwards all eight
 * to newInstance, which calls the constructor. UserFlowSaver has no import, so it resolves from
 * this same package.
 */
package com.lordavex.fast.simplevpnpro.services;

import android.content.Context;

import com.lordavex.common.app_sp_int.GlobalConstMediator;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager;
import com.lordavex.logger.api.LogService;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

public final class HelperShowPrivacy_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider logServiceProvider;

  private final Provider purchaseManagerProvider;

  private final Provider coroutineScopeProvider;

  /**
   * Supplies the default dispatcher. It has the same type as mainDispatcherProvider, so only the
   * choice of field keeps the two roles apart.
   */
  private final Provider defaultDispatcherProvider;

  private final Provider mainDispatcherProvider;

  private final Provider userFlowSaverProvider;

  private final Provider globalConstMediatorProvider;

  /**
   * The constructor only stores providers, and the Context is not read until get() runs.
   */
  public HelperShowPrivacy_Factory(Provider contextProvider,
      Provider logServiceProvider,
      Provider purchaseManagerProvider,
      Provider coroutineScopeProvider,
      Provider defaultDispatcherProvider,
      Provider mainDispatcherProvider,
      Provider userFlowSaverProvider,
      Provider globalConstMediatorProvider) {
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
    // Arguments five and six are the default dispatcher and then the main dispatcher. Both values
    // are cast to CoroutineDispatcher, so a ClassCastException can never reveal a mix-up between
    // them.
    return newInstance((Context) contextProvider.get(), (LogService) logServiceProvider.get(), (PurchaseManager) purchaseManagerProvider.get(), (CoroutineScope) coroutineScopeProvider.get(), (CoroutineDispatcher) defaultDispatcherProvider.get(), (CoroutineDispatcher) mainDispatcherProvider.get(), (UserFlowSaver) userFlowSaverProvider.get(), (GlobalConstMediator) globalConstMediatorProvider.get());
  }

  /**
   * Takes the providers in the constructor's order and just wraps them in a new factory.
   */
  public static HelperShowPrivacy_Factory create(Provider contextProvider,
      Provider logServiceProvider,
      Provider purchaseManagerProvider,
      Provider coroutineScopeProvider,
      Provider defaultDispatcherProvider,
      Provider mainDispatcherProvider,
      Provider userFlowSaverProvider,
      Provider globalConstMediatorProvider) {
    return new HelperShowPrivacy_Factory(contextProvider, logServiceProvider, purchaseManagerProvider, coroutineScopeProvider, defaultDispatcherProvider, mainDispatcherProvider, userFlowSaverProvider, globalConstMediatorProvider);
  }

  /**
   * defaultDispatcher and mainDispatcher share the type CoroutineDispatcher, so swapping them here or at the
   * constructor still compiles but hands each role the other's dispatcher. Keep this order:
   * context, log service, purchase manager, scope, default, main, user flow saver, mediator.
   */
  public static HelperShowPrivacy newInstance(Context context, LogService logService,
      PurchaseManager purchaseManager, CoroutineScope coroutineScope,
      CoroutineDispatcher defaultDispatcher, CoroutineDispatcher mainDispatcher,
      UserFlowSaver userFlowSaver, GlobalConstMediator globalConstMediator) {
    return new HelperShowPrivacy(context, logService, purchaseManager, coroutineScope, defaultDispatcher, mainDispatcher, userFlowSaver, globalConstMediator);
  }
}
