/*
 * Builds BillingServiceRussia objects from ten a_2 fields set once in the constructor, one per
 * argument of the BillingServiceRussia constructor. It has the same shape as the other billing
 * factories but adds an Authenticator, which sits sixth in every parameter list here, between the
 * LimitDialogService and the io dispatcher. get() reads all fields and passes the values to
 * newInstance, the only place that calls the BillingServiceRussia constructor. create is a static
 * wrapper around this class's constructor.
 */
package com.lordavex.fast.simplevpnpro.services;

import android.content.Context;

import androidx.lifecycle.x_2;

import com.lordavex.fast.simplevpnpro.repositories.SettingRepository;
import com.lordavex.fast.simplevpnpro.services.ads.AdsService;

import kk.a_2;

import kotlinx.coroutines.z_2;

import yi.c_2;

public final class BillingServiceRussia_Factory implements c_2<BillingServiceRussia> {
  private final a_2<Context> contextProvider;

  private final a_2<SettingRepository> settingRepositoryProvider;

  private final a_2<SubscriptionWebservice> webserviceProvider;

  private final a_2<AdsService> adsServiceProvider;

  private final a_2<LimitDialogService> limitDialogServiceProvider;

  /**
   * Moving this field in the order must be mirrored in the constructor, create, get and
   * newInstance, since all four pass arguments by position.
   */
  private final a_2<Authenticator> authenticatorProvider;

  private final a_2<z_2> ioDispatcherProvider;

  private final a_2<z_2> networkDispatcherProvider;

  private final a_2<z_2> mainDispatcherProvider;

  private final a_2<x_2> coroutineScopeProvider;

  public BillingServiceRussia_Factory(a_2<Context> contextProvider,
      a_2<SettingRepository> settingRepositoryProvider,
      a_2<SubscriptionWebservice> webserviceProvider, a_2<AdsService> adsServiceProvider,
      a_2<LimitDialogService> limitDialogServiceProvider,
      a_2<Authenticator> authenticatorProvider, a_2<z_2> ioDispatcherProvider,
      a_2<z_2> networkDispatcherProvider, a_2<z_2> mainDispatcherProvider,
      a_2<x_2> coroutineScopeProvider) {
    this.contextProvider = contextProvider;
    this.settingRepositoryProvider = settingRepositoryProvider;
    this.webserviceProvider = webserviceProvider;
    this.adsServiceProvider = adsServiceProvider;
    this.limitDialogServiceProvider = limitDialogServiceProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.networkDispatcherProvider = networkDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  /**
   * Each call queries every field once, left to right, and returns a new BillingServiceRussia from
   * newInstance. A null field fails here with a NullPointerException rather than when the factory
   * is constructed.
   */
  @Override
  public BillingServiceRussia get() {
    return newInstance(contextProvider.get(), settingRepositoryProvider.get(), webserviceProvider.get(), adsServiceProvider.get(), limitDialogServiceProvider.get(), authenticatorProvider.get(), ioDispatcherProvider.get(), networkDispatcherProvider.get(), mainDispatcherProvider.get(), coroutineScopeProvider.get());
  }

  /**
   * Static entry point that only forwards its ten arguments to the constructor, without checking
   * them.
   */
  public static BillingServiceRussia_Factory create(a_2<Context> contextProvider,
      a_2<SettingRepository> settingRepositoryProvider,
      a_2<SubscriptionWebservice> webserviceProvider, a_2<AdsService> adsServiceProvider,
      a_2<LimitDialogService> limitDialogServiceProvider,
      a_2<Authenticator> authenticatorProvider, a_2<z_2> ioDispatcherProvider,
      a_2<z_2> networkDispatcherProvider, a_2<z_2> mainDispatcherProvider,
      a_2<x_2> coroutineScopeProvider) {
    return new BillingServiceRussia_Factory(contextProvider, settingRepositoryProvider, webserviceProvider, adsServiceProvider, limitDialogServiceProvider, authenticatorProvider, ioDispatcherProvider, networkDispatcherProvider, mainDispatcherProvider, coroutineScopeProvider);
  }

  /**
   * The three z_2 parameters share one type, so passing io, network and main in a different order
   * compiles but hands each role the wrong value.
   */
  public static BillingServiceRussia newInstance(Context context,
      SettingRepository settingRepository, SubscriptionWebservice webservice,
      AdsService adsService, LimitDialogService limitDialogService,
      Authenticator authenticator, z_2 ioDispatcher, z_2 networkDispatcher,
      z_2 mainDispatcher, x_2 coroutineScope) {
    return new BillingServiceRussia(context, settingRepository, webservice, adsService, limitDialogService, authenticator, ioDispatcher, networkDispatcher, mainDispatcher, coroutineScope);
  }
}
