package com.lordavex.fast.simplevpnpro.ui.send;

import M8.a_2;

import com.lordavex.fast.simplevpnpro.services.Webservice;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SendViewModel_Factory implements a_2 {
  private final a_2 webserviceProvider;

  public SendViewModel_Factory(a_2 webserviceProvider) {
    this.webserviceProvider = webserviceProvider;
  }

  @Override
  public SendViewModel get() {
    return newInstance((Webservice) webserviceProvider.get());
  }

  public static SendViewModel_Factory create(a_2 webserviceProvider) {
    return new SendViewModel_Factory(webserviceProvider);
  }

  // Lets callers with a Webservice skip the provider.
  public static SendViewModel newInstance(Webservice webservice) {
    return new SendViewModel(webservice);
  }
}
