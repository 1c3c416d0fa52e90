package com.lordavex.fast.simplevpnpro.di;

import androidx.navigation.NavOptions;
import com.lordavex.fast.simplevpnpro.core.onboardingconfig.OnboardingConfigRepository_Factory;
import com.lordavex.fast.simplevpnpro.services.BlockVpnIfSubscriptionExpiredUseCase_Factory;
import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy_Factory;
import com.lordavex.fast.simplevpnpro.services.InternetConnectionService_Factory;
import com.lordavex.fast.simplevpnpro.services.PaywallStateManager_Factory;
import com.lordavex.fast.simplevpnpro.services.SpecialOfferManager_Factory;
import com.lordavex.fast.simplevpnpro.services.activityresultmediator.OnActivityResultListener;
import com.lordavex.fast.simplevpnpro.services.ads.AdsService;
import com.lordavex.fast.simplevpnpro.services.ads.AppOpenManager;
import com.lordavex.fast.simplevpnpro.services.ads.di.AdsModule;
import com.lordavex.fast.simplevpnpro.services.metrics.PaywallMetricsCollector_Factory;
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingActivity;
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingActivity_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.onboarding.Onboarding2Fragment;
import com.lordavex.fast.simplevpnpro.ui.onboarding.Onboarding2Fragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.onboarding.Onboarding3Fragment;
import com.lordavex.fast.simplevpnpro.ui.onboarding.Onboarding3Fragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.onboarding.flow4.OnboardingFlow4Fragment;
import com.lordavex.fast.simplevpnpro.ui.onboarding.flow4.OnboardingFlow4Fragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.onboarding.flow4.OnboardingFlow4ViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.onboarding.v4.Onboarding4Fragment;
import com.lordavex.fast.simplevpnpro.ui.onboarding.v4.Onboarding4Fragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.onboarding.v4.Onboarding4ViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.BasePaywallSource_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.PaywallRequestMetricsCollector_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.PaywallTypeManager_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.PostPaywallSource_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.StartPaywallSource_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.cup.PaywallCupViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v1.PaywallFlow4V1ViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v2.PaywallFlow4V2ViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetime.PaywallOneTimeViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetimenew.PaywallOneTimeNewViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.AllPlansViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.QuickOfferViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.shield.PaywallShieldViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst.PaywallTimePackFirstViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.popups.StartPopupViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.privacy.PrivacyActivity;
import com.lordavex.fast.simplevpnpro.ui.privacy.PrivacyActivity_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.privacy.PrivacyViewModel;
import com.lordavex.fast.simplevpnpro.ui.privacy.PrivacyViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.survey.SurveyViewModel_Factory;
import com.lordavex.fast.simplevpnpro.utils.PageSwitchAnimationFade;
import com.lordavex.logger.api.LogService;
import qk.y_2;
import uf.f;

/**
 * Generated component implementations that wire the loading, onboarding, paywall and privacy
 * screens to the providers held by AppComponentImpl.
 */
public final class DaggerAppComponent {

    /**
     * Builds the screen-level providers for the loading, onboarding and paywall flows on top of
     * the app-wide providers in appComponentImpl, and injects LoadingActivity and the onboarding
     * fragments.
     */
    public static final class LoadingComponentImpl implements LoadingComponent {
        private final AppComponentImpl appComponentImpl;

        private final LoadingComponentImpl loadingComponentImpl = this;

        private f helperShowPrivacyProvider;

        private f paywallMetricsCollectorProvider;

        private f paywallRequestMetricsCollectorProvider;

        private f basePaywallSourceProvider;

        private f blockVpnIfSubscriptionExpiredUseCaseProvider;

        private f postPaywallSourceProvider;

        private f paywallTypeManagerProvider;

        private f quickOfferViewModelProvider;

        private f allPlansViewModelProvider;

        private f internetConnectionServiceProvider;

        private f paywallStateManagerProvider;

        private f onboardingConfigRepositoryProvider;

        private f loadingViewModelProvider;

        private f startPaywallSourceProvider;

        private f surveyViewModelProvider;

        private f onboarding4ViewModelProvider;

        private f paywallFlow4V1ViewModelProvider;

        private f onboardingFlow4ViewModelProvider;

        private f paywallFlow4V2ViewModelProvider;

        private f paywallOneTimeViewModelProvider;

        private f specialOfferManagerProvider;

        private f paywallOneTimeNewViewModelProvider;

        private f paywallCupViewModelProvider;

        private f paywallShieldViewModelProvider;

        private f paywallTimePackFirstViewModelProvider;

        private f startPopupViewModelProvider;

        private f privacyViewModelProvider;

        // Delegates to the two-argument constructor; the int parameter only sets the signature apart.
        public LoadingComponentImpl(AppComponentImpl impl, AdsModule module, int marker) {
            this(impl, module);
        }

        /**
         * Assigns every provider field from the app-wide getters and from fields assigned earlier
         * in this method. The order matters: a factory receives the field's current value, so
         * moving a line above the assignment of a field it reads would hand that factory null.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final AdsModule adsModule) {
            // Assigned first because the quick-offer, all-plans, flow4, one-time, cup, shield,
            // time-pack, start-popup and privacy view model factories all take this field. They
            // all share this one provider object.
            this.helperShowPrivacyProvider = uf.b.b(HelperShowPrivacy_Factory.create(AppComponentImpl.getProvideContextProvider(appComponentImpl), AppComponentImpl.getLogServiceImplProvider(appComponentImpl), AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), AppComponentImpl.getProvideCoroutineScopeProvider(appComponentImpl), AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), AppComponentImpl.getProvide1Provider(appComponentImpl)));
            // Read by the quick-offer, all-plans, flow4 v1 and v2, one-time, one-time-new, cup,
            // shield and time-pack view models, and by the special-offer manager. It must stay
            // above all of them.
            this.paywallMetricsCollectorProvider = PaywallMetricsCollector_Factory.create(AppComponentImpl.getLogServiceImplProvider(appComponentImpl), AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), AppComponentImpl.getProvideCoroutineScopeProvider(appComponentImpl), AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl));
            this.paywallRequestMetricsCollectorProvider = PaywallRequestMetricsCollector_Factory.create(AppComponentImpl.getLogServiceImplProvider(appComponentImpl));
            // Consumed only by the paywall type manager. It has to be assigned before that line.
            this.basePaywallSourceProvider = BasePaywallSource_Factory.create(AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), AppComponentImpl.getProvideCoroutineScopeProvider(appComponentImpl), AppComponentImpl.getMultiSourceRemoteConfigRepositoryProvider(appComponentImpl), AppComponentImpl.getUserFlowSaverProvider(appComponentImpl));
            // Also consumed only by the paywall type manager.
            this.blockVpnIfSubscriptionExpiredUseCaseProvider = uf.b.b(BlockVpnIfSubscriptionExpiredUseCase_Factory.create(AppComponentImpl.getPremiumStatusRepositoryProvider(appComponentImpl), AppComponentImpl.getAppConfigRepositoryThroughoutCacheProvider(appComponentImpl), AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl), AppComponentImpl.getLogServiceImplProvider(appComponentImpl)));
            this.postPaywallSourceProvider = PostPaywallSource_Factory.create(AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), AppComponentImpl.getProvideCoroutineScopeProvider(appComponentImpl), AppComponentImpl.getMultiSourceRemoteConfigRepositoryProvider(appComponentImpl), AppComponentImpl.getLogServiceImplProvider(appComponentImpl), AppComponentImpl.getProvideDefaultNavOptionsBuilderProvider(appComponentImpl));
            // Takes four component-local providers: request metrics collector, block-VPN use case,
            // base source and post source. All four are assigned above, so this line cannot move
            // higher.
            this.paywallTypeManagerProvider = uf.b.b(PaywallTypeManager_Factory.create(AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), AppComponentImpl.getProvideCoroutineScopeProvider(appComponentImpl), paywallRequestMetricsCollectorProvider, AppComponentImpl.getProvideDefaultNavOptionsProvider(appComponentImpl), AppComponentImpl.getProvideDefaultNavOptionsBuilderProvider(appComponentImpl), blockVpnIfSubscriptionExpiredUseCaseProvider, AppComponentImpl.getPremiumEnforcementProvider(appComponentImpl), AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), basePaywallSourceProvider, postPaywallSourceProvider, AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl)));
            // Depends on both helperShowPrivacyProvider and paywallTypeManagerProvider. It must
            // follow both.
            this.quickOfferViewModelProvider = QuickOfferViewModel_Factory.create(AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), helperShowPrivacyProvider, AppComponentImpl.getProvideContextProvider(appComponentImpl), AppComponentImpl.getLogServiceImplProvider(appComponentImpl), AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), paywallMetricsCollectorProvider, AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), AppComponentImpl.getPaywallsConfigRepositoryProvider(appComponentImpl), AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl), paywallTypeManagerProvider);
            this.allPlansViewModelProvider = AllPlansViewModel_Factory.create(AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), AppComponentImpl.getLogServiceImplProvider(appComponentImpl), AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), paywallMetricsCollectorProvider, AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), helperShowPrivacyProvider);
            this.internetConnectionServiceProvider = uf.b.b(InternetConnectionService_Factory.create(AppComponentImpl.getProvideContextProvider(appComponentImpl)));
            // Feeds the loading, survey, onboarding4 and onboarding-flow4 view models, so it
            // precedes all four.
            this.paywallStateManagerProvider = PaywallStateManager_Factory.create(AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), AppComponentImpl.getPaywallsConfigRepositoryProvider(appComponentImpl), AppComponentImpl.getProvideCoroutineScopeProvider(appComponentImpl), AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), AppComponentImpl.getPremiumEnforcementProvider(appComponentImpl));
            this.onboardingConfigRepositoryProvider = OnboardingConfigRepository_Factory.create(AppComponentImpl.getMultiSourceRemoteConfigRepositoryProvider(appComponentImpl), AppComponentImpl.getProvideGsonProvider(appComponentImpl));
            // The widest consumer here, with fourteen inputs. Four come from this component:
            // internet connection service, paywall state manager, paywall type manager and
            // onboarding config repository. All must be assigned before this line.
            this.loadingViewModelProvider = LoadingViewModel_Factory.create(AppComponentImpl.getAppConfigRepositoryThroughoutCacheProvider(appComponentImpl), AppComponentImpl.getProvideAdsServiceProvider(appComponentImpl), internetConnectionServiceProvider, AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl), AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl), AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), AppComponentImpl.getAuthenticatorProvider(appComponentImpl), AppComponentImpl.getAppMetricsCollectorProvider(appComponentImpl), AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), paywallStateManagerProvider, AppComponentImpl.getPremiumStatusRepositoryProvider(appComponentImpl), paywallTypeManagerProvider, onboardingConfigRepositoryProvider, AppComponentImpl.getLogServiceImplProvider(appComponentImpl));
            this.startPaywallSourceProvider = StartPaywallSource_Factory.create(AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), AppComponentImpl.getProvideCoroutineScopeProvider(appComponentImpl), AppComponentImpl.getMultiSourceRemoteConfigRepositoryProvider(appComponentImpl));
            // Reads startPaywallSourceProvider, assigned immediately above.
            this.surveyViewModelProvider = SurveyViewModel_Factory.create(paywallStateManagerProvider, AppComponentImpl.getAppMetricsCollectorProvider(appComponentImpl), AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl), AppComponentImpl.getProvideDefaultNavOptionsBuilderProvider(appComponentImpl), AppComponentImpl.getLogServiceImplProvider(appComponentImpl), startPaywallSourceProvider);
            this.onboarding4ViewModelProvider = Onboarding4ViewModel_Factory.create(AppComponentImpl.getLogServiceImplProvider(appComponentImpl), paywallStateManagerProvider, AppComponentImpl.getProvideDefaultNavOptionsBuilderProvider(appComponentImpl), AppComponentImpl.getAppMetricsCollectorProvider(appComponentImpl), AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl));
            this.paywallFlow4V1ViewModelProvider = PaywallFlow4V1ViewModel_Factory.create(AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), helperShowPrivacyProvider, AppComponentImpl.getProvideContextProvider(appComponentImpl), AppComponentImpl.getLogServiceImplProvider(appComponentImpl), AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), paywallMetricsCollectorProvider, AppComponentImpl.getPremiumEnforcementProvider(appComponentImpl), AppComponentImpl.getAuthenticatorProvider(appComponentImpl), AppComponentImpl.getProvideCompletedJobProvider(appComponentImpl), AppComponentImpl.getUserFlowSaverProvider(appComponentImpl));
            // Reuses postPaywallSourceProvider, the same object already given to the paywall type
            // manager.
            this.onboardingFlow4ViewModelProvider = OnboardingFlow4ViewModel_Factory.create(AppComponentImpl.getLogServiceImplProvider(appComponentImpl), AppComponentImpl.getAppMetricsCollectorProvider(appComponentImpl), AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl), postPaywallSourceProvider, paywallStateManagerProvider);
            this.paywallFlow4V2ViewModelProvider = PaywallFlow4V2ViewModel_Factory.create(AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), AppComponentImpl.getLogServiceImplProvider(appComponentImpl), helperShowPrivacyProvider, AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), paywallMetricsCollectorProvider, AppComponentImpl.getProvideContextProvider(appComponentImpl), AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl), AppComponentImpl.getPaywallsConfigRepositoryProvider(appComponentImpl), paywallTypeManagerProvider, AppComponentImpl.getPremiumEnforcementProvider(appComponentImpl), AppComponentImpl.getProvideDefaultNavOptionsBuilderProvider(appComponentImpl));
            this.paywallOneTimeViewModelProvider = PaywallOneTimeViewModel_Factory.create(AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), helperShowPrivacyProvider, AppComponentImpl.getProvideContextProvider(appComponentImpl), AppComponentImpl.getLogServiceImplProvider(appComponentImpl), AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), paywallMetricsCollectorProvider, AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl));
            // Assigned here because the one-time-new view model on the next line needs it. Nothing
            // earlier in this method reads it.
            this.specialOfferManagerProvider = SpecialOfferManager_Factory.create(AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl), AppComponentImpl.getPaywallsConfigRepositoryProvider(appComponentImpl), AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), AppComponentImpl.getLogServiceImplProvider(appComponentImpl), AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), paywallMetricsCollectorProvider, AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), AppComponentImpl.getPremiumStatusRepositoryProvider(appComponentImpl));
            this.paywallOneTimeNewViewModelProvider = PaywallOneTimeNewViewModel_Factory.create(AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), AppComponentImpl.getLogServiceImplProvider(appComponentImpl), AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), helperShowPrivacyProvider, paywallMetricsCollectorProvider, AppComponentImpl.getProvideContextProvider(appComponentImpl), AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), specialOfferManagerProvider, AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl));
            this.paywallCupViewModelProvider = PaywallCupViewModel_Factory.create(AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), AppComponentImpl.getLogServiceImplProvider(appComponentImpl), AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), helperShowPrivacyProvider, paywallMetricsCollectorProvider, AppComponentImpl.getProvideContextProvider(appComponentImpl), AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), paywallTypeManagerProvider);
            this.paywallShieldViewModelProvider = PaywallShieldViewModel_Factory.create(AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), AppComponentImpl.getLogServiceImplProvider(appComponentImpl), AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), helperShowPrivacyProvider, paywallMetricsCollectorProvider, AppComponentImpl.getProvideContextProvider(appComponentImpl), AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), paywallTypeManagerProvider);
            this.paywallTimePackFirstViewModelProvider = PaywallTimePackFirstViewModel_Factory.create(AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), AppComponentImpl.getLogServiceImplProvider(appComponentImpl), AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), helperShowPrivacyProvider, paywallMetricsCollectorProvider, AppComponentImpl.getProvideContextProvider(appComponentImpl), AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), AppComponentImpl.getPremiumStatusRepositoryProvider(appComponentImpl));
            this.startPopupViewModelProvider = StartPopupViewModel_Factory.create(helperShowPrivacyProvider);
            // Built from the same helperShowPrivacyProvider as the paywall view models.
            // PrivacyComponentImpl keeps its own privacyViewModelProvider field, separate from
            // this one.
            this.privacyViewModelProvider = uf.b.b(PrivacyViewModel_Factory.create(AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl), helperShowPrivacyProvider));
        }

        /**
         * Sets every injected member of LoadingActivity and returns the same instance. Each
         * app-wide value is fetched through get() at injection time, not when the component is
         * built.
         */
        private LoadingActivity injectLoadingActivity(LoadingActivity instance) {
            // The casts mean a binding of the wrong type fails with ClassCastException here, when
            // the activity is injected, not at compile time.
            LoadingActivity_MembersInjector.injectNavOptions(instance, (NavOptions) AppComponentImpl.getProvideDefaultNavOptionsProvider(appComponentImpl).get());
            LoadingActivity_MembersInjector.injectAdsService(instance, (AdsService) AppComponentImpl.getProvideAdsServiceProvider(appComponentImpl).get());
            LoadingActivity_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
            // The same viewModelFactory() call also serves Onboarding4Fragment and
            // OnboardingFlow4Fragment.
            LoadingActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
            // The IO and main dispatchers share the type y_2 and differ only by getter. Swapping
            // getProvideIODispatcherProvider and getProvideMainDispatcherProvider would still
            // compile, but each member would get the other dispatcher.
            LoadingActivity_MembersInjector.injectIoDispatcher(instance, (y_2) AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl).get());
            LoadingActivity_MembersInjector.injectAppOpenManager(instance, (AppOpenManager) AppComponentImpl.getAppOpenManagerProvider(appComponentImpl).get());
            LoadingActivity_MembersInjector.injectMainDispatcher(instance, (y_2) AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl).get());
            // The listener is obtained from the OnActivityResultMediatorImp getter and cast to the
            // OnActivityResultListener interface the activity expects.
            LoadingActivity_MembersInjector.injectOnActivityResultListener(instance, (OnActivityResultListener) AppComponentImpl.getOnActivityResultMediatorImpProvider(appComponentImpl).get());
            return instance;
        }

        /**
         * The fragment's only member is the fade animation.
         */
        private Onboarding2Fragment injectOnboarding2Fragment(Onboarding2Fragment instance) {
            // A new PageSwitchAnimationFade is made on every injection, so no animation object is
            // shared between fragments or between re-injections of one fragment.
            Onboarding2Fragment_MembersInjector.injectAnimationFade(instance, new PageSwitchAnimationFade());
            return instance;
        }

        private Onboarding3Fragment injectOnboarding3Fragment(Onboarding3Fragment instance) {
            // Same rule as Onboarding2Fragment: a fresh animation per injection, never shared.
            Onboarding3Fragment_MembersInjector.injectAnimationFade(instance, new PageSwitchAnimationFade());
            return instance;
        }

        /**
         * Only the view model factory is injected. The view model itself is obtained later through
         * that factory.
         */
        private Onboarding4Fragment injectOnboarding4Fragment(Onboarding4Fragment instance) {
            Onboarding4Fragment_MembersInjector.injectFactory(instance, viewModelFactory());
            return instance;
        }

        /**
         * Same single member as Onboarding4Fragment, and the same viewModelFactory() source.
         */
        private OnboardingFlow4Fragment injectOnboardingFlow4Fragment(OnboardingFlow4Fragment instance) {
            OnboardingFlow4Fragment_MembersInjector.injectFactory(instance, viewModelFactory());
            return instance;
        }
    }

    /**
     * Smaller component serving only PrivacyActivity: the app-wide log service plus its own
     * privacy view model provider.
     */
    public static final class PrivacyComponentImpl implements PrivacyComponent {
        private final AppComponentImpl appComponentImpl;

        private f privacyViewModelProvider;

        /**
         * appComponentImpl is assigned before initialize() runs, so initialize sees it already
         * set.
         */
        private PrivacyComponentImpl(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            initialize();
        }

        /**
         * The view model is taken from privacyViewModelProvider on each injection. The field must
         * therefore be assigned before any inject call, which the constructor ensures by running
         * initialize() first.
         */
        private PrivacyActivity injectPrivacyActivity(PrivacyActivity instance) {
            PrivacyActivity_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
            PrivacyActivity_MembersInjector.injectViewModel(instance, (PrivacyViewModel) privacyViewModelProvider.get());
            return instance;
        }

        /**
         * Public entry point. It discards the instance returned by injectPrivacyActivity, since
         * injection works on the passed activity in place.
         */
        @Override
        public void inject(PrivacyActivity privacyActivity) {
            injectPrivacyActivity(privacyActivity);
        }
    }
}
