/*
 * Supplies the Webservice built by the module's provideWebserviceRetrier. get draws a
 * RetrofitFabric, AppExecutors, LogService and CoroutineDispatcher from four providers and passes
 * them to the module, which combines them. Each get call fetches all four values again and asks
 * the module for a fresh result. The static method takes the four values directly and does the
 * null check, so it also works without a factory instance.
 */
package com.lordavex.fast.simplevpnpro.di;

import com.lordavex.common.AppExecutors;
import com.lordavex.fast.simplevpnpro.services.Webservice;
import com.lordavex.logger.api.LogService;
import com.lordavex.retrofit_fabric.RetrofitFabric;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class NetworkModule_ProvideWebserviceRetrierFactory implements Factory {
  private final NetworkModule module;

  private final Provider retrofitFabricProvider;

  private final Provider appExecutorsProvider;

  private final Provider logServiceProvider;

  private final Provider mainDispatcherProvider;

  /**
   * The four providers must be passed in this order. get casts each one to a fixed type by
   * position, and swapping two would end in ClassCastException.
   */
  public NetworkModule_ProvideWebserviceRetrierFactory(NetworkModule module,
      Provider retrofitFabricProvider,
      Provider appExecutorsProvider, Provider logServiceProvider,
      Provider mainDispatcherProvider) {
    this.module = module;
    this.retrofitFabricProvider = retrofitFabricProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.logServiceProvider = logServiceProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public Webservice get() {
    // The providers are queried left to right, retrofitFabric then appExecutors, logService and
    // mainDispatcher. Each value is cast to the parameter type the module method expects.
    return provideWebserviceRetrier(module, (RetrofitFabric) retrofitFabricProvider.get(), (AppExecutors) appExecutorsProvider.get(), (LogService) logServiceProvider.get(), (CoroutineDispatcher) mainDispatcherProvider.get());
  }

  public static NetworkModule_ProvideWebserviceRetrierFactory create(NetworkModule module,
      Provider retrofitFabricProvider,
      Provider appExecutorsProvider, Provider logServiceProvider,
      Provider mainDispatcherProvider) {
    return new NetworkModule_ProvideWebserviceRetrierFactory(module, retrofitFabricProvider, appExecutorsProvider, logServiceProvider, mainDispatcherProvider);
  }

  public static Webservice provideWebserviceRetrier(NetworkModule instance,
      RetrofitFabric retrofitFabric, AppExecutors appExecutors, LogService logService,
      CoroutineDispatcher mainDispatcher) {
    Webservice webservice = instance.provideWebserviceRetrier(retrofitFabric, appExecutors, logService, mainDispatcher);
    // A null Webservice from the module becomes a NullPointerException here.
    Preconditions.checkNotNullFromProvides(webservice);
    return webservice;
  }
}
