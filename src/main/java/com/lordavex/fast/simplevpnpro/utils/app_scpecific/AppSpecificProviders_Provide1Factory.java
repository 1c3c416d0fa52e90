package com.lordavex.fast.simplevpnpro.utils.app_scpecific;

import com.lordavex.common.app_sp_int.GlobalConstMediator;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AppSpecificProviders_Provide1Factory implements Factory<GlobalConstMediator> {
  private final AppSpecificProviders module;

  public AppSpecificProviders_Provide1Factory(AppSpecificProviders module) {
    this.module = module;
  }

  @Override
  public GlobalConstMediator get() {
    return provide1(module);
  }

  public static AppSpecificProviders_Provide1Factory create(AppSpecificProviders module) {
    return new AppSpecificProviders_Provide1Factory(module);
  }

  public static GlobalConstMediator provide1(AppSpecificProviders instance) {
    // The module method runs again on every get(). Whether callers share one mediator depends only
    // on provide1.
    GlobalConstMediator mediator = instance.provide1();
    Preconditions.checkNotNullFromProvides(mediator);
    return mediator;
  }
}
