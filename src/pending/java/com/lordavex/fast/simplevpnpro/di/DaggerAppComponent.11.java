package com.lordavex.fast.simplevpnpro.di;

import androidx.lifecycle.ViewModel;
import androidx.navigation.NavOptions;

import com.lordavex.fast.simplevpnpro.core.ViewModelFactory;
import com.lordavex.fast.simplevpnpro.core.featuretoggles.di.FeatureTogglesDaoModule;
import com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.ui.di.CustomAdComponent;
import com.lordavex.fast.simplevpnpro.services.ads.di.AdsModule;
import com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.di.UnlockConfigDaoModule;
import com.lordavex.fast.simplevpnpro.services.room.di.CacheModule;
import com.lordavex.fast.simplevpnpro.services.support.push.MyFirebaseMessagingServiceComponent;
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingActivity;
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingFragment;
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingViewModel;
import com.lordavex.fast.simplevpnpro.ui.onboarding.Onboarding2Fragment;
import com.lordavex.fast.simplevpnpro.ui.onboarding.Onboarding3Fragment;
import com.lordavex.fast.simplevpnpro.ui.onboarding.OnboardingFragment;
import com.lordavex.fast.simplevpnpro.ui.onboarding.OnboardingFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.onboarding.flow4.OnboardingFlow4Fragment;
import com.lordavex.fast.simplevpnpro.ui.onboarding.flow4.OnboardingFlow4ViewModel;
import com.lordavex.fast.simplevpnpro.ui.onboarding.v4.Onboarding4Fragment;
import com.lordavex.fast.simplevpnpro.ui.onboarding.v4.Onboarding4ViewModel;
import com.lordavex.fast.simplevpnpro.ui.paywalls.cup.PaywallCupFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.cup.PaywallCupFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.paywalls.cup.PaywallCupViewModel;
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v1.PaywallFlow4V1Fragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v1.PaywallFlow4V1Fragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v1.PaywallFlow4V1ViewModel;
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v2.PaywallFlow4V2Fragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v2.PaywallFlow4V2Fragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v2.PaywallFlow4V2ViewModel;
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetime.PaywallOneTimeFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetime.PaywallOneTimeFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetime.PaywallOneTimeViewModel;
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetimenew.PaywallOneTimeNewFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetimenew.PaywallOneTimeNewFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetimenew.PaywallOneTimeNewViewModel;
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.AllPlansViewModel;
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.PaywallQuickOfferAllPlansDialog;
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.PaywallQuickOfferAllPlansDialog_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.PaywallQuickOfferFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.PaywallQuickOfferFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.QuickOfferViewModel;
import com.lordavex.fast.simplevpnpro.ui.paywalls.shield.PaywallShieldFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.shield.PaywallShieldFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.paywalls.shield.PaywallShieldViewModel;
import com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst.PaywallTimePackFirstFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst.PaywallTimePackFirstFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst.PaywallTimePackFirstViewModel;
import com.lordavex.fast.simplevpnpro.ui.popups.StartPopupDialog;
import com.lordavex.fast.simplevpnpro.ui.popups.StartPopupDialog_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.popups.StartPopupViewModel;
import com.lordavex.fast.simplevpnpro.ui.privacy.PrivacyFragment;
import com.lordavex.fast.simplevpnpro.ui.privacy.PrivacyFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.privacy.PrivacyViewModel;
import com.lordavex.fast.simplevpnpro.ui.survey.SurveyFragment;
import com.lordavex.fast.simplevpnpro.ui.survey.SurveyFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.survey.SurveyViewModel;
import com.lordavex.fast.simplevpnpro.utils.PageSwitchAnimationFade;
import com.lordavex.logger.api.LogService;
import java.util.Map;
import java.util.Objects;

import uf.f;

/**
 * Holds the app component's subcomponent factories and the loading subcomponent. Each factory
 * keeps only the AppComponentImpl it was built with and creates a new subcomponent on every
 * create() call.
 */
public final class DaggerAppComponent {

    /**
     * Builds the subcomponent for the push messaging service. Nothing is cached, so two create()
     * calls give two separate components.
     */
    public static final class MyFirebaseMessagingServiceComponentFactory implements MyFirebaseMessagingServiceComponent.Factory {
        private final AppComponentImpl appComponentImpl;

        /**
         * The int only gives this public constructor a signature distinct from the private one;
         * its value is never read. The same pattern repeats in every factory below.
         */
        public MyFirebaseMessagingServiceComponentFactory(AppComponentImpl appComponentImpl, int marker) {
            this(appComponentImpl);
        }

        @Override
        public MyFirebaseMessagingServiceComponent create() {
            // A new CacheModule is made on each call, so no two messaging-service components share
            // a module instance.
            return new MyFirebaseMessagingServiceComponentImpl(appComponentImpl, new CacheModule(), 0);
        }

        private MyFirebaseMessagingServiceComponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }
    /**
     * Builds the privacy subcomponent. It takes no modules, so create() needs no arguments.
     */
    public static final class PrivacyComponentFactory implements PrivacyComponent.Factory {
        private final AppComponentImpl appComponentImpl;

        public PrivacyComponentFactory(AppComponentImpl appComponentImpl, int marker) {
            this(appComponentImpl);
        }

        @Override
        public PrivacyComponent create() {
            return new PrivacyComponentImpl(appComponentImpl, 0);
        }

        private PrivacyComponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    /**
     * Builds the loading subcomponent. The caller supplies the AdsModule, so its configuration can
     * differ per component.
     */
    public static final class LoadingComponentFactory implements LoadingComponent.Factory {
        private final AppComponentImpl appComponentImpl;

        public LoadingComponentFactory(AppComponentImpl appComponentImpl, int marker) {
            this(appComponentImpl);
        }

        @Override
        public LoadingComponent create(AdsModule adsModule) {
            // A null module fails here with a NullPointerException, before any part of the
            // component is built.
            Objects.requireNonNull(adsModule);
            return new LoadingComponentImpl(appComponentImpl, adsModule);
        }

        private LoadingComponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    public static final class CustomAdComponentFactory implements CustomAdComponent.Factory {
        private final AppComponentImpl appComponentImpl;

        public CustomAdComponentFactory(AppComponentImpl appComponentImpl, int marker) {
            this(appComponentImpl);
        }

        @Override
        public CustomAdComponent create() {
            return new CustomAdComponentImpl(appComponentImpl, 0);
        }

        private CustomAdComponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    /**
     * Builds the main-activity subcomponent around a caller-supplied AdsModule.
     */
    public static final class MainActivityComponentFactory implements MainActivityComponent.Factory {
        private final AppComponentImpl appComponentImpl;

        public MainActivityComponentFactory(AppComponentImpl appComponentImpl, int marker) {
            this(appComponentImpl);
        }

        @Override
        public MainActivityComponent create(AdsModule adsModule) {
            // A null module is rejected before the three fresh modules below are constructed.
            Objects.requireNonNull(adsModule);
            // The cache, feature-toggle and unlock-config modules are always new here; only the
            // ads module comes from the caller.
            return new MainActivityComponentImpl(appComponentImpl, new CacheModule(), new FeatureTogglesDaoModule(), new UnlockConfigDaoModule(), adsModule, 0);
        }

        private MainActivityComponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    /**
     * Builds the always-notify subcomponent with its own new FeatureTogglesDaoModule on each call.
     */
    public static final class AlwaysNotifyComponentFactory implements AlwaysNotifyComponent.Factory {
        private final AppComponentImpl appComponentImpl;

        public AlwaysNotifyComponentFactory(AppComponentImpl appComponentImpl, int marker) {
            this(appComponentImpl);
        }

        @Override
        public AlwaysNotifyComponent create() {
            return new AlwaysNotifyComponentImpl(appComponentImpl, new FeatureTogglesDaoModule(), 0);
        }

        private AlwaysNotifyComponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    /**
     * Injects the loading, onboarding, survey, popup, privacy and paywall screens. The ViewModel
     * provider fields below are read each time a ViewModelFactory is built, so they must hold
     * values before any inject call that uses the factory.
     */
    public static final class LoadingComponentImpl implements LoadingComponent {
        private final AppComponentImpl appComponentImpl;

        private f quickOfferViewModelProvider;

        private f allPlansViewModelProvider;

        private f loadingViewModelProvider;

        private f startPopupViewModelProvider;

        private f surveyViewModelProvider;

        private f onboarding4ViewModelProvider;

        private f paywallFlow4V1ViewModelProvider;

        private f onboardingFlow4ViewModelProvider;

        private f paywallFlow4V2ViewModelProvider;

        private f paywallOneTimeViewModelProvider;

        private f paywallOneTimeNewViewModelProvider;

        private f paywallCupViewModelProvider;

        private f paywallShieldViewModelProvider;

        private f paywallTimePackFirstViewModelProvider;

        private f privacyViewModelProvider;


        /**
         * Private, so instances come only from LoadingComponentFactory.create, which has already
         * checked that the module is not null.
         */
        private LoadingComponentImpl(AppComponentImpl appComponentImpl, AdsModule adsModule) {
            // Assigned before initialize runs, so the app-level component is already available
            // while the providers are set up.
            this.appComponentImpl = appComponentImpl;
            initialize(adsModule);
        }

        /**
         * LoadingFragment receives nothing from this component, so this call has no effect.
         */
        @Override
        public void inject(LoadingFragment loadingFragment) {
        }

        @Override
        public void inject(LoadingActivity loadingActivity) {
            injectLoadingActivity(loadingActivity);
        }

        @Override
        public void inject(PrivacyFragment privacyFragment) {
            injectPrivacyFragment(privacyFragment);
        }

        @Override
        public void inject(OnboardingFragment onboardingFragment) {
            injectOnboardingFragment(onboardingFragment);
        }

        @Override
        public void inject(Onboarding2Fragment onboarding2Fragment) {
            injectOnboarding2Fragment(onboarding2Fragment);
        }

        @Override
        public void inject(Onboarding3Fragment onboarding3Fragment) {
            injectOnboarding3Fragment(onboarding3Fragment);
        }

        @Override
        public void inject(SurveyFragment surveyFragment) {
            injectSurveyFragment(surveyFragment);
        }

        @Override
        public void inject(PaywallQuickOfferFragment paywallQuickOfferFragment) {
            injectPaywallQuickOfferFragment(paywallQuickOfferFragment);
        }

        @Override
        public void inject(PaywallQuickOfferAllPlansDialog paywallQuickOfferAllPlansDialog) {
            injectPaywallQuickOfferAllPlansDialog(paywallQuickOfferAllPlansDialog);
        }

        @Override
        public void inject(StartPopupDialog startPopupDialog) {
            injectStartPopupDialog(startPopupDialog);
        }

        @Override
        public void inject(Onboarding4Fragment onboarding4Fragment) {
            injectOnboarding4Fragment(onboarding4Fragment);
        }

        @Override
        public void inject(OnboardingFlow4Fragment onboardingFlow4Fragment) {
            injectOnboardingFlow4Fragment(onboardingFlow4Fragment);
        }

        @Override
        public void inject(PaywallFlow4V1Fragment paywallFlow4V1Fragment) {
            injectPaywallFlow4V1Fragment(paywallFlow4V1Fragment);
        }

        @Override
        public void inject(PaywallFlow4V2Fragment paywallFlow4V2Fragment) {
            injectPaywallFlow4V2Fragment(paywallFlow4V2Fragment);
        }

        @Override
        public void inject(PaywallOneTimeNewFragment paywallOneTimeNewFragment) {
            injectPaywallOneTimeNewFragment(paywallOneTimeNewFragment);
        }

        @Override
        public void inject(PaywallShieldFragment paywallShieldFragment) {
            injectPaywallShieldFragment(paywallShieldFragment);
        }

        @Override
        public void inject(PaywallCupFragment paywallCupFragment) {
            injectPaywallCupFragment(paywallCupFragment);
        }

        @Override
        public void inject(PaywallOneTimeFragment paywallOneTimeFragment) {
            injectPaywallOneTimeFragment(paywallOneTimeFragment);
        }

        @Override
        public void inject(PaywallTimePackFirstFragment paywallTimePackFirstFragment) {
            injectPaywallTimePackFirstFragment(paywallTimePackFirstFragment);
        }

        /**
         * Unlike the other screens, PrivacyFragment gets its ViewModel straight from the provider
         * rather than through a ViewModelFactory. A new get() is made on every injection.
         */
        private PrivacyFragment injectPrivacyFragment(PrivacyFragment instance) {
            PrivacyFragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceProvider(appComponentImpl).get());
            PrivacyFragment_MembersInjector.injectViewModel(instance, (PrivacyViewModel) privacyViewModelProvider.get());
            return instance;
        }

        /**
         * Gets a new PageSwitchAnimationFade on every injection and no LogService.
         */
        private OnboardingFragment injectOnboardingFragment(OnboardingFragment instance) {
            OnboardingFragment_MembersInjector.injectAnimationFade(instance, new PageSwitchAnimationFade());
            return instance;
        }

        /**
         * Each screen that takes a factory calls viewModelFactory() itself, so every injection
         * builds its own factory and map.
         */
        private SurveyFragment injectSurveyFragment(SurveyFragment instance) {
            SurveyFragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceProvider(appComponentImpl).get());
            SurveyFragment_MembersInjector.injectFactory(instance, viewModelFactory());
            return instance;
        }

        private PaywallQuickOfferFragment injectPaywallQuickOfferFragment(PaywallQuickOfferFragment instance) {
            PaywallQuickOfferFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
            PaywallQuickOfferFragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceProvider(appComponentImpl).get());
            return instance;
        }

        private PaywallFlow4V1Fragment injectPaywallFlow4V1Fragment(PaywallFlow4V1Fragment instance) {
            PaywallFlow4V1Fragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
            PaywallFlow4V1Fragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceProvider(appComponentImpl).get());
            return instance;
        }

        /**
         * Only this fragment and the two one-time paywalls also take a NavOptions.Builder. It is
         * fetched from the app-level provider at injection time.
         */
        private PaywallFlow4V2Fragment injectPaywallFlow4V2Fragment(PaywallFlow4V2Fragment instance) {
            PaywallFlow4V2Fragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceProvider(appComponentImpl).get());
            PaywallFlow4V2Fragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
            PaywallFlow4V2Fragment_MembersInjector.injectNavOptionsBuilder(instance, (NavOptions.Builder) AppComponentImpl.getNavOptionsBuilderProvider(appComponentImpl).get());
            return instance;
        }

        private PaywallQuickOfferAllPlansDialog injectPaywallQuickOfferAllPlansDialog(PaywallQuickOfferAllPlansDialog instance) {
            PaywallQuickOfferAllPlansDialog_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceProvider(appComponentImpl).get());
            PaywallQuickOfferAllPlansDialog_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
            return instance;
        }

        /**
         * The order of these member injections matches neither the fragment above nor the one
         * below. Each call sets one member and reads no other, so the order carries no meaning.
         */
        private PaywallOneTimeFragment injectPaywallOneTimeFragment(PaywallOneTimeFragment instance) {
            PaywallOneTimeFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
            PaywallOneTimeFragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceProvider(appComponentImpl).get());
            PaywallOneTimeFragment_MembersInjector.injectNavOptionsBuilder(instance, (NavOptions.Builder) AppComponentImpl.getNavOptionsBuilderProvider(appComponentImpl).get());
            return instance;
        }

        private PaywallOneTimeNewFragment injectPaywallOneTimeNewFragment(PaywallOneTimeNewFragment instance) {
            PaywallOneTimeNewFragment_MembersInjector.injectNavOptionsBuilder(instance, (NavOptions.Builder) AppComponentImpl.getNavOptionsBuilderProvider(appComponentImpl).get());
            PaywallOneTimeNewFragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceProvider(appComponentImpl).get());
            PaywallOneTimeNewFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
            return instance;
        }

        private PaywallCupFragment injectPaywallCupFragment(PaywallCupFragment instance) {
            PaywallCupFragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceProvider(appComponentImpl).get());
            PaywallCupFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
            return instance;
        }

        /**
         * StartPopupDialog gets only the factory; no LogService is injected into it.
         */
        private StartPopupDialog injectStartPopupDialog(StartPopupDialog instance) {
            StartPopupDialog_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
            return instance;
        }

        private PaywallShieldFragment injectPaywallShieldFragment(PaywallShieldFragment instance) {
            PaywallShieldFragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceProvider(appComponentImpl).get());
            PaywallShieldFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
            return instance;
        }

        private PaywallTimePackFirstFragment injectPaywallTimePackFirstFragment(PaywallTimePackFirstFragment instance) {
            PaywallTimePackFirstFragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceProvider(appComponentImpl).get());
            PaywallTimePackFirstFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
            return instance;
        }

        // Immutable map from each ViewModel class to its provider, sized for its 14 entries.
        private Map<Class<? extends ViewModel>, hh.a_2> mapOfClassOfAndProviderOfViewModel() {
            // Both 14s count the entries added below. When a ViewModel is added or removed, both
            // numbers must change along with the list of f(...) calls.
            ml.b.i(14, "expectedSize");
            ch.b builder = new ch.b(14);
            // Each ViewModel class is a key here, and ViewModelFactory is built from this map, so
            // a class with no entry cannot be served by the factory.
            builder.f(QuickOfferViewModel.class, quickOfferViewModelProvider);
            builder.f(AllPlansViewModel.class, allPlansViewModelProvider);
            builder.f(LoadingViewModel.class, loadingViewModelProvider);
            builder.f(StartPopupViewModel.class, startPopupViewModelProvider);
            builder.f(SurveyViewModel.class, surveyViewModelProvider);
            builder.f(Onboarding4ViewModel.class, onboarding4ViewModelProvider);
            builder.f(PaywallFlow4V1ViewModel.class, paywallFlow4V1ViewModelProvider);
            builder.f(OnboardingFlow4ViewModel.class, onboardingFlow4ViewModelProvider);
            builder.f(PaywallFlow4V2ViewModel.class, paywallFlow4V2ViewModelProvider);
            builder.f(PaywallOneTimeViewModel.class, paywallOneTimeViewModelProvider);
            builder.f(PaywallOneTimeNewViewModel.class, paywallOneTimeNewViewModelProvider);
            builder.f(PaywallCupViewModel.class, paywallCupViewModelProvider);
            builder.f(PaywallShieldViewModel.class, paywallShieldViewModelProvider);
            builder.f(PaywallTimePackFirstViewModel.class, paywallTimePackFirstViewModelProvider);
            return builder.b(true);
        }

        /**
         * Builds a new map and factory on each call, so factories handed to different screens
         * share only the providers, not the map.
         */
        private ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
        }
    }

}
