/*
 * Builds AppUnlockViewModel instances from five dependencies: the unlock manager, an IO coroutine
 * dispatcher, an Android context, premium enforcement and the privacy helper. The public
 * constructor and create only store the providers. get() pulls one value from each provider and
 * hands them to newInstance, which only calls the constructor. Code that already holds the
 * dependencies can call newInstance directly and skip the providers.
 */
package com.lordavex.fast.simplevpnpro.ui.appunlock;

import android.content.Context;

import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy;
import com.lordavex.fast.simplevpnpro.services.PremiumEnforcement;
import com.lordavex.fast.simplevpnpro.services.appunlock.manager.AppUnlockManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AppUnlockViewModel_Factory implements Factory<AppUnlockViewModel> {
  private final Provider<AppUnlockManager> appUnlockManagerProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<PremiumEnforcement> premiumEnforcementProvider;

  private final Provider<HelperShowPrivacy> helperShowPrivacyProvider;

  public AppUnlockViewModel_Factory(Provider<AppUnlockManager> appUnlockManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> appContextProvider,
      Provider<PremiumEnforcement> premiumEnforcementProvider,
      Provider<HelperShowPrivacy> helperShowPrivacyProvider) {
    this.appUnlockManagerProvider = appUnlockManagerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.appContextProvider = appContextProvider;
    this.premiumEnforcementProvider = premiumEnforcementProvider;
    this.helperShowPrivacyProvider = helperShowPrivacyProvider;
  }

  @Override
  public AppUnlockViewModel get() {
    // The providers are read in constructor-argument order on every get(), and each call yields a
    // new view model. The dependencies inside it are new or shared according to their own
    // bindings.
    return newInstance(appUnlockManagerProvider.get(), ioDispatcherProvider.get(), appContextProvider.get(), premiumEnforcementProvider.get(), helperShowPrivacyProvider.get());
  }

  public static AppUnlockViewModel_Factory create(
      Provider<AppUnlockManager> appUnlockManagerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> appContextProvider,
      Provider<PremiumEnforcement> premiumEnforcementProvider,
      Provider<HelperShowPrivacy> helperShowPrivacyProvider) {
    return new AppUnlockViewModel_Factory(appUnlockManagerProvider, ioDispatcherProvider, appContextProvider, premiumEnforcementProvider, helperShowPrivacyProvider);
  }

  /**
   * Nothing here checks for null, so whatever the caller passes reaches the constructor unchanged.
   */
  public static AppUnlockViewModel newInstance(AppUnlockManager appUnlockManager,
      CoroutineDispatcher ioDispatcher, Context appContext, PremiumEnforcement premiumEnforcement,
      HelperShowPrivacy helperShowPrivacy) {
    return new AppUnlockViewModel(appUnlockManager, ioDispatcher, appContext, premiumEnforcement, helperShowPrivacy);
  }
}
