package com.lordavex.fast.simplevpnpro.di;

import com.lordavex.common.AppExecutors;
import com.lordavex.fast.simplevpnpro.services.Webservice;
import com.lordavex.logger.api.LogService;
import com.lordavex.retrofit_fabric.RetrofitFabric;

import hh.a_2;

import qk.y_2;

import uf.c;

import yf.b;

/**
 * Builds the Webservice from four providers. Nothing is cached, so every get() resolves all four
 * again and calls the module anew.
 */
public final class NetworkModule_ProvideWebserviceRetrierFactory implements c {
  private final NetworkModule module;

  private final a_2 retrofitFabricProvider;

  private final a_2 appExecutorsProvider;

  private final a_2 logServiceProvider;

  private final a_2 mainDispatcherProvider;

  public NetworkModule_ProvideWebserviceRetrierFactory(NetworkModule module,
      a_2 retrofitFabricProvider,
      a_2 appExecutorsProvider, a_2 logServiceProvider,
      a_2 mainDispatcherProvider) {
    this.module = module;
    this.retrofitFabricProvider = retrofitFabricProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.logServiceProvider = logServiceProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public Webservice get() {
    // Java evaluates arguments left to right, so the providers are called in this order. Each cast
    // throws a ClassCastException if its provider yields another type.
    return provideWebserviceRetrier(module, (RetrofitFabric) retrofitFabricProvider.get(), (AppExecutors) appExecutorsProvider.get(), (LogService) logServiceProvider.get(), (y_2) mainDispatcherProvider.get());
  }

  public static NetworkModule_ProvideWebserviceRetrierFactory create(NetworkModule module,
      a_2 retrofitFabricProvider,
      a_2 appExecutorsProvider, a_2 logServiceProvider,
      a_2 mainDispatcherProvider) {
    return new NetworkModule_ProvideWebserviceRetrierFactory(module, retrofitFabricProvider, appExecutorsProvider, logServiceProvider, mainDispatcherProvider);
  }

  public static Webservice provideWebserviceRetrier(NetworkModule instance,
      RetrofitFabric retrofitFabric, AppExecutors appExecutors, LogService logService,
      y_2 mainDispatcher) {
    Webservice webservice = instance.provideWebserviceRetrier(retrofitFabric, appExecutors, logService, mainDispatcher);
    b.h(webservice);
    return webservice;
  }
}
