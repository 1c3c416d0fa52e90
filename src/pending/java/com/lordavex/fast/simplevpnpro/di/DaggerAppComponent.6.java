package com.lordavex.fast.simplevpnpro.di;

import com.lordavex.fast.simplevpnpro.core.featuretoggles.FeatureTogglesRepository;
import com.lordavex.fast.simplevpnpro.core.featuretoggles.FeatureTogglesRepositoryThroughoutCache_Factory;
import com.lordavex.fast.simplevpnpro.core.featuretoggles.di.FeatureTogglesDaoModule;
import com.lordavex.fast.simplevpnpro.core.featuretoggles.di.FeatureTogglesDaoModule_ProvideFeatureToggleDaoFactory;
import com.lordavex.fast.simplevpnpro.core.featuretoggles.localsource.room.RoomFeatureTogglesLocalSource_Factory;
import com.lordavex.fast.simplevpnpro.core.featuretoggles.remotesource.MultiSourceFeatureTogglesRemoteSource_Factory;
import com.lordavex.fast.simplevpnpro.services.AlwaysNotifyService;
import com.lordavex.fast.simplevpnpro.services.AlwaysNotifyService_MembersInjector;
import com.lordavex.fast.simplevpnpro.services.ConnectByLinkUseCase;
import com.lordavex.fast.simplevpnpro.services.ads.di.AdsModule;
import com.lordavex.fast.simplevpnpro.services.adscontroller.AdsDisableController;
import com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.di.UnlockConfigDaoModule;
import com.lordavex.fast.simplevpnpro.services.connectconfig.external.ConnectConfigExternalSource;
import com.lordavex.fast.simplevpnpro.services.metrics.AppUnlockMetricsCollector;
import com.lordavex.fast.simplevpnpro.services.room.di.CacheModule;
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface;
import com.lordavex.logger.api.LogService;
import com.lordavex.premium_status.PremiumStatusRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import app.config.ConfigStore;

public final class DaggerAppComponent {

    /**
     * Feature-toggle providers live in fields of this class, so a second component instance builds
     * its own DAO, sources and repository.
     */
    public static final class AlwaysNotifyComponentImpl implements AlwaysNotifyComponent {
        private Provider bindFeatureTogglesLocalSourceProvider;
        private Provider bindFeatureTogglesRemoteSourceProvider;
        private Provider bindFeatureTogglesRepositoryProvider;
        private Provider featureTogglesRepositoryThroughoutCacheProvider;
        private Provider multiSourceFeatureTogglesRemoteSourceProvider;
        private Provider provideFeatureToggleDaoProvider;
        private Provider roomFeatureTogglesLocalSourceProvider;
        private final AlwaysNotifyComponentImpl alwaysNotifyComponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        /**
         * The int is not read. Construction is the same as through the private two-argument
         * constructor.
         */
        public AlwaysNotifyComponentImpl(AppComponentImpl appComponentImpl2, FeatureTogglesDaoModule featureTogglesDaoModule, int i) {
            this(appComponentImpl2, featureTogglesDaoModule);
        }

        @Override
        public void inject(AlwaysNotifyService alwaysNotifyService) {
            injectAlwaysNotifyService(alwaysNotifyService);
        }

        private AlwaysNotifyComponentImpl(AppComponentImpl appComponentImpl2, FeatureTogglesDaoModule featureTogglesDaoModule) {
            this.appComponentImpl = appComponentImpl2;
            // The app component must be stored before initialize runs, because initialize reads
            // its providers.
            initialize(featureTogglesDaoModule);
        }

        private void initialize(FeatureTogglesDaoModule featureTogglesDaoModule) {
            // Bindings are wired in dependency order: each provider must be assigned before it is
            // passed to the next factory, or that factory would receive null.
            Provider provider = DoubleCheck.provider(FeatureTogglesDaoModule_ProvideFeatureToggleDaoFactory.create(featureTogglesDaoModule, AppComponentImpl.getProvideDbProvider2(this.appComponentImpl)));
            this.provideFeatureToggleDaoProvider = provider;
            // The raw factory builds a new local source on every get(). Only the DoubleCheck
            // wrapper below makes it a single shared instance.
            Provider provider2 = RoomFeatureTogglesLocalSource_Factory.create(provider, AppComponentImpl.getProvideIODispatcherProvider(this.appComponentImpl));
            this.roomFeatureTogglesLocalSourceProvider = provider2;
            this.bindFeatureTogglesLocalSourceProvider = DoubleCheck.provider(provider2);
            Provider create = MultiSourceFeatureTogglesRemoteSource_Factory.create(AppComponentImpl.getMultiSourceRemoteConfigRepositoryProvider(this.appComponentImpl), AppComponentImpl.getProvideGsonProvider(this.appComponentImpl), AppComponentImpl.getProvideIODispatcherProvider(this.appComponentImpl));
            this.multiSourceFeatureTogglesRemoteSourceProvider = create;
            Provider provider3 = DoubleCheck.provider(create);
            this.bindFeatureTogglesRemoteSourceProvider = provider3;
            // This takes the memoized local and remote bindings, not the raw factories, so the
            // repository and any other users share the same source objects.
            Provider provider4 = FeatureTogglesRepositoryThroughoutCache_Factory.create(AppComponentImpl.getLogServiceImplProvider(this.appComponentImpl), this.bindFeatureTogglesLocalSourceProvider, provider3, AppComponentImpl.getProvideSupervisorScopeProvider(this.appComponentImpl), AppComponentImpl.getProvideIODispatcherProvider(this.appComponentImpl));
            this.featureTogglesRepositoryThroughoutCacheProvider = provider4;
            // The repository is memoized per component. Every service injected through this
            // instance gets the same repository.
            this.bindFeatureTogglesRepositoryProvider = DoubleCheck.provider(provider4);
        }

        /**
         * Casts are needed because Provider is used as a raw type and get() returns Object. A
         * wrong binding would fail here with ClassCastException.
         */
        private AlwaysNotifyService injectAlwaysNotifyService(AlwaysNotifyService alwaysNotifyService) {
            AlwaysNotifyService_MembersInjector.injectVpnService(alwaysNotifyService, (VPNServiceInterface) AppComponentImpl.getProvideVPNServiceAdapterProvider(this.appComponentImpl).get());
            AlwaysNotifyService_MembersInjector.injectLogService(alwaysNotifyService, (LogService) AppComponentImpl.getLogServiceImplProvider(this.appComponentImpl).get());
            // The feature-toggle repository comes from this component's own memoized provider. The
            // other members come from the app component's providers.
            AlwaysNotifyService_MembersInjector.injectFeatureTogglesRepo(alwaysNotifyService, (FeatureTogglesRepository) this.bindFeatureTogglesRepositoryProvider.get());
            AlwaysNotifyService_MembersInjector.injectSettingRepository(alwaysNotifyService, (ConfigStore) AppComponentImpl.getBindSettingRepositoryProvider(this.appComponentImpl).get());
            AlwaysNotifyService_MembersInjector.injectCoroutineScope(alwaysNotifyService, (CoroutineScope) AppComponentImpl.getProvideCoroutineScopeProvider(this.appComponentImpl).get());
            AlwaysNotifyService_MembersInjector.injectIoDispatcher(alwaysNotifyService, (CoroutineDispatcher) AppComponentImpl.getProvideIODispatcherProvider(this.appComponentImpl).get());
            // The notification factory is passed as a value, not fetched through a provider's
            // get().
            AlwaysNotifyService_MembersInjector.injectNotificationFactory(alwaysNotifyService, AppComponentImpl.getNotificationBuilderFactory(this.appComponentImpl));
            AlwaysNotifyService_MembersInjector.injectPremiumStatusRepository(alwaysNotifyService, (PremiumStatusRepository) AppComponentImpl.getPremiumStatusRepositoryProvider(this.appComponentImpl).get());
            return alwaysNotifyService;
        }
    }

    public static final class MainActivityComponentImpl implements MainActivityComponent {
        private Provider appUnlockManagerProvider;
        private Provider appUnlockViewModelProvider;
        private Provider basePaywallSourceProvider;
        private Provider bindFeatureTogglesLocalSourceProvider;
        private Provider bindFeatureTogglesRemoteSourceProvider;
        private Provider bindFeatureTogglesRepositoryProvider;
        private Provider bindLocalSourceProvider;
        private Provider bindRemoteSourceProvider;
        private Provider bindRepositoryProvider;
        private Provider blockVpnIfSubscriptionExpiredUseCaseProvider;
        private Provider browserSelectorModelProvider;
        private Provider connectInfoViewModelProvider;
        private Provider curLocationViewModelProvider;
        private Provider debugViewModelProvider;
        private Provider featureTogglesRepositoryThroughoutCacheProvider;
        private Provider getPremiumViewModelV3Provider;
        private Provider helperShowPrivacyProvider;
        private Provider homeViewModelProvider;
        private Provider internetConnectionServiceProvider;
        private Provider invoicesViewModelProvider;
        private Provider locationRepositoryProvider;
        private Provider locationsViewModelProvider;
        private Provider loginViewModelProvider;
        private Provider mainViewModelProvider;
        private Provider messageRepositoryProvider;
        private Provider messagesViewModelProvider;
        private Provider multiSourceFeatureTogglesRemoteSourceProvider;
        private Provider multiSourceUnlockConfigRemoteSourceProvider;
        private Provider paywallAstroViewModelProvider;
        private Provider paywallBroViewModelProvider;
        private Provider paywallFlow4V2ViewModelProvider;
        private Provider paywallMetricsCollectorProvider;
        private Provider paywallOneTimeNewViewModelProvider;
        private Provider paywallOneTimeViewModelProvider;
        private Provider paywallRequestMetricsCollectorProvider;
        private Provider paywallRocketViewModelProvider;
        private Provider paywallStateManagerProvider;
        private Provider paywallTimePackFirstViewModelProvider;
        private Provider paywallTypeManagerProvider;
        private Provider paywallV4ViewModelProvider;
        private Provider popapBarViewModelProvider;
        private Provider postPaywallSourceProvider;
        private Provider problemsViewModelProvider;
        private Provider provideAppConfigDaoProvider;
        private Provider provideFeatureToggleDaoProvider;
        private Provider provideLocationDaoProvider;
        private Provider provideMessageDaoProvider;
        private Provider provideServerDaoProvider;
        private Provider provideSupportNotificationDaoProvider;
        private Provider quickOfferViewModelProvider;
        private Provider recomendedAppsViewModelProvider;
        private Provider roomFeatureTogglesLocalSourceProvider;
        private Provider roomUnlockConfigLocalSourceProvider;
        private Provider serverTimeRepositoryProvider;
        private Provider specialOfferManagerProvider;
        private Provider subscriptionViewModelProvider;
        private Provider supportNotificationHelperProvider;
        private Provider supportNotificationStoreProvider;
        private Provider supportReportViewModelProvider;
        private Provider testConfigViewModelProvider;
        private Provider timePackageInfoRepositoryProvider;
        private Provider unlockConfigRepositoryThroughoutCacheProvider;
        private final MainActivityComponentImpl mainActivityComponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        /**
         * The int is not read. Construction is the same as through the five-argument constructor.
         */
        public MainActivityComponentImpl(AppComponentImpl appComponentImpl2, CacheModule cacheModule, FeatureTogglesDaoModule featureTogglesDaoModule, UnlockConfigDaoModule unlockConfigDaoModule, AdsModule adsModule, int i) {
            this(appComponentImpl2, cacheModule, featureTogglesDaoModule, unlockConfigDaoModule, adsModule);
        }

        /**
         * Each call builds a new collector with no caching. Only the LogService it wraps comes
         * from the app component.
         */
        private AppUnlockMetricsCollector appUnlockMetricsCollector() {
            return new AppUnlockMetricsCollector((LogService) AppComponentImpl.getLogServiceImplProvider(this.appComponentImpl).get());
        }

        /**
         * Each call builds a new use case. It runs on the default dispatcher, while the
         * feature-toggle sources use the IO dispatcher.
         */
        private ConnectByLinkUseCase connectByLinkUseCase() {
            return new ConnectByLinkUseCase((ConnectConfigExternalSource) AppComponentImpl.getConnectConfigExternalSourceProvider(this.appComponentImpl).get(), (VPNServiceInterface) AppComponentImpl.getProvideVPNServiceAdapterProvider(this.appComponentImpl).get(), (AdsDisableController) AppComponentImpl.getAdsDisableControllerProvider(this.appComponentImpl).get(), (CoroutineScope) AppComponentImpl.getProvideCoroutineScopeProvider(this.appComponentImpl).get(), (CoroutineDispatcher) AppComponentImpl.getProvideDefaultDispatcherProvider(this.appComponentImpl).get());
        }
    }
}
