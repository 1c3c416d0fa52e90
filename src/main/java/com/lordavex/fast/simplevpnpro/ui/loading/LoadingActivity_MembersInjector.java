/*
 * Fills the dependency fields of a LoadingActivity from eight providers held since construction,
 * including two separate coroutine dispatchers. injectMembers calls get on each provider in turn
 * and routes every value through a public static setter for that one field, so a caller can also
 * set a single field by hand. The activity's fields must be visible from this package for the
 * plain assignments to work. Nothing here reads a field after writing it, so the setters can run
 * in any order unless a provider's get has side effects.
 */
package com.lordavex.fast.simplevpnpro.ui.loading;

import androidx.navigation.NavOptions;

import com.lordavex.dagger_qualifiers.IoDispatcher;
import com.lordavex.dagger_qualifiers.MainDispatcher;
import com.lordavex.fast.simplevpnpro.core.ViewModelFactory;
import com.lordavex.fast.simplevpnpro.services.activityresultmediator.OnActivityResultListener;
import com.lordavex.fast.simplevpnpro.services.ads.AdsService;
import com.lordavex.fast.simplevpnpro.services.ads.AppOpenManager;
import com.lordavex.logger.api.LogService;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LoadingActivity_MembersInjector implements MembersInjector<LoadingActivity> {
  private final Provider<NavOptions> navOptionsProvider;

  private final Provider<AdsService> adsServiceProvider;

  private final Provider<LogService> logServiceProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * This provider and mainDispatcherProvider share one type, so only their positions keep them
   * apart: fifth and seventh in the constructor and in create. Swapping them at a call site still
   * compiles but hands the activity the wrong dispatcher.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<AppOpenManager> appOpenManagerProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<OnActivityResultListener> onActivityResultListenerProvider;

  public LoadingActivity_MembersInjector(Provider<NavOptions> navOptionsProvider,
      Provider<AdsService> adsServiceProvider, Provider<LogService> logServiceProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AppOpenManager> appOpenManagerProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<OnActivityResultListener> onActivityResultListenerProvider) {
    this.navOptionsProvider = navOptionsProvider;
    this.adsServiceProvider = adsServiceProvider;
    this.logServiceProvider = logServiceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.appOpenManagerProvider = appOpenManagerProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.onActivityResultListenerProvider = onActivityResultListenerProvider;
  }

  /**
   * Takes the same eight providers in the same order as the constructor and only wraps them in a
   * new injector; no provider is asked for a value here.
   */
  public static MembersInjector<LoadingActivity> create(
      Provider<NavOptions> navOptionsProvider, Provider<AdsService> adsServiceProvider,
      Provider<LogService> logServiceProvider, Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AppOpenManager> appOpenManagerProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<OnActivityResultListener> onActivityResultListenerProvider) {
    return new LoadingActivity_MembersInjector(navOptionsProvider, adsServiceProvider, logServiceProvider, viewModelFactoryProvider, ioDispatcherProvider, appOpenManagerProvider, mainDispatcherProvider, onActivityResultListenerProvider);
  }

  @Override
  public void injectMembers(LoadingActivity instance) {
    // Each call asks all eight providers once, so injecting two activities asks each provider
    // twice, and whether the activities share objects depends on what the provider returns.
    injectNavOptions(instance, navOptionsProvider.get());
    injectAdsService(instance, adsServiceProvider.get());
    injectLogService(instance, logServiceProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectIoDispatcher(instance, ioDispatcherProvider.get());
    injectAppOpenManager(instance, appOpenManagerProvider.get());
    injectMainDispatcher(instance, mainDispatcherProvider.get());
    injectOnActivityResultListener(instance, onActivityResultListenerProvider.get());
  }

  /**
   * Each static setter writes exactly one field with no null check, so passing null leaves that
   * field null.
   */
  public static void injectNavOptions(LoadingActivity instance, NavOptions navOptions) {
    instance.navOptions = navOptions;
  }

  public static void injectAdsService(LoadingActivity instance, AdsService adsService) {
    instance.adsService = adsService;
  }

  public static void injectLogService(LoadingActivity instance, LogService logService) {
    instance.logService = logService;
  }

  public static void injectViewModelFactory(LoadingActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The qualifier here and on injectMainDispatcher marks which dispatcher binding the setter
   * expects; the method body does not check which dispatcher it receives.
   */
  @IoDispatcher
  public static void injectIoDispatcher(LoadingActivity instance,
      CoroutineDispatcher ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }

  public static void injectAppOpenManager(LoadingActivity instance,
      AppOpenManager appOpenManager) {
    instance.appOpenManager = appOpenManager;
  }

  @MainDispatcher
  public static void injectMainDispatcher(LoadingActivity instance,
      CoroutineDispatcher mainDispatcher) {
    instance.mainDispatcher = mainDispatcher;
  }

  public static void injectOnActivityResultListener(LoadingActivity instance,
      OnActivityResultListener onActivityResultListener) {
    instance.onActivityResultListener = onActivityResultListener;
  }
}
