/*
 * Builds RetrofitLogEventSource objects for dependency injection. get() asks the stored provider
 * for a RetrofitFabric and passes it to newInstance, which calls the constructor, so each get()
 * produces a new source.
 */
package com.lordavex.logger.impl.model.remotesource.retrofit;

import com.lordavex.retrofit_fabric.RetrofitFabric;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitLogEventSource_Factory implements Factory {
  private final Provider fabricProvider;

  public RetrofitLogEventSource_Factory(Provider fabricProvider) {
    this.fabricProvider = fabricProvider;
  }

  @Override
  public RetrofitLogEventSource get() {
    // The provider is untyped, so this cast is where a provider bound to the wrong type would
    // fail, with a ClassCastException.
    return newInstance((RetrofitFabric) fabricProvider.get());
  }

  public static RetrofitLogEventSource_Factory create(Provider fabricProvider) {
    return new RetrofitLogEventSource_Factory(fabricProvider);
  }

  public static RetrofitLogEventSource newInstance(RetrofitFabric fabric) {
    return new RetrofitLogEventSource(fabric);
  }
}
