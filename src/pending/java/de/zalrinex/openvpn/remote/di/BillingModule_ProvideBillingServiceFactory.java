/*
 * Supplies the BillingServiceInterface that BillingModule.provideBillingService builds from eleven
 * inputs: a Context, a SettingRepository, a Webservice and a SubscriptionWebservice, an
 * AdsService, an Authenticator, a LimitDialogService, three dispatchers and a scope. The
 * constructor or create stores one Provider per input. get() reads them all in declaration order
 * and hands the values to the static provideBillingService, which calls the module and passes the
 * result through u_2.n before returning it. The AdsService input has the type that
 * AdsModule_ProvideAdsServiceFactory produces, and every get() asks for an AdsService again.
 */
package de.zalrinex.openvpn.remote.di;

import dagger.internal.Factory;
import javax.inject.Provider;

import ab.u_2;

import android.content.Context;

import androidx.lifecycle.x_2;

import com.lordavex.fast.simplevpnpro.repositories.SettingRepository;
import com.lordavex.fast.simplevpnpro.services.Authenticator;
import com.lordavex.fast.simplevpnpro.services.BillingServiceInterface;
import com.lordavex.fast.simplevpnpro.services.LimitDialogService;
import com.lordavex.fast.simplevpnpro.services.SubscriptionWebservice;
import com.lordavex.fast.simplevpnpro.services.Webservice;
import com.lordavex.fast.simplevpnpro.services.ads.AdsService;

import kotlinx.coroutines.z_2;

public final class BillingModule_ProvideBillingServiceFactory implements Factory<BillingServiceInterface> {
  private final BillingModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SettingRepository> settingRepositoryProvider;

  private final Provider<Webservice> webserviceProvider;

  private final Provider<SubscriptionWebservice> subscriptionWebserviceProvider;

  private final Provider<AdsService> adsServiceProvider;

  private final Provider<Authenticator> authenticatorProvider;

  private final Provider<LimitDialogService> limitDialogServiceProvider;

  /**
   * Three fields share Provider<z_2>: the io, network and main dispatchers. They differ only by
   * position, so reordering arguments in the constructor, create or provideBillingService still
   * compiles but hands the module the wrong dispatcher.
   */
  private final Provider<z_2> ioDispatcherProvider;

  private final Provider<z_2> networkDispatcherProvider;

  private final Provider<z_2> mainDispatcherProvider;

  /**
   * The scope here is typed x_2 from androidx.lifecycle, not the c0_2 scope type that the ads and
   * VPN factories take.
   */
  private final Provider<x_2> coroutineScopeProvider;

  /**
   * Only stores the providers and resolves nothing, so a dependency that fails to build shows up
   * on the first get() call, not at construction.
   */
  public BillingModule_ProvideBillingServiceFactory(BillingModule module,
      Provider<Context> contextProvider, Provider<SettingRepository> settingRepositoryProvider,
      Provider<Webservice> webserviceProvider,
      Provider<SubscriptionWebservice> subscriptionWebserviceProvider,
      Provider<AdsService> adsServiceProvider, Provider<Authenticator> authenticatorProvider,
      Provider<LimitDialogService> limitDialogServiceProvider, Provider<z_2> ioDispatcherProvider,
      Provider<z_2> networkDispatcherProvider, Provider<z_2> mainDispatcherProvider,
      Provider<x_2> coroutineScopeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingRepositoryProvider = settingRepositoryProvider;
    this.webserviceProvider = webserviceProvider;
    this.subscriptionWebserviceProvider = subscriptionWebserviceProvider;
    this.adsServiceProvider = adsServiceProvider;
    this.authenticatorProvider = authenticatorProvider;
    this.limitDialogServiceProvider = limitDialogServiceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.networkDispatcherProvider = networkDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public BillingServiceInterface get() {
    // Providers are read left to right. If one throws, those after it are never asked and no
    // billing service is built.
    return provideBillingService(module, contextProvider.get(), settingRepositoryProvider.get(), webserviceProvider.get(), subscriptionWebserviceProvider.get(), adsServiceProvider.get(), authenticatorProvider.get(), limitDialogServiceProvider.get(), ioDispatcherProvider.get(), networkDispatcherProvider.get(), mainDispatcherProvider.get(), coroutineScopeProvider.get());
  }

  public static BillingModule_ProvideBillingServiceFactory create(BillingModule module,
      Provider<Context> contextProvider, Provider<SettingRepository> settingRepositoryProvider,
      Provider<Webservice> webserviceProvider,
      Provider<SubscriptionWebservice> subscriptionWebserviceProvider,
      Provider<AdsService> adsServiceProvider, Provider<Authenticator> authenticatorProvider,
      Provider<LimitDialogService> limitDialogServiceProvider, Provider<z_2> ioDispatcherProvider,
      Provider<z_2> networkDispatcherProvider, Provider<z_2> mainDispatcherProvider,
      Provider<x_2> coroutineScopeProvider) {
    return new BillingModule_ProvideBillingServiceFactory(module, contextProvider, settingRepositoryProvider, webserviceProvider, subscriptionWebserviceProvider, adsServiceProvider, authenticatorProvider, limitDialogServiceProvider, ioDispatcherProvider, networkDispatcherProvider, mainDispatcherProvider, coroutineScopeProvider);
  }

  /**
   * Can be used with ready-made values and no factory. get() also ends here, so both routes share
   * the u_2.n step.
   */
  public static BillingServiceInterface provideBillingService(BillingModule instance,
      Context context, SettingRepository settingRepository, Webservice webservice,
      SubscriptionWebservice subscriptionWebservice, AdsService adsService,
      Authenticator authenticator, LimitDialogService limitDialogService, z_2 ioDispatcher,
      z_2 networkDispatcher, z_2 mainDispatcher, x_2 coroutineScope) {
    BillingServiceInterface billingService = instance.provideBillingService(context, settingRepository, webservice, subscriptionWebservice, adsService, authenticator, limitDialogService, ioDispatcher, networkDispatcher, mainDispatcher, coroutineScope);
    u_2.n(billingService);
    return billingService;
  }
}
