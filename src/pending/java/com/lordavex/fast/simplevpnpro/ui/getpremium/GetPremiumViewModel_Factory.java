/*
 * Builds GetPremiumViewModel objects from ten providers kept in fields. create wraps the providers
 * in a factory, and get pulls one value from each provider on every call and passes them to
 * newInstance. newInstance calls the view model's constructor directly, so callers that already
 * hold the values can skip the providers. Nothing is cached here: each get() call returns a new
 * view model.
 */
package com.lordavex.fast.simplevpnpro.ui.getpremium;

import android.content.Context;

import androidx.lifecycle.x_2;

import com.lordavex.fast.simplevpnpro.repositories.ConfigRepository;
import com.lordavex.fast.simplevpnpro.services.Authenticator;
import com.lordavex.fast.simplevpnpro.services.BillingServiceInterface;
import com.lordavex.fast.simplevpnpro.services.LogService;
import com.lordavex.fast.simplevpnpro.services.SubscriptionWebservice;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetPremiumViewModel_Factory implements Factory<GetPremiumViewModel> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<BillingServiceInterface> billingServiceProvider;

  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<SubscriptionWebservice> webserviceProvider;

  private final Provider<x_2> coroutineScopeProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LogService> logServiceProvider;

  /**
   * The three dispatcher providers share the type CoroutineDispatcher, so only their position in
   * the constructor, create and newInstance keeps io, main and network apart. Swapping two of
   * these arguments still compiles but hands the view model the wrong dispatcher.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<CoroutineDispatcher> networkDispatcherProvider;

  /**
   * The constructor only stores the providers; no value is requested from them until get() runs.
   */
  public GetPremiumViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<BillingServiceInterface> billingServiceProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<SubscriptionWebservice> webserviceProvider,
      Provider<x_2> coroutineScopeProvider, Provider<Context> contextProvider,
      Provider<LogService> logServiceProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> networkDispatcherProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.billingServiceProvider = billingServiceProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.webserviceProvider = webserviceProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.contextProvider = contextProvider;
    this.logServiceProvider = logServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.networkDispatcherProvider = networkDispatcherProvider;
  }

  @Override
  public GetPremiumViewModel get() {
    // The providers are read left to right in constructor order, so one provider's get() finishes
    // before the next starts. A null from any provider is passed on to the view model unchecked.
    return newInstance(configRepositoryProvider.get(), billingServiceProvider.get(), authenticatorProvider.get(), webserviceProvider.get(), coroutineScopeProvider.get(), contextProvider.get(), logServiceProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get(), networkDispatcherProvider.get());
  }

  /**
   * This static entry point only forwards to the constructor, with the arguments in the same
   * order.
   */
  public static GetPremiumViewModel_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<BillingServiceInterface> billingServiceProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<SubscriptionWebservice> webserviceProvider,
      Provider<x_2> coroutineScopeProvider, Provider<Context> contextProvider,
      Provider<LogService> logServiceProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<CoroutineDispatcher> networkDispatcherProvider) {
    return new GetPremiumViewModel_Factory(configRepositoryProvider, billingServiceProvider, authenticatorProvider, webserviceProvider, coroutineScopeProvider, contextProvider, logServiceProvider, ioDispatcherProvider, mainDispatcherProvider, networkDispatcherProvider);
  }

  /**
   * Takes values that are already resolved rather than providers, so it can build a view model
   * without going through the providers. The argument order must match GetPremiumViewModel's
   * constructor; otherwise the three dispatchers would be swapped without any compile error.
   */
  public static GetPremiumViewModel newInstance(ConfigRepository configRepository,
      BillingServiceInterface billingService, Authenticator authenticator,
      SubscriptionWebservice webservice, x_2 coroutineScope, Context context,
      LogService logService, CoroutineDispatcher ioDispatcher, CoroutineDispatcher mainDispatcher,
      CoroutineDispatcher networkDispatcher) {
    return new GetPremiumViewModel(configRepository, billingService, authenticator, webservice, coroutineScope, context, logService, ioDispatcher, mainDispatcher, networkDispatcher);
  }
}
