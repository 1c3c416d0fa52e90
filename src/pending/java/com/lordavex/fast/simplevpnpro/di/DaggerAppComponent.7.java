package com.lordavex.fast.simplevpnpro.di;
import com.lordavex.fast.simplevpnpro.MainViewModel_Factory;
import com.lordavex.fast.simplevpnpro.core.featuretoggles.FeatureTogglesRepositoryThroughoutCache_Factory;
import com.lordavex.fast.simplevpnpro.core.featuretoggles.di.FeatureTogglesDaoModule;
import com.lordavex.fast.simplevpnpro.core.featuretoggles.di.FeatureTogglesDaoModule_ProvideFeatureToggleDaoFactory;
import com.lordavex.fast.simplevpnpro.core.featuretoggles.localsource.room.RoomFeatureTogglesLocalSource_Factory;
import com.lordavex.fast.simplevpnpro.core.featuretoggles.remotesource.MultiSourceFeatureTogglesRemoteSource_Factory;
import com.lordavex.fast.simplevpnpro.repositories.LocationIconsLocalSource_Factory;
import com.lordavex.fast.simplevpnpro.repositories.LocationRepository_Factory;
import com.lordavex.fast.simplevpnpro.repositories.ServerTimeRepository_Factory;
import com.lordavex.fast.simplevpnpro.services.BlockVpnIfSubscriptionExpiredUseCase_Factory;
import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy_Factory;
import com.lordavex.fast.simplevpnpro.services.InternetConnectionService_Factory;
import com.lordavex.fast.simplevpnpro.services.PaywallStateManager_Factory;
import com.lordavex.fast.simplevpnpro.services.SpecialOfferManager_Factory;
import com.lordavex.fast.simplevpnpro.services.ads.di.AdsModule;
import com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.UnlockConfigRepositoryThroughoutCache_Factory;
import com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.di.UnlockConfigDaoModule;
import com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.di.UnlockConfigDaoModule_ProvideAppConfigDaoFactory;
import com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.localsource.room.RoomUnlockConfigLocalSource_Factory;
import com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.remotesource.MultiSourceUnlockConfigRemoteSource_Factory;
import com.lordavex.fast.simplevpnpro.services.appunlock.manager.AppUnlockManager_Factory;
import com.lordavex.fast.simplevpnpro.services.metrics.PaywallMetricsCollector_Factory;
import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.TimePackageInfoRepository_Factory;
import com.lordavex.fast.simplevpnpro.services.room.di.CacheModule;
import com.lordavex.fast.simplevpnpro.services.room.di.CacheModule_ProvideLocationDaoFactory;
import com.lordavex.fast.simplevpnpro.services.room.di.CacheModule_ProvideMessageDaoFactory;
import com.lordavex.fast.simplevpnpro.services.room.di.CacheModule_ProvideServerDaoFactory;
import com.lordavex.fast.simplevpnpro.services.room.di.CacheModule_ProvideSupportNotificationDaoFactory;
import com.lordavex.fast.simplevpnpro.services.support.MessageRepository_Factory;
import com.lordavex.fast.simplevpnpro.services.support.push.SupportNotificationHelper_Factory;
import com.lordavex.fast.simplevpnpro.services.support.push.SupportNotificationStore_Factory;
import com.lordavex.fast.simplevpnpro.ui.appunlock.AppUnlockViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.browser.BrowserSelectorModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.connectinfo.ConnectInfoViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.curlocation.CurLocationViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.debug.DebugViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.feedback.MessagesViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.home.HomeViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.invoices.InvoicesViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.locations.LocationsViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.login.LoginViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.BasePaywallSource_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.PaywallRequestMetricsCollector_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.PaywallTypeManager_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.PostPaywallSource_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.astro.PaywallAstroViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.bro.PaywallBroViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v2.PaywallFlow4V2ViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetime.PaywallOneTimeViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetimenew.PaywallOneTimeNewViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.QuickOfferViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.rocket.PaywallRocketViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst.PaywallTimePackFirstViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.v3.GetPremiumViewModelV3_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.v4.PaywallV4ViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.popapbar.PopapBarViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.problems.ProblemsViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.recommendapps.RecomendedAppsViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.subscription.SubscriptionViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.support.SupportReportViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.testconfig.TestConfigViewModel_Factory;

import uf.f;

/**
 * Holds the dependency graph for the app, with MainActivityComponentImpl as the part scoped to the
 * main activity.
 */
public final class DaggerAppComponent {

    /**
     * Builds providers for MainActivityComponent by combining the app-level providers reached
     * through appComponentImpl with the DAO modules passed to initialize. Every provider the
     * activity's view models need is assigned once, in initialize, and kept in the fields below.
     */
    public static final class MainActivityComponentImpl implements MainActivityComponent {

        /**
         * Read on nearly every line of initialize, so it has to be assigned before initialize
         * runs. Being final, it can't be swapped for another app component afterwards.
         */
        private final AppComponentImpl appComponentImpl;

        /**
         * Every provider field shares the declared type f, so the declarations don't show which
         * provider belongs in which factory argument. Only the argument position in each create
         * call does, so keep positions exactly as they are when editing a call.
         */
        private f provideFeatureToggleDaoProvider;

        private f roomFeatureTogglesLocalSourceProvider;

        private f bindFeatureTogglesLocalSourceProvider;

        private f multiSourceFeatureTogglesRemoteSourceProvider;

        private f bindFeatureTogglesRemoteSourceProvider;

        private f featureTogglesRepositoryThroughoutCacheProvider;

        private f bindFeatureTogglesRepositoryProvider;

        private f internetConnectionServiceProvider;

        private f blockVpnIfSubscriptionExpiredUseCaseProvider;

        private f helperShowPrivacyProvider;

        private f paywallRequestMetricsCollectorProvider;

        private f basePaywallSourceProvider;

        private f postPaywallSourceProvider;

        private f paywallTypeManagerProvider;

        private f provideSupportNotificationDaoProvider;

        private f supportNotificationStoreProvider;

        private f provideMessageDaoProvider;

        private f messageRepositoryProvider;

        private f paywallMetricsCollectorProvider;

        private f specialOfferManagerProvider;

        private f homeViewModelProvider;

        private f supportReportViewModelProvider;

        private f recomendedAppsViewModelProvider;

        private f paywallAstroViewModelProvider;

        private f paywallBroViewModelProvider;

        private f paywallRocketViewModelProvider;

        private f paywallOneTimeViewModelProvider;

        private f bindLocalSourceProvider;

        private f multiSourceUnlockConfigRemoteSourceProvider;

        private f bindRemoteSourceProvider;

        private f roomUnlockConfigLocalSourceProvider;

        private f appUnlockManagerProvider;

        private f provideAppConfigDaoProvider;

        private f unlockConfigRepositoryThroughoutCacheProvider;

        private f bindRepositoryProvider;

        private f mainViewModelProvider;

        private f provideLocationDaoProvider;

        private f provideServerDaoProvider;

        private f locationRepositoryProvider;

        private f connectInfoViewModelProvider;

        private f timePackageInfoRepositoryProvider;

        private f subscriptionViewModelProvider;

        private f locationsViewModelProvider;

        private f getPremiumViewModelV3Provider;

        private f testConfigViewModelProvider;

        private f paywallFlow4V2ViewModelProvider;

        private f supportNotificationHelperProvider;

        private f messagesViewModelProvider;

        private f paywallStateManagerProvider;

        private f paywallV4ViewModelProvider;

        private f paywallOneTimeNewViewModelProvider;

        private f quickOfferViewModelProvider;

        private f paywallTimePackFirstViewModelProvider;

        private f invoicesViewModelProvider;

        private f problemsViewModelProvider;

        private f serverTimeRepositoryProvider;

        private f curLocationViewModelProvider;

        private f popapBarViewModelProvider;

        private f loginViewModelProvider;

        private f debugViewModelProvider;

        private f browserSelectorModelProvider;

        private f appUnlockViewModelProvider;

        /**
         * Assigns every provider field in dependency order. A field is read when it is passed to a
         * later create call, so each provider must be assigned on an earlier line than its first
         * consumer. Moving a line above the one that fills its input passes an unassigned (null)
         * field into the factory. The modules are used only for their DAO factories; adsModule is
         * accepted but not read here.
         */
        private void initialize(final CacheModule cacheModule,
                final FeatureTogglesDaoModule featureTogglesDaoModule,
                final UnlockConfigDaoModule unlockConfigDaoModule,
                final AdsModule adsModule) {
            // Feature toggle chain: DAO, then Room local source, then the remote source, then the
            // repository. Each step consumes the field set just before it, so the order of 201 to
            // 207 cannot change.
            this.provideFeatureToggleDaoProvider = uf.b.b(FeatureTogglesDaoModule_ProvideFeatureToggleDaoFactory.create(featureTogglesDaoModule, DaggerAppComponent.AppComponentImpl.getProvideDbProvider2(appComponentImpl)));
            // The DAO comes from featureTogglesDaoModule on the shared getProvideDbProvider2
            // database provider, the same one the other DAO providers use.
            this.roomFeatureTogglesLocalSourceProvider = RoomFeatureTogglesLocalSource_Factory.create(provideFeatureToggleDaoProvider, DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl));
            this.bindFeatureTogglesLocalSourceProvider = uf.b.b(roomFeatureTogglesLocalSourceProvider);
            this.multiSourceFeatureTogglesRemoteSourceProvider = MultiSourceFeatureTogglesRemoteSource_Factory.create(DaggerAppComponent.AppComponentImpl.getMultiSourceRemoteConfigRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideGsonProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl));
            this.bindFeatureTogglesRemoteSourceProvider = uf.b.b(multiSourceFeatureTogglesRemoteSourceProvider);
            // The repository takes the bind* wrappers, not the raw Room and multi-source
            // providers, so it receives the uf.b.b-wrapped forms. Argument order here is log,
            // local, remote, scope, dispatcher. The unlock config repository at 232 takes remote
            // before local, so the two calls can't be copied into each other.
            this.featureTogglesRepositoryThroughoutCacheProvider = FeatureTogglesRepositoryThroughoutCache_Factory.create(DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), bindFeatureTogglesLocalSourceProvider, bindFeatureTogglesRemoteSourceProvider, DaggerAppComponent.AppComponentImpl.getProvideSupervisorScopeProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl));
            this.bindFeatureTogglesRepositoryProvider = uf.b.b(featureTogglesRepositoryThroughoutCacheProvider);
            // Consumed by paywallTypeManager (213), homeViewModel (220) and mainViewModel (235),
            // so it has to stay above all three.
            this.blockVpnIfSubscriptionExpiredUseCaseProvider = uf.b.b(BlockVpnIfSubscriptionExpiredUseCase_Factory.create(DaggerAppComponent.AppComponentImpl.getPremiumStatusRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getAppConfigRepositoryThroughoutCacheProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl)));
            // Shared by homeViewModel, every paywall view model and appUnlockViewModel, which all
            // get this same provider field. It must be assigned before 220.
            this.helperShowPrivacyProvider = uf.b.b(HelperShowPrivacy_Factory.create(DaggerAppComponent.AppComponentImpl.getProvideContextProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideCoroutineScopeProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvide1Provider(appComponentImpl)));
            // Used only as an input to paywallTypeManager below. Its sole dependency is the log
            // service.
            this.paywallRequestMetricsCollectorProvider = PaywallRequestMetricsCollector_Factory.create(DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl));
            // The base and post paywall sources are both inputs to paywallTypeManager and so must
            // precede 213. The post source also takes the nav options builder, which the base
            // source does not.
            this.basePaywallSourceProvider = BasePaywallSource_Factory.create(DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideCoroutineScopeProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getMultiSourceRemoteConfigRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getUserFlowSaverProvider(appComponentImpl));
            this.postPaywallSourceProvider = PostPaywallSource_Factory.create(DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideCoroutineScopeProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getMultiSourceRemoteConfigRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideDefaultNavOptionsBuilderProvider(appComponentImpl));
            // Takes 12 arguments, four of them built above in this method:
            // paywallRequestMetricsCollector (4th), blockVpnIfSubscriptionExpiredUseCase (7th),
            // basePaywallSource (10th) and postPaywallSource (11th). It is then shared by home,
            // recommended apps, subscription, locations, flow4 v2, quick offer and main view
            // models.
            this.paywallTypeManagerProvider = uf.b.b(PaywallTypeManager_Factory.create(DaggerAppComponent.AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideCoroutineScopeProvider(appComponentImpl), paywallRequestMetricsCollectorProvider, DaggerAppComponent.AppComponentImpl.getProvideDefaultNavOptionsProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideDefaultNavOptionsBuilderProvider(appComponentImpl), blockVpnIfSubscriptionExpiredUseCaseProvider, DaggerAppComponent.AppComponentImpl.getPremiumEnforcementProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), basePaywallSourceProvider, postPaywallSourceProvider, DaggerAppComponent.AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl)));
            // Support notification DAO and store come from the same cacheModule and database
            // provider as the message and location DAOs.
            this.provideSupportNotificationDaoProvider = uf.b.b(CacheModule_ProvideSupportNotificationDaoFactory.create(cacheModule, DaggerAppComponent.AppComponentImpl.getProvideDbProvider2(appComponentImpl)));
            // The store is shared: homeViewModel receives it directly and messagesViewModel
            // receives it indirectly through supportNotificationHelper (246). Both therefore see
            // the same provider.
            this.supportNotificationStoreProvider = uf.b.b(SupportNotificationStore_Factory.create(provideSupportNotificationDaoProvider, DaggerAppComponent.AppComponentImpl.getProvideCoroutineScopeProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl)));
            // Message DAO must precede messageRepository, which is the only consumer here.
            this.provideMessageDaoProvider = uf.b.b(CacheModule_ProvideMessageDaoFactory.create(cacheModule, DaggerAppComponent.AppComponentImpl.getProvideDbProvider2(appComponentImpl)));
            // Uses getProvideWebserviceRetrierProvider, without the 2. The support report,
            // location repository and browser selector use getProvideWebserviceRetrierProvider2
            // instead, and the two accessors are not interchangeable in these calls.
            this.messageRepositoryProvider = uf.b.b(MessageRepository_Factory.create(DaggerAppComponent.AppComponentImpl.getProvideWebserviceRetrierProvider(appComponentImpl), provideMessageDaoProvider, DaggerAppComponent.AppComponentImpl.getAppInfoRepositoryImplProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideCoroutineScopeProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideContextProvider(appComponentImpl)));
            // Assigned before specialOfferManager (219) and every paywall view model, all of which
            // take it as an argument.
            this.paywallMetricsCollectorProvider = PaywallMetricsCollector_Factory.create(DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideCoroutineScopeProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl));
            // Needs paywallMetricsCollector from 218. Consumed by homeViewModel and
            // paywallOneTimeNewViewModel.
            this.specialOfferManagerProvider = SpecialOfferManager_Factory.create(DaggerAppComponent.AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPaywallsConfigRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), paywallMetricsCollectorProvider, DaggerAppComponent.AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPremiumStatusRepositoryProvider(appComponentImpl));
            // Takes 21 arguments, six of which are built above in this method:
            // blockVpnIfSubscriptionExpiredUseCase, helperShowPrivacy, paywallTypeManager,
            // supportNotificationStore, messageRepository and specialOfferManager. Because the
            // last of those is set at 219, this line can't move higher.
            this.homeViewModelProvider = HomeViewModel_Factory.create(DaggerAppComponent.AppComponentImpl.getProvideVPNServiceAdapterProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideAdsServiceProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLocationRestrictionsManagerProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPremiumEnforcementProvider(appComponentImpl), blockVpnIfSubscriptionExpiredUseCaseProvider, DaggerAppComponent.AppComponentImpl.getConnectConfigRepositoryProvider(appComponentImpl), helperShowPrivacyProvider, DaggerAppComponent.AppComponentImpl.getPremiumStatusRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getVpnMetricsCollectorProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideContextProvider(appComponentImpl), paywallTypeManagerProvider, DaggerAppComponent.AppComponentImpl.getAppInfoRepositoryImplProvider(appComponentImpl), supportNotificationStoreProvider, messageRepositoryProvider, DaggerAppComponent.AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl), specialOfferManagerProvider, DaggerAppComponent.AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getAppConfigRepositoryThroughoutCacheProvider(appComponentImpl));
            // Depends only on the app-level retrier accessor ending in 2, so its position is free.
            this.supportReportViewModelProvider = SupportReportViewModel_Factory.create(DaggerAppComponent.AppComponentImpl.getProvideWebserviceRetrierProvider2(appComponentImpl));
            this.recomendedAppsViewModelProvider = RecomendedAppsViewModel_Factory.create(DaggerAppComponent.AppComponentImpl.getProvideContextProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPremiumStatusRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideVPNServiceAdapterProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), paywallTypeManagerProvider);
            // Astro, Bro and Rocket paywall view models take the same seven inputs in the same
            // order: purchase manager, log, default dispatcher, main dispatcher,
            // helperShowPrivacy, paywallMetricsCollector, user flow saver.
            this.paywallAstroViewModelProvider = PaywallAstroViewModel_Factory.create(DaggerAppComponent.AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), helperShowPrivacyProvider, paywallMetricsCollectorProvider, DaggerAppComponent.AppComponentImpl.getUserFlowSaverProvider(appComponentImpl));
            this.paywallBroViewModelProvider = PaywallBroViewModel_Factory.create(DaggerAppComponent.AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), helperShowPrivacyProvider, paywallMetricsCollectorProvider, DaggerAppComponent.AppComponentImpl.getUserFlowSaverProvider(appComponentImpl));
            this.paywallRocketViewModelProvider = PaywallRocketViewModel_Factory.create(DaggerAppComponent.AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), helperShowPrivacyProvider, paywallMetricsCollectorProvider, DaggerAppComponent.AppComponentImpl.getUserFlowSaverProvider(appComponentImpl));
            // The one-time paywall inserts the context third and adds the settings repository
            // last, so its argument order differs from the three lines above.
            this.paywallOneTimeViewModelProvider = PaywallOneTimeViewModel_Factory.create(DaggerAppComponent.AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), helperShowPrivacyProvider, DaggerAppComponent.AppComponentImpl.getProvideContextProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), paywallMetricsCollectorProvider, DaggerAppComponent.AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl));
            // Unlock config chain: remote source, its wrapper, DAO, Room local source, its
            // wrapper, then the repository and its wrapper. Each step reads the field set just
            // before it.
            this.multiSourceUnlockConfigRemoteSourceProvider = MultiSourceUnlockConfigRemoteSource_Factory.create(DaggerAppComponent.AppComponentImpl.getMultiSourceRemoteConfigRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl));
            this.bindRemoteSourceProvider = uf.b.b(multiSourceUnlockConfigRemoteSourceProvider);
            // Despite its name, this DAO comes from unlockConfigDaoModule, not from the app config
            // repository, and it uses the same shared database provider as the other DAOs.
            this.provideAppConfigDaoProvider = uf.b.b(UnlockConfigDaoModule_ProvideAppConfigDaoFactory.create(unlockConfigDaoModule, DaggerAppComponent.AppComponentImpl.getProvideDbProvider2(appComponentImpl)));
            this.roomUnlockConfigLocalSourceProvider = RoomUnlockConfigLocalSource_Factory.create(provideAppConfigDaoProvider, DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl));
            this.bindLocalSourceProvider = uf.b.b(roomUnlockConfigLocalSourceProvider);
            // Takes remote before local, unlike the feature toggles repository at 206.
            this.unlockConfigRepositoryThroughoutCacheProvider = UnlockConfigRepositoryThroughoutCache_Factory.create(bindRemoteSourceProvider, bindLocalSourceProvider, DaggerAppComponent.AppComponentImpl.getProvideSupervisorScopeProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl));
            this.bindRepositoryProvider = uf.b.b(unlockConfigRepositoryThroughoutCacheProvider);
            // Takes the wrapped unlock config repository (bindRepositoryProvider), so it must
            // follow 233. Both mainViewModel (235) and appUnlockViewModel (262) receive this same
            // provider field.
            this.appUnlockManagerProvider = uf.b.b(AppUnlockManager_Factory.create(DaggerAppComponent.AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), bindRepositoryProvider, DaggerAppComponent.AppComponentImpl.getProvideAdsServiceProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPremiumStatusRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideSupervisorScopeProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getUserFlowSaverProvider(appComponentImpl)));
            // Takes 16 arguments, three of them built in this method: appUnlockManager (1st),
            // blockVpnIfSubscriptionExpiredUseCase (10th) and paywallTypeManager (12th). It must
            // stay below 234.
            this.mainViewModelProvider = MainViewModel_Factory.create(appUnlockManagerProvider, DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getAppConfigRepositoryThroughoutCacheProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPaywallsConfigRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPremiumEnforcementProvider(appComponentImpl), blockVpnIfSubscriptionExpiredUseCaseProvider, DaggerAppComponent.AppComponentImpl.getPremiumStatusRepositoryProvider(appComponentImpl), paywallTypeManagerProvider, DaggerAppComponent.AppComponentImpl.getAppMetricsCollectorProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getAuthenticatorProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvide1Provider(appComponentImpl));
            // Location and server DAOs are both inputs to locationRepository and must precede 238.
            this.provideLocationDaoProvider = uf.b.b(CacheModule_ProvideLocationDaoFactory.create(cacheModule, DaggerAppComponent.AppComponentImpl.getProvideDbProvider2(appComponentImpl)));
            this.provideServerDaoProvider = uf.b.b(CacheModule_ProvideServerDaoFactory.create(cacheModule, DaggerAppComponent.AppComponentImpl.getProvideDbProvider2(appComponentImpl)));
            // Consumed by connectInfo, locations, curLocation and debug view models, all of which
            // follow this line.
            this.locationRepositoryProvider = uf.b.b(LocationRepository_Factory.create(DaggerAppComponent.AppComponentImpl.getProvideWebserviceRetrierProvider2(appComponentImpl), provideLocationDaoProvider, provideServerDaoProvider, DaggerAppComponent.AppComponentImpl.getProvideAppExecutorsProvider(appComponentImpl)));
            // LocationIconsLocalSource_Factory.create() takes no arguments and is built inline. No
            // field holds it, and no other consumer in this method receives it.
            this.connectInfoViewModelProvider = ConnectInfoViewModel_Factory.create(DaggerAppComponent.AppComponentImpl.getProvideAdsServiceProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideVPNServiceAdapterProvider(appComponentImpl), locationRepositoryProvider, DaggerAppComponent.AppComponentImpl.getLocationRestrictionsManagerProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPremiumStatusRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl), LocationIconsLocalSource_Factory.create(), DaggerAppComponent.AppComponentImpl.getVpnMetricsCollectorProvider(appComponentImpl));
            // The time package repository feeds only subscriptionViewModel and must precede 241.
            this.timePackageInfoRepositoryProvider = TimePackageInfoRepository_Factory.create(DaggerAppComponent.AppComponentImpl.getProvideVipTimePackageDaoProvider(appComponentImpl));
            this.subscriptionViewModelProvider = SubscriptionViewModel_Factory.create(DaggerAppComponent.AppComponentImpl.getAuthenticatorProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideSubscriptionWebserviceProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideContextProvider(appComponentImpl), paywallTypeManagerProvider, DaggerAppComponent.AppComponentImpl.getProvideDefaultNavOptionsProvider(appComponentImpl), timePackageInfoRepositoryProvider, DaggerAppComponent.AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPremiumStatusRepositoryProvider(appComponentImpl));
            this.locationsViewModelProvider = LocationsViewModel_Factory.create(locationRepositoryProvider, DaggerAppComponent.AppComponentImpl.getLocationRestrictionsManagerProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPremiumEnforcementProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideAdsServiceProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideVPNServiceAdapterProvider(appComponentImpl), paywallTypeManagerProvider, DaggerAppComponent.AppComponentImpl.getPremiumStatusRepositoryProvider(appComponentImpl));
            this.getPremiumViewModelV3Provider = GetPremiumViewModelV3_Factory.create(DaggerAppComponent.AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), helperShowPrivacyProvider, DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), paywallMetricsCollectorProvider, DaggerAppComponent.AppComponentImpl.getUserFlowSaverProvider(appComponentImpl));
            this.testConfigViewModelProvider = TestConfigViewModel_Factory.create(DaggerAppComponent.AppComponentImpl.getMultiSourceRemoteConfigRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getTestConfigCashManagerProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvide1Provider(appComponentImpl));
            this.paywallFlow4V2ViewModelProvider = PaywallFlow4V2ViewModel_Factory.create(DaggerAppComponent.AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), helperShowPrivacyProvider, DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), paywallMetricsCollectorProvider, DaggerAppComponent.AppComponentImpl.getProvideContextProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPaywallsConfigRepositoryProvider(appComponentImpl), paywallTypeManagerProvider, DaggerAppComponent.AppComponentImpl.getPremiumEnforcementProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideDefaultNavOptionsBuilderProvider(appComponentImpl));
            // Must follow supportNotificationStore (215) and precede messagesViewModel (247), its
            // only consumer here.
            this.supportNotificationHelperProvider = SupportNotificationHelper_Factory.create(DaggerAppComponent.AppComponentImpl.getProvideContextProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getNotificationBuilderFactoryProvider(appComponentImpl), supportNotificationStoreProvider);
            this.messagesViewModelProvider = MessagesViewModel_Factory.create(messageRepositoryProvider, DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl), supportNotificationHelperProvider);
            // Paywall state manager feeds only paywallV4ViewModel (249).
            this.paywallStateManagerProvider = PaywallStateManager_Factory.create(DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPaywallsConfigRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideCoroutineScopeProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPremiumEnforcementProvider(appComponentImpl));
            this.paywallV4ViewModelProvider = PaywallV4ViewModel_Factory.create(DaggerAppComponent.AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), helperShowPrivacyProvider, paywallMetricsCollectorProvider, DaggerAppComponent.AppComponentImpl.getProvideContextProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), paywallStateManagerProvider);
            // Needs specialOfferManager from 219 as well as the shared helper and metrics
            // providers.
            this.paywallOneTimeNewViewModelProvider = PaywallOneTimeNewViewModel_Factory.create(DaggerAppComponent.AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), helperShowPrivacyProvider, paywallMetricsCollectorProvider, DaggerAppComponent.AppComponentImpl.getProvideContextProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), specialOfferManagerProvider, DaggerAppComponent.AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl));
            // Quick offer ends with paywallTypeManager, so it depends on 213 in addition to the
            // shared paywall inputs.
            this.quickOfferViewModelProvider = QuickOfferViewModel_Factory.create(DaggerAppComponent.AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), helperShowPrivacyProvider, DaggerAppComponent.AppComponentImpl.getProvideContextProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), paywallMetricsCollectorProvider, DaggerAppComponent.AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPaywallsConfigRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl), paywallTypeManagerProvider);
            this.paywallTimePackFirstViewModelProvider = PaywallTimePackFirstViewModel_Factory.create(DaggerAppComponent.AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), helperShowPrivacyProvider, paywallMetricsCollectorProvider, DaggerAppComponent.AppComponentImpl.getProvideContextProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPremiumStatusRepositoryProvider(appComponentImpl));
            this.invoicesViewModelProvider = InvoicesViewModel_Factory.create(DaggerAppComponent.AppComponentImpl.getAuthenticatorProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideSubscriptionWebserviceProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl));
            // Server time repository must precede problemsViewModel (255), its only consumer.
            this.serverTimeRepositoryProvider = uf.b.b(ServerTimeRepository_Factory.create(DaggerAppComponent.AppComponentImpl.getServerTimeSourceProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl)));
            // From here to the end, each view model provider is passed through uf.b.b. Those
            // assigned from 220 to 253 are stored as their factories return them. Keep each view
            // model in its own group when reordering, because moving one across changes the object
            // its field holds.
            this.problemsViewModelProvider = uf.b.b(ProblemsViewModel_Factory.create(serverTimeRepositoryProvider, DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl)));
            this.curLocationViewModelProvider = uf.b.b(CurLocationViewModel_Factory.create(locationRepositoryProvider, DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLocationRestrictionsManagerProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPremiumStatusRepositoryProvider(appComponentImpl)));
            // Internet connection service is assigned only here, just before popapBarViewModel
            // (258), its single consumer. It can't move below 258.
            this.internetConnectionServiceProvider = uf.b.b(InternetConnectionService_Factory.create(DaggerAppComponent.AppComponentImpl.getProvideContextProvider(appComponentImpl)));
            this.popapBarViewModelProvider = uf.b.b(PopapBarViewModel_Factory.create(DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), internetConnectionServiceProvider, DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl)));
            this.loginViewModelProvider = uf.b.b(LoginViewModel_Factory.create(DaggerAppComponent.AppComponentImpl.getAuthenticatorProvider(appComponentImpl)));
            // Debug view model shares locationRepository with the connect info, locations and
            // current location view models.
            this.debugViewModelProvider = uf.b.b(DebugViewModel_Factory.create(locationRepositoryProvider, DaggerAppComponent.AppComponentImpl.getPremiumStatusRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl)));
            this.browserSelectorModelProvider = uf.b.b(BrowserSelectorModel_Factory.create(DaggerAppComponent.AppComponentImpl.getProvideWebserviceRetrierProvider2(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl)));
            // Reuses appUnlockManager and helperShowPrivacy from earlier in this method, so it has
            // to stay after 234 and 209.
            this.appUnlockViewModelProvider = uf.b.b(AppUnlockViewModel_Factory.create(appUnlockManagerProvider, DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideContextProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPremiumEnforcementProvider(appComponentImpl), helperShowPrivacyProvider));
        }

    }

}
