/*
 * Supplies MessagesWebservice to the graph by delegating to
 * SupportModule.provideWebserviceRetrier. get() resolves the Retrofit factory and the log service
 * from their providers. The static provideWebserviceRetrier then calls the module method and
 * rejects a null result.
 */
package com.lordavex.fast.simplevpnpro.services.support;

import com.lordavex.logger.api.LogService;
import com.lordavex.retrofit_fabric.RetrofitFabric;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SupportModule_ProvideWebserviceRetrierFactory implements Factory<MessagesWebservice> {
  private final SupportModule module;

  private final Provider<RetrofitFabric> retrofitFabricProvider;

  private final Provider<LogService> logServiceProvider;

  /**
   * The module instance is kept, so every get() calls the same module object.
   */
  public SupportModule_ProvideWebserviceRetrierFactory(SupportModule module,
      Provider<RetrofitFabric> retrofitFabricProvider, Provider<LogService> logServiceProvider) {
    this.module = module;
    this.retrofitFabricProvider = retrofitFabricProvider;
    this.logServiceProvider = logServiceProvider;
  }

  /**
   * Unscoped: every get() builds a new retrier.
   */
  @Override
  public MessagesWebservice get() {
    return provideWebserviceRetrier(module, retrofitFabricProvider.get(), logServiceProvider.get());
  }

  public static SupportModule_ProvideWebserviceRetrierFactory create(SupportModule module,
      Provider<RetrofitFabric> retrofitFabricProvider, Provider<LogService> logServiceProvider) {
    return new SupportModule_ProvideWebserviceRetrierFactory(module, retrofitFabricProvider, logServiceProvider);
  }

  public static MessagesWebservice provideWebserviceRetrier(SupportModule instance,
      RetrofitFabric retrofitFabric, LogService logService) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so callers never receive a null webservice.
    return Preconditions.checkNotNullFromProvides(instance.provideWebserviceRetrier(retrofitFabric, logService));
  }
}
