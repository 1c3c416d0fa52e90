/*
 * Builds StartPopupViewModel instances for Dagger. get pulls a HelperShowPrivacy from the stored
 * provider and hands it to newInstance, which only calls the constructor, and create wraps a
 * provider in a new factory.
 */
package com.lordavex.fast.simplevpnpro.ui.popups;

import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class StartPopupViewModel_Factory implements Factory<StartPopupViewModel> {
  private final Provider<HelperShowPrivacy> helperShowPrivacyProvider;

  public StartPopupViewModel_Factory(Provider<HelperShowPrivacy> helperShowPrivacyProvider) {
    this.helperShowPrivacyProvider = helperShowPrivacyProvider;
  }

  @Override
  public StartPopupViewModel get() {
    // Each call builds a new view model, and the helper is shared across view models only if its
    // provider returns the same object.
    return newInstance(helperShowPrivacyProvider.get());
  }

  public static StartPopupViewModel_Factory create(
      Provider<HelperShowPrivacy> helperShowPrivacyProvider) {
    return new StartPopupViewModel_Factory(helperShowPrivacyProvider);
  }

  public static StartPopupViewModel newInstance(HelperShowPrivacy helperShowPrivacy) {
    return new StartPopupViewModel(helperShowPrivacy);
  }
}
