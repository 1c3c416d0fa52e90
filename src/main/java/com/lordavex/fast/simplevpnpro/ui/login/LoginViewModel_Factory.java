/*
 * Creates LoginViewModel objects from an Authenticator provider. get asks the provider for an
 * Authenticator and passes it to newInstance, which calls the constructor, so every get returns a
 * new view model; create has the same effect as the constructor.
 */
package com.lordavex.fast.simplevpnpro.ui.login;

import com.lordavex.fast.simplevpnpro.services.authenticator.Authenticator;

public final class LoginViewModel_Factory implements dagger.internal.Factory<LoginViewModel> {
  private final javax.inject.Provider<Authenticator> authenticatorProvider;

  public LoginViewModel_Factory(javax.inject.Provider<Authenticator> authenticatorProvider) {
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public LoginViewModel get() {
    return newInstance(authenticatorProvider.get());
  }

  public static LoginViewModel_Factory create(javax.inject.Provider<Authenticator> authenticatorProvider) {
    return new LoginViewModel_Factory(authenticatorProvider);
  }

  /**
   * Builds the view model from a ready Authenticator without going through any provider.
   */
  public static LoginViewModel newInstance(Authenticator authenticator) {
    return new LoginViewModel(authenticator);
  }
}
