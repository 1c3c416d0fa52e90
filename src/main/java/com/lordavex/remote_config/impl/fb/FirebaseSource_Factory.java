/*
 * Builds a FirebaseSource from a FirebaseConfigRepository and a CoroutineDispatcher used as its IO
 * dispatcher. get() draws one value from each provider per call and passes them to newInstance.
 * newInstance is a plain constructor call with no null check. create() only stores the providers,
 * so nothing is resolved until get() runs.
 */
package com.lordavex.remote_config.impl.fb;

import dagger.internal.Factory;

import javax.inject.Provider;
import com.lordavex.remote_config.api.FirebaseConfigRepository;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds a new FirebaseSource on every get(); the graph scopes it where one instance is wanted.
 */
public final class FirebaseSource_Factory implements Factory<FirebaseSource> {
  private final Provider<FirebaseConfigRepository> fbRepoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public FirebaseSource_Factory(Provider<FirebaseConfigRepository> fbRepoProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.fbRepoProvider = fbRepoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public FirebaseSource get() {
    return newInstance(fbRepoProvider.get(), ioDispatcherProvider.get());
  }

  public static FirebaseSource_Factory create(Provider<FirebaseConfigRepository> fbRepoProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new FirebaseSource_Factory(fbRepoProvider, ioDispatcherProvider);
  }

  /**
   * Can be called directly with values already in hand, bypassing both providers.
   */
  public static FirebaseSource newInstance(FirebaseConfigRepository fbRepo, CoroutineDispatcher ioDispatcher) {
    return new FirebaseSource(fbRepo, ioDispatcher);
  }
}
