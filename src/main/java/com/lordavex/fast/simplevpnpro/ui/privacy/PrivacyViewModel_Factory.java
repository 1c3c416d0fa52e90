/*
 * Supplies PrivacyViewModel objects, each built from a ConfigStore and a HelperShowPrivacy. get
 * reads one value from each stored provider and passes both to newInstance, which only calls the
 * constructor, and create builds the factory from the two providers.
 */
package com.lordavex.fast.simplevpnpro.ui.privacy;

import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy;

import app.config.ConfigStore;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PrivacyViewModel_Factory implements Factory<PrivacyViewModel> {
  /**
   * Typed as ConfigStore, but its value reaches the view model constructor through the
   * settingRepository parameter.
   */
  private final Provider<ConfigStore> settingRepositoryProvider;

  private final Provider<HelperShowPrivacy> helperShowPrivacyProvider;

  public PrivacyViewModel_Factory(Provider<ConfigStore> settingRepositoryProvider,
      Provider<HelperShowPrivacy> helperShowPrivacyProvider) {
    this.settingRepositoryProvider = settingRepositoryProvider;
    this.helperShowPrivacyProvider = helperShowPrivacyProvider;
  }

  @Override
  public PrivacyViewModel get() {
    // Argument order must match the constructor: the config store comes first, then the helper.
    return newInstance(settingRepositoryProvider.get(), helperShowPrivacyProvider.get());
  }

  public static PrivacyViewModel_Factory create(
      Provider<ConfigStore> settingRepositoryProvider,
      Provider<HelperShowPrivacy> helperShowPrivacyProvider) {
    return new PrivacyViewModel_Factory(settingRepositoryProvider, helperShowPrivacyProvider);
  }

  public static PrivacyViewModel newInstance(ConfigStore settingRepository,
      HelperShowPrivacy helperShowPrivacy) {
    return new PrivacyViewModel(settingRepository, helperShowPrivacy);
  }
}
