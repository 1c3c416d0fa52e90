/*
 * Produces InterstitialManager objects from a coroutine dispatcher, the InterstitialAdRepository
 * and the InterstitialCallbackMediator. create() records the three providers, get() resolves them
 * and calls newInstance(), and newInstance() builds the manager directly.
 */
package com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class InterstitialManager_Factory implements Factory<InterstitialManager> {
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<InterstitialAdRepository> adRepositoryProvider;

  /**
   * InterstitialAdViewModel_Factory also takes an InterstitialCallbackMediator provider. The
   * manager and the view model see the same mediator only when that binding returns one shared
   * object, because each get() here asks the provider again.
   */
  private final Provider<InterstitialCallbackMediator> callbackMediatorProvider;

  public InterstitialManager_Factory(Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<InterstitialAdRepository> adRepositoryProvider,
      Provider<InterstitialCallbackMediator> callbackMediatorProvider) {
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.adRepositoryProvider = adRepositoryProvider;
    this.callbackMediatorProvider = callbackMediatorProvider;
  }

  @Override
  public InterstitialManager get() {
    return newInstance(mainDispatcherProvider.get(), adRepositoryProvider.get(), callbackMediatorProvider.get());
  }

  public static InterstitialManager_Factory create(
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<InterstitialAdRepository> adRepositoryProvider,
      Provider<InterstitialCallbackMediator> callbackMediatorProvider) {
    return new InterstitialManager_Factory(mainDispatcherProvider, adRepositoryProvider, callbackMediatorProvider);
  }

  /**
   * Takes already built objects, so it bypasses the providers and any scoping they apply.
   */
  public static InterstitialManager newInstance(CoroutineDispatcher mainDispatcher,
      InterstitialAdRepository adRepository, InterstitialCallbackMediator callbackMediator) {
    return new InterstitialManager(mainDispatcher, adRepository, callbackMediator);
  }
}
