/*
 * Fills the three injected fields of a PaywallFlow4V2Fragment from Dagger providers. injectMembers
 * resolves the log service, then the view-model factory, then a NavOptions.Builder, and passes
 * each to a static setter that writes straight into the fragment field.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v2;

import androidx.navigation.NavOptions;

import com.lordavex.fast.simplevpnpro.core.ViewModelFactory;
import com.lordavex.logger.api.LogService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaywallFlow4V2Fragment_MembersInjector implements MembersInjector<PaywallFlow4V2Fragment> {
  private final Provider<LogService> logServiceProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * NavOptions.Builder is mutable, so whether the fragment shares a builder with other users
   * depends on how this provider is bound. Each injection asks it once.
   */
  private final Provider<NavOptions.Builder> navOptionsBuilderProvider;

  public PaywallFlow4V2Fragment_MembersInjector(Provider<LogService> logServiceProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<NavOptions.Builder> navOptionsBuilderProvider) {
    this.logServiceProvider = logServiceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.navOptionsBuilderProvider = navOptionsBuilderProvider;
  }

  public static MembersInjector<PaywallFlow4V2Fragment> create(
      Provider<LogService> logServiceProvider, Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<NavOptions.Builder> navOptionsBuilderProvider) {
    return new PaywallFlow4V2Fragment_MembersInjector(logServiceProvider, viewModelFactoryProvider, navOptionsBuilderProvider);
  }

  /**
   * Runs once per fragment injection and resolves each provider again. The fields stay unset until
   * it has run.
   */
  @Override
  public void injectMembers(PaywallFlow4V2Fragment instance) {
    injectLogService(instance, logServiceProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectNavOptionsBuilder(instance, navOptionsBuilderProvider.get());
  }

  public static void injectLogService(PaywallFlow4V2Fragment instance, LogService logService) {
    instance.logService = logService;
  }

  public static void injectViewModelFactory(PaywallFlow4V2Fragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Assigns the reference itself, so later changes made to this builder are seen through the
   * fragment field.
   */
  public static void injectNavOptionsBuilder(PaywallFlow4V2Fragment instance,
      NavOptions.Builder navOptionsBuilder) {
    instance.navOptionsBuilder = navOptionsBuilder;
  }
}
