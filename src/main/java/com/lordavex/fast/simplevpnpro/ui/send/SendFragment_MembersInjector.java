/*
 * Fills the sendViewModel field of a SendFragment from a provider held since construction:
 * injectMembers casts the instance, asks the provider for a value and hands it to the static
 * setter.
 */
package com.lordavex.fast.simplevpnpro.ui.send;

import dagger.MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SendFragment_MembersInjector implements MembersInjector {
  private final javax.inject.Provider sendViewModelProvider;

  public SendFragment_MembersInjector(javax.inject.Provider sendViewModelProvider) {
    this.sendViewModelProvider = sendViewModelProvider;
  }

  public static MembersInjector create(
      javax.inject.Provider sendViewModelProvider) {
    return new SendFragment_MembersInjector(sendViewModelProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((SendFragment) instance);
  }

  public void injectMembers(SendFragment instance) {
    // The provider is asked again on every call, and a value that is not a SendViewModel fails at
    // this cast with ClassCastException.
    injectSendViewModel(instance, (SendViewModel) sendViewModelProvider.get());
  }

  public static void injectSendViewModel(SendFragment instance, SendViewModel sendViewModel) {
    instance.sendViewModel = sendViewModel;
  }
}
