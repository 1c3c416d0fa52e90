/*
 * Builds BillingServiceIran objects from nine a_2 fields that are fixed at construction, each
 * typed to one constructor argument. create wraps the constructor. get() pulls one value from
 * every field and hands them to newInstance. newInstance is the single place that calls the
 * BillingServiceIran constructor, so callers that already hold the values can skip the fields
 * entirely. No field changes after construction, so one factory can serve any number of get()
 * calls.
 */
package com.lordavex.fast.simplevpnpro.services;

import android.content.Context;

import androidx.lifecycle.x_2;

import com.lordavex.fast.simplevpnpro.repositories.SettingRepository;
import com.lordavex.fast.simplevpnpro.services.ads.AdsService;

import kk.a_2;

import kotlinx.coroutines.z_2;

import yi.c_2;

public final class BillingServiceIran_Factory implements c_2<BillingServiceIran> {
  private final a_2<Context> contextProvider;

  private final a_2<SettingRepository> settingRepositoryProvider;

  private final a_2<SubscriptionWebservice> webserviceProvider;

  private final a_2<AdsService> adsServiceProvider;

  private final a_2<LimitDialogService> limitDialogServiceProvider;

  /**
   * The io, network and main fields all share the type a_2<z_2>, so only their position in the
   * constructor and in the argument lists below ties each one to its role. Swapping two of them
   * still compiles.
   */
  private final a_2<z_2> ioDispatcherProvider;

  private final a_2<z_2> networkDispatcherProvider;

  private final a_2<z_2> mainDispatcherProvider;

  private final a_2<x_2> coroutineScopeProvider;

  public BillingServiceIran_Factory(a_2<Context> contextProvider,
      a_2<SettingRepository> settingRepositoryProvider,
      a_2<SubscriptionWebservice> webserviceProvider, a_2<AdsService> adsServiceProvider,
      a_2<LimitDialogService> limitDialogServiceProvider, a_2<z_2> ioDispatcherProvider,
      a_2<z_2> networkDispatcherProvider, a_2<z_2> mainDispatcherProvider,
      a_2<x_2> coroutineScopeProvider) {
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
   * Calls get() on every field in declaration order, an order fixed by Java's left-to-right
   * argument evaluation, then builds a new BillingServiceIran through newInstance on each call.
   * The constructor stores fields without checking them, so a null field surfaces here as a
   * NullPointerException. If any get() throws, no object is built.
   */
  @Override
  public BillingServiceIran get() {
    return newInstance(contextProvider.get(), settingRepositoryProvider.get(), webserviceProvider.get(), adsServiceProvider.get(), limitDialogServiceProvider.get(), ioDispatcherProvider.get(), networkDispatcherProvider.get(), mainDispatcherProvider.get(), coroutineScopeProvider.get());
  }

  public static BillingServiceIran_Factory create(a_2<Context> contextProvider,
      a_2<SettingRepository> settingRepositoryProvider,
      a_2<SubscriptionWebservice> webserviceProvider, a_2<AdsService> adsServiceProvider,
      a_2<LimitDialogService> limitDialogServiceProvider, a_2<z_2> ioDispatcherProvider,
      a_2<z_2> networkDispatcherProvider, a_2<z_2> mainDispatcherProvider,
      a_2<x_2> coroutineScopeProvider) {
    return new BillingServiceIran_Factory(contextProvider, settingRepositoryProvider, webserviceProvider, adsServiceProvider, limitDialogServiceProvider, ioDispatcherProvider, networkDispatcherProvider, mainDispatcherProvider, coroutineScopeProvider);
  }

  public static BillingServiceIran newInstance(Context context,
      SettingRepository settingRepository, SubscriptionWebservice webservice,
      AdsService adsService, LimitDialogService limitDialogService, z_2 ioDispatcher,
      z_2 networkDispatcher, z_2 mainDispatcher, x_2 coroutineScope) {
    return new BillingServiceIran(context, settingRepository, webservice, adsService, limitDialogService, ioDispatcher, networkDispatcher, mainDispatcher, coroutineScope);
  }
}
