/*
 * Fills the viewModelFactory field of an InterstitialAdActivity after the Android framework has
 * created it, because an activity cannot receive dependencies through its constructor.
 */
package com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.ui;

import com.lordavex.fast.simplevpnpro.core.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InterstitialAdActivity_MembersInjector implements MembersInjector<InterstitialAdActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public InterstitialAdActivity_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<InterstitialAdActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new InterstitialAdActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(InterstitialAdActivity instance) {
    // Asks the provider on every injection, so each activity gets whatever ViewModelFactory the
    // binding yields at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(InterstitialAdActivity instance,
      ViewModelFactory viewModelFactory) {
    // Writes the field directly, so viewModelFactory must stay visible to this package; making it
    // private would break this assignment.
    instance.viewModelFactory = viewModelFactory;
  }
}
