/*
 * Builds RetrofitLogEventSource objects from a RetrofitFabric provider. get() asks that provider
 * for a value on every call and passes it to newInstance. Callers that already hold a
 * RetrofitFabric can call newInstance directly.
 */
package com.lordavex.fast.simplevpnpro.core.logger.model.remotesource.retrofit;

import di.InstanceProvider;

import com.lordavex.fast.simplevpnpro.services.RetrofitFabric;

public final class RetrofitLogEventSource_Factory implements InstanceProvider {
  private final InstanceProvider fabricProvider;

  public RetrofitLogEventSource_Factory(InstanceProvider fabricProvider) {
    this.fabricProvider = fabricProvider;
  }

  @Override
  public RetrofitLogEventSource get() {
    // The cast is checked at call time, so a provider bound to another type throws
    // ClassCastException here.
    return newInstance((RetrofitFabric) fabricProvider.get());
  }

  public static RetrofitLogEventSource_Factory create(InstanceProvider fabricProvider) {
    return new RetrofitLogEventSource_Factory(fabricProvider);
  }

  public static RetrofitLogEventSource newInstance(RetrofitFabric fabric) {
    return new RetrofitLogEventSource(fabric);
  }
}
