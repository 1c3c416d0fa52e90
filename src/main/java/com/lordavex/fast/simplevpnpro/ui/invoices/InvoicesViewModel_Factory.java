/*
 * Builds InvoicesViewModel objects from an authenticator, a subscription web service and a
 * dispatcher for IO work. The constructor and create only store the three providers. get then
 * draws one value from each and passes them to newInstance, which is the only place the view
 * model's constructor is called here.
 */
package com.lordavex.fast.simplevpnpro.ui.invoices;

import com.lordavex.fast.simplevpnpro.services.authenticator.Authenticator;
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.SubscriptionWebservice;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class InvoicesViewModel_Factory implements Factory<InvoicesViewModel> {
  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<SubscriptionWebservice> webserviceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public InvoicesViewModel_Factory(Provider<Authenticator> authenticatorProvider,
      Provider<SubscriptionWebservice> webserviceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.authenticatorProvider = authenticatorProvider;
    this.webserviceProvider = webserviceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public InvoicesViewModel get() {
    // Each get builds a new view model, and the argument order must match the InvoicesViewModel
    // constructor's parameter order.
    return newInstance(authenticatorProvider.get(), webserviceProvider.get(), ioDispatcherProvider.get());
  }

  public static InvoicesViewModel_Factory create(
      Provider<Authenticator> authenticatorProvider,
      Provider<SubscriptionWebservice> webserviceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new InvoicesViewModel_Factory(authenticatorProvider, webserviceProvider, ioDispatcherProvider);
  }

  public static InvoicesViewModel newInstance(Authenticator authenticator,
      SubscriptionWebservice webservice, CoroutineDispatcher ioDispatcher) {
    // Lets code that already holds the three values build the view model without going through
    // providers.
    return new InvoicesViewModel(authenticator, webservice, ioDispatcher);
  }
}
