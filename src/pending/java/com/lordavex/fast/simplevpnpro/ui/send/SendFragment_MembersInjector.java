package com.lordavex.fast.simplevpnpro.ui.send;

import X7.a_2;

/**
 * Sets the view model on an existing SendFragment.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SendFragment_MembersInjector implements a_2 {
  private final M8.a_2 sendViewModelProvider;

  public SendFragment_MembersInjector(M8.a_2 sendViewModelProvider) {
    this.sendViewModelProvider = sendViewModelProvider;
  }

  public static a_2 create(
      M8.a_2 sendViewModelProvider) {
    return new SendFragment_MembersInjector(sendViewModelProvider);
  }

  public void injectMembers(Object instance) {
    // Any other instance type throws ClassCastException.
    injectMembers((SendFragment) instance);
  }

  public void injectMembers(SendFragment instance) {
    injectSendViewModel(instance, (SendViewModel) sendViewModelProvider.get());
  }

  public static void injectSendViewModel(SendFragment instance, SendViewModel sendViewModel) {
    // Direct field write, so the field must stay visible to this package.
    instance.sendViewModel = sendViewModel;
  }
}
