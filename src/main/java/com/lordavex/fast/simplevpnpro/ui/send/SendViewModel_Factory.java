/*
 * Builds SendViewModel objects: get() pulls a Webservice from the stored provider and passes it to
 * newInstance, which calls the constructor, so the provider is asked once per get() call.
 */
package com.lordavex.fast.simplevpnpro.ui.send;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.lordavex.fast.simplevpnpro.services.Webservice;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SendViewModel_Factory implements Factory {
  private final Provider webserviceProvider;

  public SendViewModel_Factory(Provider webserviceProvider) {
    this.webserviceProvider = webserviceProvider;
  }

  @Override
  public SendViewModel get() {
    return newInstance((Webservice) webserviceProvider.get());
  }

  public static SendViewModel_Factory create(Provider webserviceProvider) {
    return new SendViewModel_Factory(webserviceProvider);
  }

  // Can be called without a factory or provider when a Webservice is already at hand.
  public static SendViewModel newInstance(Webservice webservice) {
    return new SendViewModel(webservice);
  }
}
