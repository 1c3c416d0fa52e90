/*
 * A Dagger Factory that supplies the GlobalConstMediator from an AppSpecificProviders module.
 * get() forwards to the static provideGlobalConstMediator, which asks the module and checks its
 * result. create() and the constructor only store the module.
 */
package com.lordavex.fast.simplevpnpro.utils.app_scpecific;

import com.lordavex.common.app_sp_int.GlobalConstMediator;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AppSpecificProviders_ProvideGlobalConstMediatorFactory implements Factory<GlobalConstMediator> {
  private final AppSpecificProviders module;

  public AppSpecificProviders_ProvideGlobalConstMediatorFactory(AppSpecificProviders module) {
    this.module = module;
  }

  @Override
  public GlobalConstMediator get() {
    return provideGlobalConstMediator(module);
  }

  public static AppSpecificProviders_ProvideGlobalConstMediatorFactory create(AppSpecificProviders module) {
    return new AppSpecificProviders_ProvideGlobalConstMediatorFactory(module);
  }

  public static GlobalConstMediator provideGlobalConstMediator(AppSpecificProviders instance) {
    // The module method runs again on every get(). Whether callers share one mediator depends only
    // on provideGlobalConstMediator.
    GlobalConstMediator mediator = instance.provideGlobalConstMediator();
    // Throws a NullPointerException when the module returns null, so a caller of get() never
    // receives a null mediator.
    Preconditions.checkNotNullFromProvides(mediator);
    return mediator;
  }
}
