/*
 * Constructs BrowserSelectorModel objects from a Webservice and an IO coroutine dispatcher. get()
 * reads both stored providers and passes the results to newInstance, which calls the model's
 * constructor. create wraps the two providers in a new factory.
 */
package com.lordavex.fast.simplevpnpro.ui.browser;

import com.lordavex.fast.simplevpnpro.services.Webservice;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BrowserSelectorModel_Factory implements Factory<BrowserSelectorModel> {
  private final Provider<Webservice> webserviceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public BrowserSelectorModel_Factory(Provider<Webservice> webserviceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.webserviceProvider = webserviceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public BrowserSelectorModel get() {
    // Each get() returns a fresh model because newInstance always calls new. Only the Webservice
    // and dispatcher may be shared, depending on their bindings.
    return newInstance(webserviceProvider.get(), ioDispatcherProvider.get());
  }

  public static BrowserSelectorModel_Factory create(Provider<Webservice> webserviceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new BrowserSelectorModel_Factory(webserviceProvider, ioDispatcherProvider);
  }

  public static BrowserSelectorModel newInstance(Webservice webservice,
      CoroutineDispatcher ioDispatcher) {
    return new BrowserSelectorModel(webservice, ioDispatcher);
  }
}
