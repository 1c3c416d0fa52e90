package com.lordavex.fast.simplevpnpro.di;
import androidx.navigation.NavOptions;
import com.lordavex.appinfo.api.AppInfoRepository;
import com.lordavex.fast.simplevpnpro.MainActivity;
import com.lordavex.fast.simplevpnpro.MainActivity_MembersInjector;
import com.lordavex.fast.simplevpnpro.core.featuretoggles.FeatureTogglesRepository;
import com.lordavex.fast.simplevpnpro.repositories.LocationIconsLocalSource;
import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy;
import com.lordavex.fast.simplevpnpro.services.Webservice;
import com.lordavex.fast.simplevpnpro.services.activityresultmediator.OnActivityResultListener;
import com.lordavex.fast.simplevpnpro.services.ads.AdsService;
import com.lordavex.fast.simplevpnpro.services.ads.AppOpenManager;
import com.lordavex.fast.simplevpnpro.services.authenticator.Authenticator;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager;
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface;
import com.lordavex.fast.simplevpnpro.ui.aboutapp.AboutAppDialog;
import com.lordavex.fast.simplevpnpro.ui.aboutapp.AboutAppDialog_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.apps.AppsFragment;
import com.lordavex.fast.simplevpnpro.ui.apps.AppsFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.appunlock.AppUnlockDialog;
import com.lordavex.fast.simplevpnpro.ui.appunlock.AppUnlockDialog_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.appunlock.AppUnlockViewModel;
import com.lordavex.fast.simplevpnpro.ui.browser.BrowserSelectorFragment;
import com.lordavex.fast.simplevpnpro.ui.browser.BrowserSelectorFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.browser.BrowserSelectorModel;
import com.lordavex.fast.simplevpnpro.ui.connectinfo.ConnectInfoFragment;
import com.lordavex.fast.simplevpnpro.ui.connectinfo.ConnectInfoFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.curlocation.CurLocationFragment;
import com.lordavex.fast.simplevpnpro.ui.curlocation.CurLocationFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.curlocation.CurLocationViewModel;
import com.lordavex.fast.simplevpnpro.ui.debug.DebugFragment;
import com.lordavex.fast.simplevpnpro.ui.debug.DebugFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.debug.DebugViewModel;
import com.lordavex.fast.simplevpnpro.ui.feedback.MessagesFragment;
import com.lordavex.fast.simplevpnpro.ui.feedback.MessagesFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.home.HomeFragment;
import com.lordavex.fast.simplevpnpro.ui.home.HomeFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.invoices.InvoicesFragment;
import com.lordavex.fast.simplevpnpro.ui.invoices.InvoicesFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.locations.LocationFragment;
import com.lordavex.fast.simplevpnpro.ui.locations.LocationFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.login.LoginFragment;
import com.lordavex.fast.simplevpnpro.ui.login.LoginFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.login.LoginViewModel;
import com.lordavex.fast.simplevpnpro.ui.paywalls.astro.PaywallAstroFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.astro.PaywallAstroFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.paywalls.bro.PaywallBroFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.bro.PaywallBroFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.paywalls.cup.PaywallCupFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.cup.PaywallCupFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v2.PaywallFlow4V2Fragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v2.PaywallFlow4V2Fragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetime.PaywallOneTimeFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetime.PaywallOneTimeFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetimenew.PaywallOneTimeNewFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetimenew.PaywallOneTimeNewFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.PaywallQuickOfferFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.PaywallQuickOfferFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.paywalls.rocket.PaywallRocketFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.rocket.PaywallRocketFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.paywalls.shield.PaywallShieldFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.shield.PaywallShieldFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst.PaywallTimePackFirstFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst.PaywallTimePackFirstFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.paywalls.v3.GetPremiumV3Fragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.v3.GetPremiumV3Fragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.problems.ProblemsViewModel;
import com.lordavex.fast.simplevpnpro.utils.LogSaver;
import com.lordavex.logger.api.LogService;

import qk.y_2;

import settings.SettingRepository;

import uf.f;

/**
 * Holds the component implementations. The per-activity component is nested here and reaches
 * app-wide bindings only through the parent passed to it.
 */
public final class DaggerAppComponent {

  /**
   * Injects the activity and every fragment and dialog shown under it. Bindings held in the fields
   * below belong to this component instance. Everything fetched through appComponentImpl comes
   * from the parent, so it is shared across every activity component built from that parent.
   */
  public static final class MainActivityComponentImpl implements MainActivityComponent {
    /**
     * The parent component. Every AppComponentImpl.get...Provider call below reads a provider from
     * this instance, so it must be set before any inject method runs.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * These provider fields are not final. Each must be assigned before the first inject method
     * that reads it, or its get() call throws NullPointerException. Their get() results are
     * untyped and are cast at each use. A binding of the wrong type therefore fails with
     * ClassCastException at injection time, not at compile time.
     */
    private f appUnlockViewModelProvider;

    private f browserSelectorModelProvider;

    private f curLocationViewModelProvider;

    private f debugViewModelProvider;

    private f loginViewModelProvider;

    private f problemsViewModelProvider;

    /**
     * Privacy helper and feature toggles come from fields of this component rather than from the
     * parent. A new activity component therefore holds its own providers for them.
     */
    private f helperShowPrivacyProvider;

    private f bindFeatureTogglesRepositoryProvider;

    /**
     * Each inject method sets fields on the given instance and returns that same instance, so the
     * caller gets a populated object back.
     */
    private AboutAppDialog injectAboutAppDialog(AboutAppDialog instance) {
      AboutAppDialog_MembersInjector.injectHelperShowPrivacy(instance, (HelperShowPrivacy) helperShowPrivacyProvider.get());
      AboutAppDialog_MembersInjector.injectUserInfoRepo(instance, (AppInfoRepository) AppComponentImpl.getAppInfoRepositoryImplProvider(appComponentImpl).get());
      return instance;
    }

    private AppUnlockDialog injectAppUnlockDialog(AppUnlockDialog instance) {
      AppUnlockDialog_MembersInjector.injectViewModel(instance, (AppUnlockViewModel) appUnlockViewModelProvider.get());
      AppUnlockDialog_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
      // The metrics collector comes from a method call on each injection, not from a stored
      // provider.
      AppUnlockDialog_MembersInjector.injectMetricsCollector(instance, appUnlockMetricsCollector());
      return instance;
    }

    private AppsFragment injectAppsFragment(AppsFragment instance) {
      AppsFragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
      return instance;
    }

    private BrowserSelectorFragment injectBrowserSelectorFragment(BrowserSelectorFragment instance) {
      BrowserSelectorFragment_MembersInjector.injectViewModel(instance, (BrowserSelectorModel) browserSelectorModelProvider.get());
      return instance;
    }

    private ConnectInfoFragment injectConnectInfoFragment(ConnectInfoFragment instance) {
      // The factory comes from viewModelFactory() on every injection. Fragments that need view
      // models by key use it, while others get a single view model from a dedicated provider.
      ConnectInfoFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private CurLocationFragment injectCurLocationFragment(CurLocationFragment instance) {
      CurLocationFragment_MembersInjector.injectCurLocationViewModel(instance, (CurLocationViewModel) curLocationViewModelProvider.get());
      CurLocationFragment_MembersInjector.injectSettingRepository(instance, (SettingRepository) AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl).get());
      // A new LocationIconsLocalSource is constructed here on each injection. This fragment and
      // LocationFragment never receive the same instance.
      CurLocationFragment_MembersInjector.injectLocationIconsLocalSource(instance, new LocationIconsLocalSource());
      return instance;
    }

    private DebugFragment injectDebugFragment(DebugFragment instance) {
      DebugFragment_MembersInjector.injectViewModel(instance, (DebugViewModel) debugViewModelProvider.get());
      // The three dispatchers below share one static type. Swapping the default, IO and network
      // getters still compiles, but work would then run on the wrong dispatcher.
      DebugFragment_MembersInjector.injectLogSaver(instance, (LogSaver) AppComponentImpl.getProvideLogSaverProvider(appComponentImpl).get());
      DebugFragment_MembersInjector.injectDefaultDispatcher(instance, (y_2) AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl).get());
      DebugFragment_MembersInjector.injectIoDispatcher(instance, (y_2) AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl).get());
      DebugFragment_MembersInjector.injectNetworkDispatcher(instance, (y_2) AppComponentImpl.getProvideNetworkDispatcherProvider(appComponentImpl).get());
      // The Webservice binding here comes from the provider accessor named
      // getProvideWebserviceRetrierProvider2.
      DebugFragment_MembersInjector.injectWebservice(instance, (Webservice) AppComponentImpl.getProvideWebserviceRetrierProvider2(appComponentImpl).get());
      return instance;
    }

    private GetPremiumV3Fragment injectGetPremiumV3Fragment(GetPremiumV3Fragment instance) {
      GetPremiumV3Fragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
      GetPremiumV3Fragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * This is the widest injection in this component. Besides services and repositories it takes
     * the default, main and IO dispatchers, and all three have the same static type.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      HomeFragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
      HomeFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      // The problems view model comes from its own provider, in addition to the shared factory
      // injected just above.
      HomeFragment_MembersInjector.injectProblemsViewModel(instance, (ProblemsViewModel) problemsViewModelProvider.get());
      HomeFragment_MembersInjector.injectVpnService(instance, (VPNServiceInterface) AppComponentImpl.getProvideVPNServiceAdapterProvider(appComponentImpl).get());
      HomeFragment_MembersInjector.injectAdsService(instance, (AdsService) AppComponentImpl.getProvideAdsServiceProvider(appComponentImpl).get());
      HomeFragment_MembersInjector.injectBillingService(instance, (PurchaseManager) AppComponentImpl.getPurchaseManagerProvider(appComponentImpl).get());
      // Default, main and IO are separate parent bindings of one type. The getter name is the only
      // thing that keeps them apart.
      HomeFragment_MembersInjector.injectDefaultDispatcher(instance, (y_2) AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl).get());
      HomeFragment_MembersInjector.injectMainDispatcher(instance, (y_2) AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl).get());
      HomeFragment_MembersInjector.injectIoDispatcher(instance, (y_2) AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl).get());
      HomeFragment_MembersInjector.injectSettingRepository(instance, (SettingRepository) AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl).get());
      HomeFragment_MembersInjector.injectAppOpenManager(instance, (AppOpenManager) AppComponentImpl.getAppOpenManagerProvider(appComponentImpl).get());
      // This fragment receives a built NavOptions, while the Flow4V2 and one-time paywalls receive
      // a NavOptions.Builder.
      HomeFragment_MembersInjector.injectNavOptions(instance, (NavOptions) AppComponentImpl.getProvideDefaultNavOptionsProvider(appComponentImpl).get());
      return instance;
    }

    private InvoicesFragment injectInvoicesFragment(InvoicesFragment instance) {
      InvoicesFragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
      InvoicesFragment_MembersInjector.injectVpnService(instance, (VPNServiceInterface) AppComponentImpl.getProvideVPNServiceAdapterProvider(appComponentImpl).get());
      InvoicesFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private LocationFragment injectLocationFragment(LocationFragment instance) {
      LocationFragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
      LocationFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      // A separate LocationIconsLocalSource is created for each injection, as in
      // CurLocationFragment.
      LocationFragment_MembersInjector.injectLocationIconsLocalSource(instance, new LocationIconsLocalSource());
      return instance;
    }

    private LoginFragment injectLoginFragment(LoginFragment instance) {
      LoginFragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
      LoginFragment_MembersInjector.injectViewModel(instance, (LoginViewModel) loginViewModelProvider.get());
      return instance;
    }

    /**
     * The activity takes the most bindings of any target. Its feature toggles come from this
     * component's own provider, and everything else except the two method-built objects comes from
     * the parent.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectVpnService(instance, (VPNServiceInterface) AppComponentImpl.getProvideVPNServiceAdapterProvider(appComponentImpl).get());
      MainActivity_MembersInjector.injectAdsService(instance, (AdsService) AppComponentImpl.getProvideAdsServiceProvider(appComponentImpl).get());
      MainActivity_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
      MainActivity_MembersInjector.injectSettingRepository(instance, (SettingRepository) AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl).get());
      // This is the only use of bindFeatureTogglesRepositoryProvider in these methods.
      MainActivity_MembersInjector.injectFeatureTogglesRepo(instance, (FeatureTogglesRepository) bindFeatureTogglesRepositoryProvider.get());
      MainActivity_MembersInjector.injectBillingService(instance, (PurchaseManager) AppComponentImpl.getPurchaseManagerProvider(appComponentImpl).get());
      MainActivity_MembersInjector.injectAuthenticator(instance, (Authenticator) AppComponentImpl.getAuthenticatorProvider(appComponentImpl).get());
      MainActivity_MembersInjector.injectIoDispatcher(instance, (y_2) AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl).get());
      MainActivity_MembersInjector.injectMainDispatcher(instance, (y_2) AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl).get());
      MainActivity_MembersInjector.injectViewmodelFactory(instance, viewModelFactory());
      // The use case is built by a method call on each injection. It is not read from a stored
      // provider.
      MainActivity_MembersInjector.injectConnectByLinkUseCase(instance, connectByLinkUseCase());
      // The listener is read from the parent provider named getOnActivityResultMediatorImpProvider
      // and cast to OnActivityResultListener.
      MainActivity_MembersInjector.injectOnActivityResultListener(instance, (OnActivityResultListener) AppComponentImpl.getOnActivityResultMediatorImpProvider(appComponentImpl).get());
      return instance;
    }

    private MessagesFragment injectMessagesFragment(MessagesFragment instance) {
      // The executors come from calling the module's static provide method with the parent's
      // module instance on each injection, not through a provider field.
      MessagesFragment_MembersInjector.injectAppExecutors(instance, AppExecutorsModule_ProvideAppExecutorsFactory.provideAppExecutors(AppComponentImpl.getAppExecutorsModule(appComponentImpl)));
      MessagesFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      MessagesFragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
      return instance;
    }

    private PaywallAstroFragment injectPaywallAstroFragment(PaywallAstroFragment instance) {
      PaywallAstroFragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
      PaywallAstroFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private PaywallBroFragment injectPaywallBroFragment(PaywallBroFragment instance) {
      PaywallBroFragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
      PaywallBroFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private PaywallCupFragment injectPaywallCupFragment(PaywallCupFragment instance) {
      PaywallCupFragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
      PaywallCupFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private PaywallFlow4V2Fragment injectPaywallFlow4V2Fragment(PaywallFlow4V2Fragment instance) {
      PaywallFlow4V2Fragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
      PaywallFlow4V2Fragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      // A NavOptions.Builder is mutable. Whether this fragment and the two one-time paywalls share
      // one builder depends on how the parent binding is scoped.
      PaywallFlow4V2Fragment_MembersInjector.injectNavOptionsBuilder(instance, (NavOptions.Builder) AppComponentImpl.getProvideDefaultNavOptionsBuilderProvider(appComponentImpl).get());
      return instance;
    }

    private PaywallOneTimeFragment injectPaywallOneTimeFragment(PaywallOneTimeFragment instance) {
      // The order of the three inject calls differs from the sibling paywalls. Each call sets one
      // member, and the fragment is returned only after all of them.
      PaywallOneTimeFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      PaywallOneTimeFragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
      PaywallOneTimeFragment_MembersInjector.injectNavOptionsBuilder(instance, (NavOptions.Builder) AppComponentImpl.getProvideDefaultNavOptionsBuilderProvider(appComponentImpl).get());
      return instance;
    }

    private PaywallOneTimeNewFragment injectPaywallOneTimeNewFragment(PaywallOneTimeNewFragment instance) {
      // This paywall takes the same three members as PaywallOneTimeFragment, set in a different
      // order.
      PaywallOneTimeNewFragment_MembersInjector.injectNavOptionsBuilder(instance, (NavOptions.Builder) AppComponentImpl.getProvideDefaultNavOptionsBuilderProvider(appComponentImpl).get());
      PaywallOneTimeNewFragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
      PaywallOneTimeNewFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private PaywallQuickOfferFragment injectPaywallQuickOfferFragment(
        PaywallQuickOfferFragment instance) {
      PaywallQuickOfferFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      PaywallQuickOfferFragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
      return instance;
    }

    private PaywallRocketFragment injectPaywallRocketFragment(PaywallRocketFragment instance) {
      PaywallRocketFragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
      PaywallRocketFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private PaywallShieldFragment injectPaywallShieldFragment(PaywallShieldFragment instance) {
      PaywallShieldFragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
      PaywallShieldFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private PaywallTimePackFirstFragment injectPaywallTimePackFirstFragment(
        PaywallTimePackFirstFragment instance) {
      PaywallTimePackFirstFragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
      PaywallTimePackFirstFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }
  }
}
