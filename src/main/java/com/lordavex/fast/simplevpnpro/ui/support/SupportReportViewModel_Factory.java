/*
 * Dagger factory that produces SupportReportViewModel from a single Webservice provider. create or
 * the constructor stores the provider, and get resolves it on each call and passes the result to
 * newInstance, which holds the only constructor call.
 */
package com.lordavex.fast.simplevpnpro.ui.support;

import com.lordavex.fast.simplevpnpro.services.Webservice;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SupportReportViewModel_Factory implements Factory<SupportReportViewModel> {
  private final Provider<Webservice> webserviceProvider;

  public SupportReportViewModel_Factory(Provider<Webservice> webserviceProvider) {
    this.webserviceProvider = webserviceProvider;
  }

  @Override
  public SupportReportViewModel get() {
    return newInstance(webserviceProvider.get());
  }

  public static SupportReportViewModel_Factory create(Provider<Webservice> webserviceProvider) {
    return new SupportReportViewModel_Factory(webserviceProvider);
  }

  public static SupportReportViewModel newInstance(Webservice webservice) {
    return new SupportReportViewModel(webservice);
  }
}
