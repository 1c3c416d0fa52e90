/*
 * Fills MainActivity's dependency fields from twelve providers. The constructor and create only
 * store the providers, and nothing is fetched until injectMembers runs. injectMembers calls get()
 * on each provider in turn and passes the value to the matching static inject method, which writes
 * one field of the activity. The static methods also work on their own, so a single field can be
 * set without the rest. These fields are set only when injectMembers or the matching inject method
 * runs.
 */
package com.lordavex.fast.simplevpnpro;

import app.config.ConfigStore;
import com.lordavex.dagger_qualifiers.IoDispatcher;
import com.lordavex.dagger_qualifiers.MainDispatcher;
import com.lordavex.fast.simplevpnpro.core.ViewModelFactory;
import com.lordavex.fast.simplevpnpro.core.featuretoggles.FeatureTogglesRepository;
import com.lordavex.fast.simplevpnpro.services.ConnectByLinkUseCase;
import com.lordavex.fast.simplevpnpro.services.activityresultmediator.OnActivityResultListener;
import com.lordavex.fast.simplevpnpro.services.ads.AdsService;
import com.lordavex.fast.simplevpnpro.services.authenticator.Authenticator;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager;
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface;
import com.lordavex.logger.api.LogService;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns MainActivity's injected fields; each must be non-private.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Providers are kept rather than values, so every injectMembers call asks each provider again.
   * Whether that yields a fresh object or a shared one depends on the binding behind it.
   */
  private final Provider<VPNServiceInterface> vpnServiceProvider;

  private final Provider<AdsService> adsServiceProvider;

  private final Provider<LogService> logServiceProvider;

  private final Provider<ConfigStore> settingRepositoryProvider;

  private final Provider<FeatureTogglesRepository> featureTogglesRepoProvider;

  private final Provider<PurchaseManager> billingServiceProvider;

  private final Provider<Authenticator> authenticatorProvider;

  /**
   * ioDispatcherProvider and mainDispatcherProvider share the type Provider<CoroutineDispatcher>,
   * so only their position in the constructor and in create tells them apart. Swapping those two
   * arguments still compiles and hands the activity the wrong dispatchers.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<ViewModelFactory> viewmodelFactoryProvider;

  private final Provider<ConnectByLinkUseCase> connectByLinkUseCaseProvider;

  private final Provider<OnActivityResultListener> onActivityResultListenerProvider;

  /**
   * Only stores references and calls no provider. A null provider is not rejected here and shows
   * up only as a NullPointerException once injectMembers reaches it.
   */
  public MainActivity_MembersInjector(Provider<VPNServiceInterface> vpnServiceProvider,
      Provider<AdsService> adsServiceProvider,
      Provider<LogService> logServiceProvider,
      Provider<ConfigStore> settingRepositoryProvider,
      Provider<FeatureTogglesRepository> featureTogglesRepoProvider,
      Provider<PurchaseManager> billingServiceProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<ViewModelFactory> viewmodelFactoryProvider,
      Provider<ConnectByLinkUseCase> connectByLinkUseCaseProvider,
      Provider<OnActivityResultListener> onActivityResultListenerProvider) {
    this.vpnServiceProvider = vpnServiceProvider;
    this.adsServiceProvider = adsServiceProvider;
    this.logServiceProvider = logServiceProvider;
    this.settingRepositoryProvider = settingRepositoryProvider;
    this.featureTogglesRepoProvider = featureTogglesRepoProvider;
    this.billingServiceProvider = billingServiceProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.viewmodelFactoryProvider = viewmodelFactoryProvider;
    this.connectByLinkUseCaseProvider = connectByLinkUseCaseProvider;
    this.onActivityResultListenerProvider = onActivityResultListenerProvider;
  }

  /**
   * Returns the injector typed as MembersInjector<MainActivity>, so callers depend only on the
   * interface. The providers pass through unchanged and in the same order.
   */
  public static MembersInjector<MainActivity> create(Provider<VPNServiceInterface> vpnServiceProvider,
      Provider<AdsService> adsServiceProvider,
      Provider<LogService> logServiceProvider,
      Provider<ConfigStore> settingRepositoryProvider,
      Provider<FeatureTogglesRepository> featureTogglesRepoProvider,
      Provider<PurchaseManager> billingServiceProvider,
      Provider<Authenticator> authenticatorProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<ViewModelFactory> viewmodelFactoryProvider,
      Provider<ConnectByLinkUseCase> connectByLinkUseCaseProvider,
      Provider<OnActivityResultListener> onActivityResultListenerProvider) {
    return new MainActivity_MembersInjector(vpnServiceProvider, adsServiceProvider, logServiceProvider, settingRepositoryProvider, featureTogglesRepoProvider, billingServiceProvider, authenticatorProvider, ioDispatcherProvider, mainDispatcherProvider, viewmodelFactoryProvider, connectByLinkUseCaseProvider, onActivityResultListenerProvider);
  }

  /**
   * Fields are set in the order listed, and each get() happens just before its own assignment. If
   * a provider throws, the fields after it stay unset and the exception reaches the caller. A null
   * instance fails at the first assignment, after vpnServiceProvider.get() has already run.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectVpnService(instance, vpnServiceProvider.get());
    injectAdsService(instance, adsServiceProvider.get());
    injectLogService(instance, logServiceProvider.get());
    injectSettingRepository(instance, settingRepositoryProvider.get());
    injectFeatureTogglesRepo(instance, featureTogglesRepoProvider.get());
    injectBillingService(instance, billingServiceProvider.get());
    injectAuthenticator(instance, authenticatorProvider.get());
    injectIoDispatcher(instance, ioDispatcherProvider.get());
    injectMainDispatcher(instance, mainDispatcherProvider.get());
    injectViewmodelFactory(instance, viewmodelFactoryProvider.get());
    injectConnectByLinkUseCase(instance, connectByLinkUseCaseProvider.get());
    injectOnActivityResultListener(instance, onActivityResultListenerProvider.get());
  }

  /**
   * Each static inject method is a single field write with no null check, so passing null stores
   * null in the activity.
   */
  public static void injectVpnService(MainActivity instance, VPNServiceInterface vpnService) {
    instance.vpnService = vpnService;
  }

  public static void injectAdsService(MainActivity instance, AdsService adsService) {
    instance.adsService = adsService;
  }

  public static void injectLogService(MainActivity instance, LogService logService) {
    instance.logService = logService;
  }

  public static void injectSettingRepository(MainActivity instance, ConfigStore settingRepository) {
    instance.settingRepository = settingRepository;
  }

  public static void injectFeatureTogglesRepo(MainActivity instance, FeatureTogglesRepository featureTogglesRepo) {
    instance.featureTogglesRepo = featureTogglesRepo;
  }

  public static void injectBillingService(MainActivity instance, PurchaseManager billingService) {
    instance.billingService = billingService;
  }

  public static void injectAuthenticator(MainActivity instance, Authenticator authenticator) {
    instance.authenticator = authenticator;
  }

  /**
   * The qualifier ties this parameter to the I/O dispatcher binding, since the type
   * CoroutineDispatcher alone cannot say which dispatcher is meant.
   */
  @IoDispatcher
  public static void injectIoDispatcher(MainActivity instance, CoroutineDispatcher ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }

  /**
   * Same pattern with the main qualifier. Without the two qualifiers, the two dispatcher bindings
   * could not be told apart by type.
   */
  @MainDispatcher
  public static void injectMainDispatcher(MainActivity instance, CoroutineDispatcher mainDispatcher) {
    instance.mainDispatcher = mainDispatcher;
  }

  public static void injectViewmodelFactory(MainActivity instance, ViewModelFactory viewmodelFactory) {
    instance.viewmodelFactory = viewmodelFactory;
  }

  public static void injectConnectByLinkUseCase(MainActivity instance, ConnectByLinkUseCase connectByLinkUseCase) {
    instance.connectByLinkUseCase = connectByLinkUseCase;
  }

  /**
   * This is the last field written by injectMembers, so any earlier provider that throws leaves it
   * unset.
   */
  public static void injectOnActivityResultListener(MainActivity instance, OnActivityResultListener onActivityResultListener) {
    instance.onActivityResultListener = onActivityResultListener;
  }
}
