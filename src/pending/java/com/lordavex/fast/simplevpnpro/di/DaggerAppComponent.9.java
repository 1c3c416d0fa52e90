package com.lordavex.fast.simplevpnpro.di;

import androidx.lifecycle.ViewModel;

import com.lordavex.fast.simplevpnpro.MainActivity;
import com.lordavex.fast.simplevpnpro.MainViewModel;
import com.lordavex.fast.simplevpnpro.core.ViewModelFactory;
import com.lordavex.fast.simplevpnpro.core.featuretoggles.di.FeatureTogglesDaoModule;
import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy_Factory;
import com.lordavex.fast.simplevpnpro.services.PremiumEnforcement;
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver;
import com.lordavex.fast.simplevpnpro.services.ads.AdsService;
import com.lordavex.fast.simplevpnpro.services.ads.di.AdsModule;
import com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.di.UnlockConfigDaoModule;
import com.lordavex.fast.simplevpnpro.services.room.di.CacheModule;
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface;
import com.lordavex.fast.simplevpnpro.ui.RejectBuySubsDialog;
import com.lordavex.fast.simplevpnpro.ui.RejectBuySubsDialog_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.aboutapp.AboutAppDialog;
import com.lordavex.fast.simplevpnpro.ui.apps.AppsFragment;
import com.lordavex.fast.simplevpnpro.ui.appunlock.AppUnlockDialog;
import com.lordavex.fast.simplevpnpro.ui.browser.BrowserFragment;
import com.lordavex.fast.simplevpnpro.ui.browser.BrowserSelectorFragment;
import com.lordavex.fast.simplevpnpro.ui.connectinfo.ConnectInfoFragment;
import com.lordavex.fast.simplevpnpro.ui.connectinfo.ConnectInfoViewModel;
import com.lordavex.fast.simplevpnpro.ui.curlocation.CurLocationFragment;
import com.lordavex.fast.simplevpnpro.ui.debug.DebugFragment;
import com.lordavex.fast.simplevpnpro.ui.feedback.MessagesFragment;
import com.lordavex.fast.simplevpnpro.ui.feedback.MessagesViewModel;
import com.lordavex.fast.simplevpnpro.ui.home.HomeFragment;
import com.lordavex.fast.simplevpnpro.ui.home.HomeViewModel;
import com.lordavex.fast.simplevpnpro.ui.invoices.InvoicesFragment;
import com.lordavex.fast.simplevpnpro.ui.invoices.InvoicesViewModel;
import com.lordavex.fast.simplevpnpro.ui.locations.LocationFragment;
import com.lordavex.fast.simplevpnpro.ui.locations.LocationsViewModel;
import com.lordavex.fast.simplevpnpro.ui.login.LoginFragment;
import com.lordavex.fast.simplevpnpro.ui.login.LoginViewModel;
import com.lordavex.fast.simplevpnpro.ui.login.RegistrationFragment;
import com.lordavex.fast.simplevpnpro.ui.login.RegistrationFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.paywalls.PremiumSwitchButtonFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.astro.PaywallAstroFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.astro.PaywallAstroViewModel;
import com.lordavex.fast.simplevpnpro.ui.paywalls.bro.PaywallBroFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.bro.PaywallBroViewModel;
import com.lordavex.fast.simplevpnpro.ui.paywalls.cup.PaywallCupFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v2.PaywallFlow4V2Fragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v2.PaywallFlow4V2ViewModel;
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetime.PaywallOneTimeFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetime.PaywallOneTimeViewModel;
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetimenew.PaywallOneTimeNewFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetimenew.PaywallOneTimeNewViewModel;
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.PaywallQuickOfferFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.QuickOfferViewModel;
import com.lordavex.fast.simplevpnpro.ui.paywalls.rocket.PaywallRocketFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.rocket.PaywallRocketViewModel;
import com.lordavex.fast.simplevpnpro.ui.paywalls.shield.PaywallShieldFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst.PaywallTimePackFirstFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst.PaywallTimePackFirstViewModel;
import com.lordavex.fast.simplevpnpro.ui.paywalls.v3.GetPremiumV3Fragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.v3.GetPremiumViewModelV3;
import com.lordavex.fast.simplevpnpro.ui.paywalls.v4.PaywallV4Fragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.v4.PaywallV4Fragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.paywalls.v4.PaywallV4ViewModel;
import com.lordavex.fast.simplevpnpro.ui.popapbar.PopapBarFragment;
import com.lordavex.fast.simplevpnpro.ui.popapbar.PopapBarFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.popapbar.PopapBarViewModel;
import com.lordavex.fast.simplevpnpro.ui.privacy.PrivacyViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.problems.ProblemsFragment;
import com.lordavex.fast.simplevpnpro.ui.problems.ProblemsFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.problems.ProblemsViewModel;
import com.lordavex.fast.simplevpnpro.ui.rateus.RateUsFragment;
import com.lordavex.fast.simplevpnpro.ui.rateus.RateUsFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.recommendapps.RecomendedAppsFragment;
import com.lordavex.fast.simplevpnpro.ui.recommendapps.RecomendedAppsFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.recommendapps.RecomendedAppsViewModel;
import com.lordavex.fast.simplevpnpro.ui.subscription.SubscriptionFragment;
import com.lordavex.fast.simplevpnpro.ui.subscription.SubscriptionFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.subscription.SubscriptionViewModel;
import com.lordavex.fast.simplevpnpro.ui.support.SupportReportFragment;
import com.lordavex.fast.simplevpnpro.ui.support.SupportReportFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.support.SupportReportViewModel;
import com.lordavex.fast.simplevpnpro.ui.switchprotocol.SwitchProtocolDialog;
import com.lordavex.fast.simplevpnpro.ui.switchprotocol.SwitchProtocolDialog_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.testconfig.TestConfigFragment;
import com.lordavex.fast.simplevpnpro.ui.testconfig.TestConfigFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.testconfig.TestConfigViewModel;
import com.lordavex.logger.api.LogService;
import java.util.Map;
import qk.y_2;
import uf.f;

/**
 * The unchecked warnings come from casting each provider's get() result and from the map built for
 * ViewModelFactory. A provider bound to a different type fails with ClassCastException when a
 * screen is injected, not at build time.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent {
  /**
   * Holds one provider per view model and fills the screens reached from MainActivity. Screens
   * either receive a ViewModelFactory backed by the class-to-provider map, or are handed a single
   * view model directly.
   */
  public static final class MainActivityComponentImpl implements MainActivityComponent {
    private f connectInfoViewModelProvider;

    private f getPremiumViewModelV3Provider;

    private f homeViewModelProvider;

    private f invoicesViewModelProvider;

    private f locationsViewModelProvider;

    private f loginViewModelProvider;

    private f mainViewModelProvider;

    private f messagesViewModelProvider;

    private f paywallAstroViewModelProvider;

    private f paywallBroViewModelProvider;

    private f paywallFlow4V2ViewModelProvider;

    private f paywallOneTimeNewViewModelProvider;

    private f paywallOneTimeViewModelProvider;

    private f paywallRocketViewModelProvider;

    private f paywallTimePackFirstViewModelProvider;

    private f paywallV4ViewModelProvider;

    /**
     * The PopapBar, Problems and Login view models are not in the ViewModelFactory map. Their
     * screens receive the instance straight from the provider, so a factory cannot create these
     * three classes.
     */
    private f popapBarViewModelProvider;

    private f problemsViewModelProvider;

    private f quickOfferViewModelProvider;

    private f recomendedAppsViewModelProvider;

    private f subscriptionViewModelProvider;

    private f supportReportViewModelProvider;

    private f testConfigViewModelProvider;

    private final AppComponentImpl appComponentImpl;

    /**
     * The module arguments go only to initialize and are not kept as fields.
     */
    private MainActivityComponentImpl(AppComponentImpl appComponentImpl,
        CacheModule cacheModuleParam, FeatureTogglesDaoModule featureTogglesDaoModuleParam,
        UnlockConfigDaoModule unlockConfigDaoModuleParam, AdsModule adsModuleParam) {
      // This is assigned before initialize runs, so the parent component is already set during
      // initialization.
      this.appComponentImpl = appComponentImpl;

      // The inject methods and the map read the provider fields, so initialize has to finish here,
      // inside the constructor, before any inject call.
      initialize(cacheModuleParam, featureTogglesDaoModuleParam, unlockConfigDaoModuleParam, adsModuleParam);
    }

    /**
     * Gets the shared log service from the parent component, plus a newly built ViewModelFactory.
     */
    private PaywallV4Fragment injectPaywallV4Fragment(PaywallV4Fragment instance) {
      PaywallV4Fragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
      PaywallV4Fragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * The view model is fetched once, when injection runs, and stored in the fragment. It is not
     * looked up later through a factory.
     */
    private PopapBarFragment injectPopapBarFragment(PopapBarFragment instance) {
      PopapBarFragment_MembersInjector.injectViewModel(instance, (PopapBarViewModel) popapBarViewModelProvider.get());
      return instance;
    }

    private ProblemsFragment injectProblemsFragment(ProblemsFragment instance) {
      ProblemsFragment_MembersInjector.injectViewModel(instance, (ProblemsViewModel) problemsViewModelProvider.get());
      return instance;
    }

    private RateUsFragment injectRateUsFragment(RateUsFragment instance) {
      RateUsFragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
      return instance;
    }

    private RecomendedAppsFragment injectRecomendedAppsFragment(RecomendedAppsFragment instance) {
      RecomendedAppsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private RegistrationFragment injectRegistrationFragment(RegistrationFragment instance) {
      RegistrationFragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
      // Uses the same provider as LoginFragment's view model. LoginViewModel is not in the map, so
      // the registration screen depends on this direct injection.
      RegistrationFragment_MembersInjector.injectViewModel(instance, (LoginViewModel) loginViewModelProvider.get());
      return instance;
    }

    /**
     * Receives only parent-component services and no view model.
     */
    private RejectBuySubsDialog injectRejectBuySubsDialog(RejectBuySubsDialog instance) {
      RejectBuySubsDialog_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
      RejectBuySubsDialog_MembersInjector.injectFlowSaver(instance, (UserFlowSaver) AppComponentImpl.getUserFlowSaverProvider(appComponentImpl).get());
      RejectBuySubsDialog_MembersInjector.injectPremiumEnforcement(instance, (PremiumEnforcement) AppComponentImpl.getPremiumEnforcementProvider(appComponentImpl).get());
      return instance;
    }

    private SubscriptionFragment injectSubscriptionFragment(SubscriptionFragment instance) {
      SubscriptionFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    private SupportReportFragment injectSupportReportFragment(SupportReportFragment instance) {
      SupportReportFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private SwitchProtocolDialog injectSwitchProtocolDialog(SwitchProtocolDialog instance) {
      // All three dependencies come from the parent component, so the dialog needs nothing scoped
      // to this component.
      SwitchProtocolDialog_MembersInjector.injectDefaultDispatcher(instance, (y_2) AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl).get());
      SwitchProtocolDialog_MembersInjector.injectVpnService(instance, (VPNServiceInterface) AppComponentImpl.getProvideVPNServiceAdapterProvider(appComponentImpl).get());
      SwitchProtocolDialog_MembersInjector.injectAdsService(instance, (AdsService) AppComponentImpl.getProvideAdsServiceProvider(appComponentImpl).get());
      return instance;
    }

    private TestConfigFragment injectTestConfigFragment(TestConfigFragment instance) {
      TestConfigFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * The expected size of 20 matches the 20 entries below. When adding or removing a view model,
     * change both the size and the entry, and keep each class to a single entry.
     */
    private Map<Class<? extends ViewModel>, hh.a_2> mapOfClassOfAndProviderOfViewModel() {
      // The expected size is checked before the builder is created with the same value.
      ml.b.i(20, "expectedSize");
      ch.b builder = new ch.b(20);
      // Each key is the class that ViewModelFactory is asked for. The value is the provider
      // created in this component.
      builder.f(HomeViewModel.class, homeViewModelProvider);
      builder.f(SupportReportViewModel.class, supportReportViewModelProvider);
      builder.f(RecomendedAppsViewModel.class, recomendedAppsViewModelProvider);
      builder.f(PaywallAstroViewModel.class, paywallAstroViewModelProvider);
      builder.f(PaywallBroViewModel.class, paywallBroViewModelProvider);
      builder.f(PaywallRocketViewModel.class, paywallRocketViewModelProvider);
      builder.f(PaywallOneTimeViewModel.class, paywallOneTimeViewModelProvider);
      // MainViewModel shares this map with the fragments, so any factory built here can also
      // create it.
      builder.f(MainViewModel.class, mainViewModelProvider);
      builder.f(ConnectInfoViewModel.class, connectInfoViewModelProvider);
      builder.f(SubscriptionViewModel.class, subscriptionViewModelProvider);
      builder.f(LocationsViewModel.class, locationsViewModelProvider);
      builder.f(GetPremiumViewModelV3.class, getPremiumViewModelV3Provider);
      builder.f(TestConfigViewModel.class, testConfigViewModelProvider);
      builder.f(PaywallFlow4V2ViewModel.class, paywallFlow4V2ViewModelProvider);
      builder.f(MessagesViewModel.class, messagesViewModelProvider);
      builder.f(PaywallV4ViewModel.class, paywallV4ViewModelProvider);
      builder.f(PaywallOneTimeNewViewModel.class, paywallOneTimeNewViewModelProvider);
      builder.f(QuickOfferViewModel.class, quickOfferViewModelProvider);
      builder.f(PaywallTimePackFirstViewModel.class, paywallTimePackFirstViewModelProvider);
      builder.f(InvoicesViewModel.class, invoicesViewModelProvider);
      return builder.b(true);
    }

    /**
     * Every call builds a new map and a new factory. The providers inside them are the shared
     * fields, so factories given to different fragments use the same providers.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Nothing is injected into BrowserFragment, but the method must exist to satisfy
     * MainActivityComponent. Calling it leaves the fragment unchanged.
     */
    @Override
    public void inject(BrowserFragment browserFragment) {
    }

    /**
     * This is also a no-op, kept for the interface. The fragment gets no dependencies from this
     * component.
     */
    @Override
    public void inject(PremiumSwitchButtonFragment premiumSwitchButtonFragment) {
    }

    /**
     * Each inject override below forwards to its matching inject method, which writes that
     * screen's fields.
     */
    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    @Override
    public void inject(HomeFragment homeFragment) {
      injectHomeFragment(homeFragment);
    }

    @Override
    public void inject(CurLocationFragment curLocationFragment) {
      injectCurLocationFragment(curLocationFragment);
    }

    @Override
    public void inject(LocationFragment locationFragment) {
      injectLocationFragment(locationFragment);
    }

    @Override
    public void inject(SupportReportFragment supportReportFragment) {
      injectSupportReportFragment(supportReportFragment);
    }

    @Override
    public void inject(ConnectInfoFragment connectInfoFragment) {
      injectConnectInfoFragment(connectInfoFragment);
    }

    @Override
    public void inject(AppsFragment appsFragment) {
      injectAppsFragment(appsFragment);
    }

    @Override
    public void inject(MessagesFragment messagesFragment) {
      injectMessagesFragment(messagesFragment);
    }

    @Override
    public void inject(RateUsFragment rateUsFragment) {
      injectRateUsFragment(rateUsFragment);
    }

    @Override
    public void inject(PopapBarFragment popapBarFragment) {
      injectPopapBarFragment(popapBarFragment);
    }

    @Override
    public void inject(InvoicesFragment invoicesFragment) {
      injectInvoicesFragment(invoicesFragment);
    }

    @Override
    public void inject(SubscriptionFragment subscriptionFragment) {
      injectSubscriptionFragment(subscriptionFragment);
    }

    @Override
    public void inject(ProblemsFragment problemsFragment) {
      injectProblemsFragment(problemsFragment);
    }

    @Override
    public void inject(LoginFragment loginFragment) {
      injectLoginFragment(loginFragment);
    }

    @Override
    public void inject(RegistrationFragment registrationFragment) {
      injectRegistrationFragment(registrationFragment);
    }

    @Override
    public void inject(GetPremiumV3Fragment getPremiumV3Fragment) {
      injectGetPremiumV3Fragment(getPremiumV3Fragment);
    }

    @Override
    public void inject(DebugFragment debugFragment) {
      injectDebugFragment(debugFragment);
    }

    @Override
    public void inject(BrowserSelectorFragment browserSelectorFragment) {
      injectBrowserSelectorFragment(browserSelectorFragment);
    }

    @Override
    public void inject(AppUnlockDialog appUnlockDialog) {
      injectAppUnlockDialog(appUnlockDialog);
    }

    @Override
    public void inject(SwitchProtocolDialog switchProtocolDialog) {
      injectSwitchProtocolDialog(switchProtocolDialog);
    }

    @Override
    public void inject(RecomendedAppsFragment recomendedAppsFragment) {
      injectRecomendedAppsFragment(recomendedAppsFragment);
    }

    @Override
    public void inject(PaywallBroFragment paywallBroFragment) {
      injectPaywallBroFragment(paywallBroFragment);
    }

    @Override
    public void inject(PaywallAstroFragment paywallAstroFragment) {
      injectPaywallAstroFragment(paywallAstroFragment);
    }

    @Override
    public void inject(PaywallRocketFragment paywallRocketFragment) {
      injectPaywallRocketFragment(paywallRocketFragment);
    }

    @Override
    public void inject(PaywallOneTimeFragment paywallOneTimeFragment) {
      injectPaywallOneTimeFragment(paywallOneTimeFragment);
    }

    @Override
    public void inject(AboutAppDialog aboutAppDialog) {
      injectAboutAppDialog(aboutAppDialog);
    }

    @Override
    public void inject(TestConfigFragment testConfigFragment) {
      injectTestConfigFragment(testConfigFragment);
    }

    @Override
    public void inject(PaywallFlow4V2Fragment paywallFlow4V2Fragment) {
      injectPaywallFlow4V2Fragment(paywallFlow4V2Fragment);
    }

    @Override
    public void inject(PaywallV4Fragment paywallV4Fragment) {
      injectPaywallV4Fragment(paywallV4Fragment);
    }

    @Override
    public void inject(PaywallShieldFragment paywallShieldFragment) {
      injectPaywallShieldFragment(paywallShieldFragment);
    }

    @Override
    public void inject(PaywallOneTimeNewFragment paywallOneTimeNewFragment) {
      injectPaywallOneTimeNewFragment(paywallOneTimeNewFragment);
    }

    @Override
    public void inject(PaywallCupFragment paywallCupFragment) {
      injectPaywallCupFragment(paywallCupFragment);
    }

    @Override
    public void inject(PaywallQuickOfferFragment paywallQuickOfferFragment) {
      injectPaywallQuickOfferFragment(paywallQuickOfferFragment);
    }

    @Override
    public void inject(PaywallTimePackFirstFragment paywallTimePackFirstFragment) {
      injectPaywallTimePackFirstFragment(paywallTimePackFirstFragment);
    }

    /**
     * The dialog is filled only with parent-component services; see injectRejectBuySubsDialog.
     */
    @Override
    public void inject(RejectBuySubsDialog rejectBuySubsDialog) {
      injectRejectBuySubsDialog(rejectBuySubsDialog);
    }
  }

  /**
   * Holds the providers for the privacy flow. Apart from its own two fields, it takes every
   * dependency from the parent component.
   */
  public static final class PrivacyComponentImpl implements PrivacyComponent {
    private f helperShowPrivacyProvider;

    private f privacyViewModelProvider;

    private final PrivacyComponentImpl privacyComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * Order matters here. privacyViewModelProvider takes helperShowPrivacyProvider as an argument,
     * so the helper must be assigned first. Swapping the two lines would pass null.
     */
    private void initialize() {
      // All eight dependencies of the helper come from providers exposed by the parent component.
      // None are created in this component.
      this.helperShowPrivacyProvider = uf.b.b(HelperShowPrivacy_Factory.create(AppComponentImpl.getProvideCoroutineScopeProvider(appComponentImpl), AppComponentImpl.getLogServiceImplProvider(appComponentImpl), AppComponentImpl.getProvideContextProvider(appComponentImpl), AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl), AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), AppComponentImpl.getPurchaseManagerProvider(appComponentImpl)));
      // Pairs a parent-component provider with the helper provider created just above.
      this.privacyViewModelProvider = uf.b.b(PrivacyViewModel_Factory.create(AppComponentImpl.getProvide1Provider(appComponentImpl), helperShowPrivacyProvider));
    }
  }
}
