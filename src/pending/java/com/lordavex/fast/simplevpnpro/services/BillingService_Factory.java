/*
 * Builds BillingService objects from nine a_2 fields stored by the constructor, one for each
 * BillingService constructor argument. Unlike the Iran and Russia factories, the web service field
 * here is typed Webservice rather than SubscriptionWebservice, and no Authenticator is taken.
 * get() resolves every field and passes the values to newInstance, which alone calls the
 * BillingService constructor, so callers that already have the values can call newInstance
 * directly.
 */
package com.lordavex.fast.simplevpnpro.services;

import android.content.Context;

import androidx.lifecycle.x_2;

import com.lordavex.fast.simplevpnpro.repositories.SettingRepository;
import com.lordavex.fast.simplevpnpro.services.ads.AdsService;

import kk.a_2;

import kotlinx.coroutines.z_2;

import yi.c_2;

public final class BillingService_Factory implements c_2<BillingService> {
  private final a_2<Context> contextProvider;

  private final a_2<SettingRepository> settingRepositoryProvider;

  private final a_2<Webservice> webserviceProvider;

  private final a_2<AdsService> adsServiceProvider;

  private final a_2<LimitDialogService> limitDialogServiceProvider;

  private final a_2<z_2> ioDispatcherProvider;

  private final a_2<z_2> networkDispatcherProvider;

  /**
   * ioDispatcherProvider, networkDispatcherProvider and this field share the type a_2<z_2>. Only
   * position keeps them apart, so a swap in any argument list compiles silently.
   */
  private final a_2<z_2> mainDispatcherProvider;

  private final a_2<x_2> coroutineScopeProvider;

  public BillingService_Factory(a_2<Context> contextProvider,
      a_2<SettingRepository> settingRepositoryProvider, a_2<Webservice> webserviceProvider,
      a_2<AdsService> adsServiceProvider, a_2<LimitDialogService> limitDialogServiceProvider,
      a_2<z_2> ioDispatcherProvider, a_2<z_2> networkDispatcherProvider,
      a_2<z_2> mainDispatcherProvider, a_2<x_2> coroutineScopeProvider) {
    this.contextProvider = contextProvider;
    this.settingRepositoryProvider = settingRepositoryProvider;
    this.webserviceProvider = webserviceProvider;
    this.adsServiceProvider = adsServiceProvider;
    this.limitDialogServiceProvider = limitDialogServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.networkDispatcherProvider = networkDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  /**
   * Resolves all nine fields once per call, in declaration order, and returns a new
   * BillingService. The factory itself keeps no built instance between calls. A field left null at
   * construction throws a NullPointerException here.
   */
  @Override
  public BillingService get() {
    return newInstance(contextProvider.get(), settingRepositoryProvider.get(), webserviceProvider.get(), adsServiceProvider.get(), limitDialogServiceProvider.get(), ioDispatcherProvider.get(), networkDispatcherProvider.get(), mainDispatcherProvider.get(), coroutineScopeProvider.get());
  }

  /**
   * Static wrapper over the constructor; it stores the nine fields as given, without checking
   * them.
   */
  public static BillingService_Factory create(a_2<Context> contextProvider,
      a_2<SettingRepository> settingRepositoryProvider, a_2<Webservice> webserviceProvider,
      a_2<AdsService> adsServiceProvider, a_2<LimitDialogService> limitDialogServiceProvider,
      a_2<z_2> ioDispatcherProvider, a_2<z_2> networkDispatcherProvider,
      a_2<z_2> mainDispatcherProvider, a_2<x_2> coroutineScopeProvider) {
    return new BillingService_Factory(contextProvider, settingRepositoryProvider, webserviceProvider, adsServiceProvider, limitDialogServiceProvider, ioDispatcherProvider, networkDispatcherProvider, mainDispatcherProvider, coroutineScopeProvider);
  }

  public static BillingService newInstance(Context context,
      SettingRepository settingRepository, Webservice webservice, AdsService adsService,
      LimitDialogService limitDialogService, z_2 ioDispatcher, z_2 networkDispatcher,
      z_2 mainDispatcher, x_2 coroutineScope) {
    return new BillingService(context, settingRepository, webservice, adsService, limitDialogService, ioDispatcher, networkDispatcher, mainDispatcher, coroutineScope);
  }
}
