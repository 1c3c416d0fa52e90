/*
 * Creates InterstitialAdViewModel objects from an InterstitialAdRepository and an
 * InterstitialCallbackMediator, each taken from a provider. create() stores the providers, and
 * get() resolves both on every call and passes them to newInstance(), which calls the constructor.
 */
package com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.ui;

import com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.InterstitialAdRepository;
import com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.InterstitialCallbackMediator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InterstitialAdViewModel_Factory implements Factory<InterstitialAdViewModel> {
  private final Provider<InterstitialAdRepository> adRepositoryProvider;

  private final Provider<InterstitialCallbackMediator> callbackMediatorProvider;

  public InterstitialAdViewModel_Factory(Provider<InterstitialAdRepository> adRepositoryProvider,
      Provider<InterstitialCallbackMediator> callbackMediatorProvider) {
    this.adRepositoryProvider = adRepositoryProvider;
    this.callbackMediatorProvider = callbackMediatorProvider;
  }

  @Override
  public InterstitialAdViewModel get() {
    // The repository is resolved before the mediator. This view model works with the same
    // repository and mediator as InterstitialManager only if their providers hand back shared
    // objects.
    return newInstance(adRepositoryProvider.get(), callbackMediatorProvider.get());
  }

  public static InterstitialAdViewModel_Factory create(
      Provider<InterstitialAdRepository> adRepositoryProvider,
      Provider<InterstitialCallbackMediator> callbackMediatorProvider) {
    return new InterstitialAdViewModel_Factory(adRepositoryProvider, callbackMediatorProvider);
  }

  public static InterstitialAdViewModel newInstance(InterstitialAdRepository adRepository,
      InterstitialCallbackMediator callbackMediator) {
    return new InterstitialAdViewModel(adRepository, callbackMediator);
  }
}
