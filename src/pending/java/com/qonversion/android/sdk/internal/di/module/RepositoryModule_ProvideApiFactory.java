package com.qonversion.android.sdk.internal.di.module;

import com.qonversion.android.sdk.internal.api.Api;

import unnamed.InstanceFactory;
import unnamed.InstanceProvider;
import unnamed.NullChecks;
import unnamed.RetrofitClient;

/**
 * A creation functor for {@link Api}.
 */
public final class RepositoryModule_ProvideApiFactory implements InstanceFactory {
  private final RepositoryModule module;

  private final InstanceProvider retrofitProvider;

  public RepositoryModule_ProvideApiFactory(RepositoryModule module,
      InstanceProvider retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Creates a factory for Api.
   *
   * @param module The RepositoryModule to use when generating the creation instructions.
   * @param retrofitProvider A mandatory dependence to use when generating the creation
   *     instructions.
   */
  public static RepositoryModule_ProvideApiFactory create(RepositoryModule module,
      InstanceProvider retrofitProvider) {
    return new RepositoryModule_ProvideApiFactory(module, retrofitProvider);
  }

  /**
   * Provides a {@link Api} instance based on input arguments.
   *
   * @param module A non-null RepositoryModule.
   * @param retrofit A non-null RetrofitClient.
   */
  public static Api provideApi(RepositoryModule module, RetrofitClient retrofit) {
    // The module method must not give back null. This check turns a null into an immediate failure
    // here, instead of a later one wherever the Api is used.
    Api api = module.provideApi(retrofit);
    NullChecks.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }

  @Override
  public Api get() {
    // Each call fetches the Retrofit client from the provider and asks the module again. This
    // class keeps no instance of its own.
    return provideApi(module, (RetrofitClient) retrofitProvider.get());
  }
}
