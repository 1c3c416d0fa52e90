package com.lordavex.fast.simplevpnpro.ui.login;

import com.lordavex.fast.simplevpnpro.services.authenticator.Authenticator;

/**
 * Each get call makes a new LoginViewModel from the authenticator the provider returns at that
 * moment. Nothing is kept between calls.
 */
public final class LoginViewModel_Factory implements uf.c<LoginViewModel> {
  private final hh.a_2<Authenticator> authenticatorProvider;

  public LoginViewModel_Factory(hh.a_2<Authenticator> authenticatorProvider) {
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public LoginViewModel get() {
    return newInstance(authenticatorProvider.get());
  }

  public static LoginViewModel_Factory create(hh.a_2<Authenticator> authenticatorProvider) {
    return new LoginViewModel_Factory(authenticatorProvider);
  }

  public static LoginViewModel newInstance(Authenticator authenticator) {
    return new LoginViewModel(authenticator);
  }
}
