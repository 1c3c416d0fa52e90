/*
 * Injects a HomeFragment's dependencies into its fields after the fragment has been constructed.
 * The twelve providers are handed in once, through the constructor or create, and kept. Each
 * injectMembers call asks every provider for a value, casts it to the field's type and passes it
 * to the matching static inject method, which assigns the field directly. Because those setters
 * write fields straight onto the instance, the fields must be visible from this package. Providers
 * are read on every call, so whether two fragments share an object is decided by each provider,
 * not here.
 */
package com.lordavex.fast.simplevpnpro.ui.home;

import dagger.MembersInjector;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

import androidx.navigation.NavOptions;

import com.lordavex.dagger_qualifiers.DefaultDispatcher;
import com.lordavex.dagger_qualifiers.IoDispatcher;
import com.lordavex.dagger_qualifiers.MainDispatcher;
import com.lordavex.fast.simplevpnpro.core.ViewModelFactory;
import com.lordavex.fast.simplevpnpro.services.ads.AdsService;
import com.lordavex.fast.simplevpnpro.services.ads.AppOpenManager;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager;
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface;
import com.lordavex.fast.simplevpnpro.ui.problems.ProblemsViewModel;
import com.lordavex.logger.api.LogService;

import app.config.ConfigStore;

public final class HomeFragment_MembersInjector implements MembersInjector {
  /**
   * Each provider field is a raw Provider, so the type it yields is checked only by the cast in
   * injectMembers. A provider of the wrong type fails there with a ClassCastException, not when
   * the injector is constructed.
   */
  private final Provider logServiceProvider;

  private final Provider viewModelFactoryProvider;

  private final Provider problemsViewModelProvider;

  private final Provider vpnServiceProvider;

  private final Provider adsServiceProvider;

  private final Provider billingServiceProvider;

  private final Provider defaultDispatcherProvider;

  private final Provider mainDispatcherProvider;

  private final Provider ioDispatcherProvider;

  private final Provider settingRepositoryProvider;

  private final Provider appOpenManagerProvider;

  private final Provider navOptionsProvider;

  /**
   * All twelve parameters share the raw Provider type, so the compiler cannot catch two being
   * swapped. The three dispatcher providers are the easiest to mix up: a swap would put, say, the
   * IO dispatcher into mainDispatcher without any error.
   */
  public HomeFragment_MembersInjector(Provider logServiceProvider,
      Provider viewModelFactoryProvider,
      Provider problemsViewModelProvider,
      Provider vpnServiceProvider, Provider adsServiceProvider,
      Provider billingServiceProvider,
      Provider defaultDispatcherProvider,
      Provider mainDispatcherProvider,
      Provider ioDispatcherProvider,
      Provider settingRepositoryProvider,
      Provider appOpenManagerProvider, Provider navOptionsProvider) {
    this.logServiceProvider = logServiceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.problemsViewModelProvider = problemsViewModelProvider;
    this.vpnServiceProvider = vpnServiceProvider;
    this.adsServiceProvider = adsServiceProvider;
    this.billingServiceProvider = billingServiceProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.settingRepositoryProvider = settingRepositoryProvider;
    this.appOpenManagerProvider = appOpenManagerProvider;
    this.navOptionsProvider = navOptionsProvider;
  }

  /**
   * Static entry point that does nothing beyond the constructor, with the arguments in the same
   * order.
   */
  public static MembersInjector create(Provider logServiceProvider,
      Provider viewModelFactoryProvider,
      Provider problemsViewModelProvider,
      Provider vpnServiceProvider, Provider adsServiceProvider,
      Provider billingServiceProvider,
      Provider defaultDispatcherProvider,
      Provider mainDispatcherProvider,
      Provider ioDispatcherProvider,
      Provider settingRepositoryProvider,
      Provider appOpenManagerProvider, Provider navOptionsProvider) {
    return new HomeFragment_MembersInjector(logServiceProvider, viewModelFactoryProvider, problemsViewModelProvider, vpnServiceProvider, adsServiceProvider, billingServiceProvider, defaultDispatcherProvider, mainDispatcherProvider, ioDispatcherProvider, settingRepositoryProvider, appOpenManagerProvider, navOptionsProvider);
  }

  /**
   * Untyped entry required by MembersInjector. The cast means any object that is not a
   * HomeFragment throws ClassCastException before any field is written.
   */
  @Override
  public void injectMembers(Object instance) {
    injectMembers((HomeFragment) instance);
  }

  /**
   * Fields are filled one by one in this order. If a provider throws partway, the fields before it
   * stay set and the rest keep their previous values, leaving the fragment partly injected.
   */
  public void injectMembers(HomeFragment instance) {
    injectLogService(instance, (LogService) logServiceProvider.get());
    injectViewModelFactory(instance, (ViewModelFactory) viewModelFactoryProvider.get());
    injectProblemsViewModel(instance, (ProblemsViewModel) problemsViewModelProvider.get());
    injectVpnService(instance, (VPNServiceInterface) vpnServiceProvider.get());
    injectAdsService(instance, (AdsService) adsServiceProvider.get());
    injectBillingService(instance, (PurchaseManager) billingServiceProvider.get());
    injectDefaultDispatcher(instance, (CoroutineDispatcher) defaultDispatcherProvider.get());
    injectMainDispatcher(instance, (CoroutineDispatcher) mainDispatcherProvider.get());
    injectIoDispatcher(instance, (CoroutineDispatcher) ioDispatcherProvider.get());
    injectSettingRepository(instance, (ConfigStore) settingRepositoryProvider.get());
    injectAppOpenManager(instance, (AppOpenManager) appOpenManagerProvider.get());
    injectNavOptions(instance, (NavOptions) navOptionsProvider.get());
  }

  /**
   * The static setters can also be called on their own, for example to place a test double into
   * one field without building the whole injector. They accept null, since they only assign.
   */
  public static void injectLogService(HomeFragment instance, LogService logService) {
    instance.logService = logService;
  }

  public static void injectViewModelFactory(HomeFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectProblemsViewModel(HomeFragment instance,
      ProblemsViewModel problemsViewModel) {
    instance.problemsViewModel = problemsViewModel;
  }

  public static void injectVpnService(HomeFragment instance, VPNServiceInterface vpnService) {
    instance.vpnService = vpnService;
  }

  public static void injectAdsService(HomeFragment instance, AdsService adsService) {
    instance.adsService = adsService;
  }

  public static void injectBillingService(HomeFragment instance, PurchaseManager billingService) {
    instance.billingService = billingService;
  }

  /**
   * The qualifier annotation records which dispatcher binding this setter takes. The three
   * dispatcher setters have identical signatures, so only the annotation and the method name tell
   * them apart.
   */
  @DefaultDispatcher
  public static void injectDefaultDispatcher(HomeFragment instance,
      CoroutineDispatcher defaultDispatcher) {
    instance.defaultDispatcher = defaultDispatcher;
  }

  @MainDispatcher
  public static void injectMainDispatcher(HomeFragment instance,
      CoroutineDispatcher mainDispatcher) {
    instance.mainDispatcher = mainDispatcher;
  }

  @IoDispatcher
  public static void injectIoDispatcher(HomeFragment instance, CoroutineDispatcher ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }

  public static void injectSettingRepository(HomeFragment instance, ConfigStore settingRepository) {
    instance.settingRepository = settingRepository;
  }

  public static void injectAppOpenManager(HomeFragment instance, AppOpenManager appOpenManager) {
    instance.appOpenManager = appOpenManager;
  }

  public static void injectNavOptions(HomeFragment instance, NavOptions navOptions) {
    instance.navOptions = navOptions;
  }
}
