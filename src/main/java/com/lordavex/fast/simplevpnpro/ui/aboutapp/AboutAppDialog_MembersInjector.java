/*
 * Fills two fields of an existing AboutAppDialog, one from each of the two providers stored at
 * construction. A caller either builds the injector through create and calls injectMembers, or
 * calls the static inject methods with values it already has.
 */
package com.lordavex.fast.simplevpnpro.ui.aboutapp;

import com.lordavex.appinfo.api.AppInfoRepository;
import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutAppDialog_MembersInjector implements MembersInjector<AboutAppDialog> {
  private final Provider<HelperShowPrivacy> helperShowPrivacyProvider;

  private final Provider<AppInfoRepository> userInfoRepoProvider;

  public AboutAppDialog_MembersInjector(Provider<HelperShowPrivacy> helperShowPrivacyProvider,
      Provider<AppInfoRepository> userInfoRepoProvider) {
    this.helperShowPrivacyProvider = helperShowPrivacyProvider;
    this.userInfoRepoProvider = userInfoRepoProvider;
  }

  public static MembersInjector<AboutAppDialog> create(
      Provider<HelperShowPrivacy> helperShowPrivacyProvider,
      Provider<AppInfoRepository> userInfoRepoProvider) {
    return new AboutAppDialog_MembersInjector(helperShowPrivacyProvider, userInfoRepoProvider);
  }

  @Override
  public void injectMembers(AboutAppDialog instance) {
    // Each injectMembers call asks each provider again, so whether two dialogs share an object
    // depends on that provider's binding. A dialog that reads these fields before this runs will
    // not see these values.
    injectHelperShowPrivacy(instance, helperShowPrivacyProvider.get());
    injectUserInfoRepo(instance, userInfoRepoProvider.get());
  }

  public static void injectHelperShowPrivacy(AboutAppDialog instance,
      HelperShowPrivacy helperShowPrivacy) {
    instance.helperShowPrivacy = helperShowPrivacy;
  }

  public static void injectUserInfoRepo(AboutAppDialog instance,
      AppInfoRepository userInfoRepo) {
    instance.userInfoRepo = userInfoRepo;
  }
}
