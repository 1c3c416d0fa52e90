package com.lordavex.fast.simplevpnpro.di;

import c1.ByeDpiManager_Factory;
import com.lordavex.fast.simplevpnpro.MyApplication;
import com.lordavex.fast.simplevpnpro.MyApplication_MembersInjector;
import com.lordavex.fast.simplevpnpro.core.appconfig.di.AppConfigDaoModule;
import com.lordavex.fast.simplevpnpro.repositories.ConfigDatastoreRepository_Factory;
import com.lordavex.fast.simplevpnpro.repositories.settings.di.SettingsDaoModule;
import com.lordavex.fast.simplevpnpro.services.InstallReferrerClientModule;
import com.lordavex.fast.simplevpnpro.services.ads.AdsService;
import com.lordavex.fast.simplevpnpro.services.ads.AppOpenManager;
import com.lordavex.fast.simplevpnpro.services.ads.AppOpenManager_MembersInjector;
import com.lordavex.fast.simplevpnpro.services.ads.di.AdsModule;
import com.lordavex.fast.simplevpnpro.services.authenticator.AuthenticatorModule;
import com.lordavex.fast.simplevpnpro.services.connectconfig.ConnectConfigRepository_Factory;
import com.lordavex.fast.simplevpnpro.services.connectconfig.LocationConfigModule;
import com.lordavex.fast.simplevpnpro.services.connectconfig.LocationConfigModule_ProvideDaoExternalFactory;
import com.lordavex.fast.simplevpnpro.services.connectconfig.external.ConnectConfigExternalSource_Factory;
import com.lordavex.fast.simplevpnpro.services.metrics.AppMetricsCollector;
import com.lordavex.fast.simplevpnpro.services.notificationutils.NotificationBuilderFactory_Factory;
import com.lordavex.fast.simplevpnpro.services.purchases.billing.di.BillingServiceProviders;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager;
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.di.SubscriptionOffersDaoModule;
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.di.TimePackageOfferDaoDaoModule;
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase;
import com.lordavex.fast.simplevpnpro.services.room.di.RoomDataBaseModule;
import com.lordavex.fast.simplevpnpro.services.support.SupportModule;
import com.lordavex.fast.simplevpnpro.services.support.SupportModule_ProvideWebserviceRetrierFactory;
import com.lordavex.fast.simplevpnpro.services.vpn.BlockDetectRepository_Factory;
import com.lordavex.fast.simplevpnpro.services.vpn.GoBackendManager_Factory;
import com.lordavex.fast.simplevpnpro.services.vpn.InternetChecker_Factory;
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceBlockDetector_Factory;
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType;
import com.lordavex.fast.simplevpnpro.services.vpn.TrafficAnalyzeParametersRepo_Factory;
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceModule;
import com.lordavex.fast.simplevpnpro.services.vpn.pinger.HttpsURLConnectionPingerWithProxyXRay_Factory;
import com.lordavex.fast.simplevpnpro.services.vpn.pinger.HttpsURLConnectionPingerWithProxy_Factory;
import com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector.ThrottlingConfigRepository_Factory;
import com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector.ThrottlingDetectorModule;
import com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector.ThrottlingDetectorModule_ProvideThrottlingRejectedUrlsDaoFactory;
import com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector.ThrottlingRejectedUrlsRepository_Factory;
import com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector.VpnThrottlingDetector_Factory;
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.ProtocolByeDPI_Factory;
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.ProtocolManager_Factory;
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.ProtocolOpenVPN_Factory;
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.ProtocolSS_Factory;
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.ProtocolWG_Factory;
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.ProtocolXray_Factory;
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.TunnelMediator_Factory;
import com.lordavex.fast.simplevpnpro.utils.app_scpecific.AppSpecificProviders;
import com.lordavex.fast.v2raylite.ang.service.Parser_Factory;
import com.lordavex.fast.v2raylite.ang.service.V2RayServiceManager_Factory;
import com.lordavex.logger.api.LogService;
import com.lordavex.logger.impl.LoggerModule;
import com.lordavex.logger.impl.database.LoggerDbModule;
import com.lordavex.logger.impl.model.di.LogEventsDaoModule;
import com.lordavex.remote_config.impl.database.ConfigDbModule;
import com.lordavex.retrofit_fabric.RetrofitFabricModule;
import com.lordavex.retrofit_fabric.database.RetrofitDbModule;

import de.zalrinex.openvpn.remote.di.ContextModule;
import de.zalrinex.openvpn.remote.di.CoroutineModule;
import de.zalrinex.openvpn.remote.di.CoroutineModule_ProvideDefaultNavOptionsBuilderFactory;
import de.zalrinex.openvpn.remote.di.CoroutineModule_ProvideDefaultNavOptionsFactory;
import de.zalrinex.openvpn.remote.di.CoroutineModule_ProvideNetworkDispatcherFactory;
import de.zalrinex.openvpn.remote.di.CoroutineModule_ProvideSingleThreadDispatcherFactory;
import java.util.LinkedHashMap;

import app.perf.providers.AppMonitorModule_ProvideDependencyProviderFactory;
import qk.CoroutineDispatcher;
import qk.CoroutineScope;
import uf.DoubleCheck;
import uf.MapProviderFactory;
import uf.Provider;

import y7.MapBuilder;

import yf.Preconditions2;

/**
 * Holds the application's dependency graph; AppComponentImpl wires each binding's provider and
 * injects fields into MyApplication and AppOpenManager.
 */
public final class DaggerAppComponent {

    /**
     * Every field holds a raw Provider, so each get() result must be cast to the type its consumer
     * expects. A binding that supplies the wrong type fails with ClassCastException when injection
     * runs, not at build time.
     */
    public static final class AppComponentImpl implements AppComponent {
        private Provider appMetricsCollectorProvider;
        private Provider appOpenManagerProvider;
        private Provider baseServiceMediatorImplProvider;
        private Provider bindSettingRepositoryProvider;
        private Provider blockDetectRepositoryProvider;
        private Provider byeDpiManagerProvider;
        private Provider configDatastoreRepositoryProvider;
        private Provider connectConfigExternalSourceProvider;
        private Provider connectConfigLocalSourceProvider;
        private Provider connectConfigRemoteSourceProvider;
        private Provider connectConfigRepositoryProvider;
        private Provider deviceConnectionStateObserverProvider;
        private Provider deviceInfoNoLogProvider;
        private Provider goBackendManagerProvider;
        private Provider httpsURLConnectionPingerWithProxyProvider;
        private Provider httpsURLConnectionPingerWithProxyXRayProvider;
        private Provider logServiceImplProvider;
        private Provider mapOfServiceTypeAndProviderOfVPNProtocolProvider;
        private Provider multiSourceRemoteConfigRepositoryProvider;
        private Provider notificationBuilderFactoryProvider;
        private Provider parserProvider;
        private Provider premiumStatusRepositoryProvider;
        private Provider protocolByeDPIProvider;
        private Provider protocolManagerProvider;
        private Provider protocolOpenVPNProvider;
        private Provider protocolSSProvider;
        private Provider protocolWGProvider;
        private Provider protocolXrayProvider;
        private Provider provide1Provider;
        private Provider provideAdsServiceProvider;
        private Provider provideAppExecutorsProvider;
        private Provider provideCompletedJobProvider;
        private Provider provideContextProvider;
        private Provider provideCoroutineScopeProvider;
        private Provider provideDaoExternalProvider;
        private Provider provideDbProvider2;
        private Provider provideDefaultDispatcherProvider;
        private Provider provideDefaultNavOptionsBuilderProvider;
        private Provider provideDefaultNavOptionsProvider;
        private Provider provideGsonProvider;
        private Provider provideIODispatcherProvider;
        private Provider provideLogSaverProvider;
        private Provider provideMainDispatcherProvider;
        private Provider provideNetworkDispatcherProvider;
        private Provider providePreferencesDataStoreProvider;
        private Provider provideSingleThreadDispatcherProvider;
        private Provider provideSupervisorScopeProvider;
        private Provider provideThrottlingRejectedUrlsDaoProvider;
        private Provider provideWebserviceRetrierProvider;
        private Provider provideWebserviceRetrierProvider2;
        private Provider purchaseManagerProvider;
        private Provider retrofitFabricProvider;
        private Provider screenLockedInfoProvider;
        private Provider serviceBlockDetectorProvider;
        private Provider throttlingConfigRepositoryProvider;
        private Provider throttlingRejectedUrlsRepositoryProvider;
        private Provider trafficAnalyzeParametersRepoProvider;
        private Provider trafficMonitorProvider;
        private Provider tunnelMediatorProvider;
        private Provider v2RayServiceManagerProvider;
        private Provider vConfigRepositoryProvider;
        private Provider vpnThrottlingDetectorProvider;

        /**
         * Builds the connection-protocol part of the graph. It reads many provider fields it does
         * not assign, such as provideDbProvider2, logServiceImplProvider,
         * provideCoroutineScopeProvider and the dispatcher providers, so those must be set before
         * this runs. Each factory captures the field's value at creation, so a field that is still
         * null here stays null inside that factory even if it is set later.
         */
        private void initialize2(ContextModule contextModule, AppExecutorsModule appExecutorsModule, AdsModule adsModule, NetworkModule networkModule, AppModule appModule, VPNServiceModule vPNServiceModule, ThrottlingDetectorModule throttlingDetectorModule, DatastoreModule datastoreModule, WireguardModule wireguardModule, CoroutineModule coroutineModule, SettingsDaoModule settingsDaoModule, RoomDataBaseModule roomDataBaseModule, AnalyticModule analyticModule, LoggerAppModule loggerAppModule, LoggerModule loggerModule, LogEventsDaoModule logEventsDaoModule, LoggerDbModule loggerDbModule, AuthenticatorModule authenticatorModule, AppConfigDaoModule appConfigDaoModule, ConfigDbModule configDbModule, RetrofitFabricModule retrofitFabricModule, RetrofitDbModule retrofitDbModule, LocationConfigModule locationConfigModule, BillingServiceProviders billingServiceProviders, SubscriptionOffersDaoModule subscriptionOffersDaoModule, TimePackageOfferDaoDaoModule timePackageOfferDaoDaoModule, SupportModule supportModule, InstallReferrerClientModule installReferrerClientModule, AppSpecificProviders appSpecificProviders) {
            Provider provider = LocationConfigModule_ProvideDaoExternalFactory.create(locationConfigModule, this.provideDbProvider2);
            this.provideDaoExternalProvider = provider;
            // Gets the same DAO provider that was just stored in provideDaoExternalProvider. Any
            // later use of that field refers to this same object.
            this.connectConfigExternalSourceProvider = DoubleCheck.provider(ConnectConfigExternalSource_Factory.create(provider));
            // DoubleCheck makes every consumer of the repository share one instance. The external
            // source it receives is also wrapped, so it is shared as well.
            this.connectConfigRepositoryProvider = DoubleCheck.provider(ConnectConfigRepository_Factory.create(this.connectConfigRemoteSourceProvider, this.connectConfigLocalSourceProvider, this.connectConfigExternalSourceProvider, this.bindSettingRepositoryProvider, this.premiumStatusRepositoryProvider, this.logServiceImplProvider));
            this.configDatastoreRepositoryProvider = DoubleCheck.provider(ConfigDatastoreRepository_Factory.create(this.providePreferencesDataStoreProvider));
            this.provideLogSaverProvider = DoubleCheck.provider(WireguardModule_ProvideLogSaverFactory.create(wireguardModule, this.provideContextProvider));
            // The protocol providers are not wrapped in DoubleCheck, unlike the managers and
            // repositories they depend on. The map below therefore hands ProtocolManager
            // providers, not instances.
            this.protocolOpenVPNProvider = ProtocolOpenVPN_Factory.create(this.provideContextProvider, this.provideCoroutineScopeProvider, this.logServiceImplProvider, this.provideDefaultDispatcherProvider, this.deviceConnectionStateObserverProvider, this.provideCompletedJobProvider, this.provide1Provider);
            this.trafficAnalyzeParametersRepoProvider = DoubleCheck.provider(TrafficAnalyzeParametersRepo_Factory.create(this.screenLockedInfoProvider));
            this.tunnelMediatorProvider = TunnelMediator_Factory.create(this.provideCoroutineScopeProvider, this.provideDefaultDispatcherProvider);
            // This single-thread dispatcher is shared through DoubleCheck. GoBackendManager is the
            // only consumer created in this method.
            Provider provider2 = DoubleCheck.provider(CoroutineModule_ProvideSingleThreadDispatcherFactory.create(coroutineModule));
            this.provideSingleThreadDispatcherProvider = provider2;
            // This is also wrapped, so WireGuard protocol instances built from protocolWGProvider
            // all reach the same GoBackendManager.
            Provider provider3 = DoubleCheck.provider(GoBackendManager_Factory.create(this.provideContextProvider, provider2));
            this.goBackendManagerProvider = provider3;
            this.protocolWGProvider = ProtocolWG_Factory.create(this.provideContextProvider, this.provideCoroutineScopeProvider, this.logServiceImplProvider, this.provideDefaultDispatcherProvider, this.trafficAnalyzeParametersRepoProvider, this.tunnelMediatorProvider, provider3, this.deviceConnectionStateObserverProvider, this.vConfigRepositoryProvider, this.provideCompletedJobProvider, this.provide1Provider);
            // The plain and XRay pingers take identical dependencies but are separate bindings.
            // Shadowsocks gets the plain one and Xray gets the XRay one.
            HttpsURLConnectionPingerWithProxy_Factory pingerWithProxyFactory = HttpsURLConnectionPingerWithProxy_Factory.create(this.multiSourceRemoteConfigRepositoryProvider, this.logServiceImplProvider, this.provideIODispatcherProvider);
            this.httpsURLConnectionPingerWithProxyProvider = pingerWithProxyFactory;
            this.protocolSSProvider = ProtocolSS_Factory.create(this.provideCoroutineScopeProvider, this.logServiceImplProvider, this.provideIODispatcherProvider, pingerWithProxyFactory, this.deviceConnectionStateObserverProvider, this.provideCompletedJobProvider, this.provide1Provider);
            this.httpsURLConnectionPingerWithProxyXRayProvider = HttpsURLConnectionPingerWithProxyXRay_Factory.create(this.multiSourceRemoteConfigRepositoryProvider, this.logServiceImplProvider, this.provideIODispatcherProvider);
            this.throttlingConfigRepositoryProvider = ThrottlingConfigRepository_Factory.create(this.multiSourceRemoteConfigRepositoryProvider, this.provideGsonProvider, this.provideCoroutineScopeProvider, this.provideIODispatcherProvider);
            // Shares provideDbProvider2 with the location-config DAO above, so both DAOs come from
            // one database binding.
            Provider provider4 = ThrottlingDetectorModule_ProvideThrottlingRejectedUrlsDaoFactory.create(throttlingDetectorModule, this.provideDbProvider2);
            this.provideThrottlingRejectedUrlsDaoProvider = provider4;
            ThrottlingRejectedUrlsRepository_Factory rejectedUrlsRepositoryFactory = ThrottlingRejectedUrlsRepository_Factory.create(provider4, this.provideCoroutineScopeProvider, this.provideIODispatcherProvider);
            this.throttlingRejectedUrlsRepositoryProvider = rejectedUrlsRepositoryFactory;
            // Must be assigned before protocolXrayProvider, which reads this field.
            // InternetChecker gets a fresh factory here and is not stored in any field.
            this.vpnThrottlingDetectorProvider = VpnThrottlingDetector_Factory.create(this.provideIODispatcherProvider, this.provideDefaultDispatcherProvider, this.logServiceImplProvider, this.throttlingConfigRepositoryProvider, this.trafficAnalyzeParametersRepoProvider, rejectedUrlsRepositoryFactory, InternetChecker_Factory.create());
            this.parserProvider = Parser_Factory.create(this.baseServiceMediatorImplProvider, this.provide1Provider);
            // The V2Ray manager and the Xray and ByeDPI protocols use
            // provideSupervisorScopeProvider. OpenVPN, WireGuard and Shadowsocks use
            // provideCoroutineScopeProvider instead.
            Provider provider5 = DoubleCheck.provider(V2RayServiceManager_Factory.create(this.parserProvider, this.provideSupervisorScopeProvider, this.provideIODispatcherProvider, this.logServiceImplProvider, this.provideCompletedJobProvider));
            this.v2RayServiceManagerProvider = provider5;
            // Passes provider5 directly. It is the same object stored in
            // v2RayServiceManagerProvider, so every Xray instance shares one V2Ray manager.
            this.protocolXrayProvider = ProtocolXray_Factory.create(this.logServiceImplProvider, this.vConfigRepositoryProvider, this.httpsURLConnectionPingerWithProxyXRayProvider, this.trafficAnalyzeParametersRepoProvider, this.deviceConnectionStateObserverProvider, this.provideSupervisorScopeProvider, this.provideCompletedJobProvider, this.provideDefaultDispatcherProvider, this.deviceInfoNoLogProvider, this.vpnThrottlingDetectorProvider, provider5);
            BlockDetectRepository_Factory blockDetectRepositoryFactory = BlockDetectRepository_Factory.create(this.multiSourceRemoteConfigRepositoryProvider, this.provideGsonProvider, this.provideCoroutineScopeProvider, this.provideIODispatcherProvider, this.provideDefaultDispatcherProvider);
            this.blockDetectRepositoryProvider = blockDetectRepositoryFactory;
            // The block detector is built only for ByeDPI. It depends on the block-detect
            // repository factory created just above.
            ServiceBlockDetector_Factory serviceBlockDetectorFactory = ServiceBlockDetector_Factory.create(this.logServiceImplProvider, blockDetectRepositoryFactory, this.provideSupervisorScopeProvider, this.provideDefaultDispatcherProvider);
            this.serviceBlockDetectorProvider = serviceBlockDetectorFactory;
            // The same factory object is stored as trafficMonitorProvider and passed to
            // ByeDpiManager.
            AppMonitorModule_ProvideDependencyProviderFactory provider6 = new AppMonitorModule_ProvideDependencyProviderFactory(this.provideCoroutineScopeProvider, 4);
            this.trafficMonitorProvider = provider6;
            ByeDpiManager_Factory byeDpiManagerFactory = new ByeDpiManager_Factory(this.provideContextProvider, this.provideCoroutineScopeProvider, provider6);
            this.byeDpiManagerProvider = byeDpiManagerFactory;
            this.protocolByeDPIProvider = ProtocolByeDPI_Factory.create(this.logServiceImplProvider, this.trafficAnalyzeParametersRepoProvider, this.deviceConnectionStateObserverProvider, this.provideSupervisorScopeProvider, this.provideCompletedJobProvider, this.provideDefaultDispatcherProvider, serviceBlockDetectorFactory, byeDpiManagerFactory, this.provide1Provider);
            // Protocol providers keyed by their service type
            LinkedHashMap map = MapBuilder.newLinkedHashMapWithExpectedSize(5);
            // The map is filled only after all five protocol providers are assigned above. Moving
            // it earlier would store fields that have not been set yet. Each ServiceType appears
            // once; putting a key twice would silently replace the earlier provider.
            Preconditions2.checkNotNull(ServiceType.openVPN, "key");
            Preconditions2.checkNotNull(this.protocolOpenVPNProvider, "provider");
            map.put(ServiceType.openVPN, this.protocolOpenVPNProvider);
            Preconditions2.checkNotNull(ServiceType.wireguard, "key");
            Preconditions2.checkNotNull(this.protocolWGProvider, "provider");
            map.put(ServiceType.wireguard, this.protocolWGProvider);
            Preconditions2.checkNotNull(ServiceType.shadowsocks, "key");
            Preconditions2.checkNotNull(this.protocolSSProvider, "provider");
            map.put(ServiceType.shadowsocks, this.protocolSSProvider);
            Preconditions2.checkNotNull(ServiceType.xray, "key");
            Preconditions2.checkNotNull(this.protocolXrayProvider, "provider");
            map.put(ServiceType.xray, this.protocolXrayProvider);
            Preconditions2.checkNotNull(ServiceType.byeDPI, "key");
            Preconditions2.checkNotNull(this.protocolByeDPIProvider, "provider");
            map.put(ServiceType.byeDPI, this.protocolByeDPIProvider);
            // The map is given to MapProviderFactory by reference. No entries are added to it
            // after this point.
            MapProviderFactory build = new MapProviderFactory(map);
            this.mapOfServiceTypeAndProviderOfVPNProtocolProvider = build;
            // ProtocolManager is shared, but each protocol it looks up by ServiceType comes
            // through the unscoped providers in the map.
            this.protocolManagerProvider = DoubleCheck.provider(ProtocolManager_Factory.create(this.logServiceImplProvider, build));
            this.provideDefaultNavOptionsProvider = DoubleCheck.provider(CoroutineModule_ProvideDefaultNavOptionsFactory.create(coroutineModule));
            this.provideDefaultNavOptionsBuilderProvider = DoubleCheck.provider(CoroutineModule_ProvideDefaultNavOptionsBuilderFactory.create(coroutineModule));
            // Two different retrier bindings exist. This one comes from SupportModule and is
            // unscoped. provideWebserviceRetrierProvider2 comes from NetworkModule, is shared, and
            // also takes app executors and the main dispatcher. They are not interchangeable.
            this.provideWebserviceRetrierProvider = SupportModule_ProvideWebserviceRetrierFactory.create(supportModule, this.retrofitFabricProvider, this.logServiceImplProvider);
            this.provideWebserviceRetrierProvider2 = DoubleCheck.provider(NetworkModule_ProvideWebserviceRetrierFactory.create(networkModule, this.retrofitFabricProvider, this.provideAppExecutorsProvider, this.logServiceImplProvider, this.provideMainDispatcherProvider));
            this.notificationBuilderFactoryProvider = NotificationBuilderFactory_Factory.create(this.provideContextProvider);
            this.provideNetworkDispatcherProvider = DoubleCheck.provider(CoroutineModule_ProvideNetworkDispatcherFactory.create(coroutineModule));
        }

        /**
         * Sets AppOpenManager's fields from the graph and returns the same object so the call can
         * be chained.
         */
        private AppOpenManager injectAppOpenManager(AppOpenManager appOpenManager) {
            // The ads service provider is assigned outside this method and must be set before
            // injection runs.
            AppOpenManager_MembersInjector.injectAdsService(appOpenManager, (AdsService) this.provideAdsServiceProvider.get());
            AppOpenManager_MembersInjector.injectCoroutineScope(appOpenManager, (CoroutineScope) this.provideCoroutineScopeProvider.get());
            AppOpenManager_MembersInjector.injectIoDispatcher(appOpenManager, (CoroutineDispatcher) this.provideIODispatcherProvider.get());
            return appOpenManager;
        }

        /**
         * Fills MyApplication's injected fields one by one, in the order written. Every get() here
         * runs while injection is in progress, so any provider that builds its object lazily does
         * that work now.
         */
        private MyApplication injectMyApplication(MyApplication myApplication) {
            MyApplication_MembersInjector.injectCoroutineScope(myApplication, (CoroutineScope) this.provideCoroutineScopeProvider.get());
            MyApplication_MembersInjector.injectIoDispatcher(myApplication, (CoroutineDispatcher) this.provideIODispatcherProvider.get());
            // Getting AppOpenManager here builds it, together with its own dependencies, during
            // application injection.
            MyApplication_MembersInjector.injectAppOpenManagerHoldReference(myApplication, (AppOpenManager) this.appOpenManagerProvider.get());
            MyApplication_MembersInjector.injectLogService(myApplication, (LogService) this.logServiceImplProvider.get());
            MyApplication_MembersInjector.injectAppMetrics(myApplication, (AppMetricsCollector) this.appMetricsCollectorProvider.get());
            // Fetching the database at this point forces provideDbProvider2 to produce its
            // instance now. The same binding backs the location-config and throttling DAOs built
            // above.
            MyApplication_MembersInjector.injectDb(myApplication, (AppDatabase) this.provideDbProvider2.get());
            // The emulator detector and install referrer client come from methods on this
            // component, not from provider fields.
            MyApplication_MembersInjector.injectEmulatorDetector(myApplication, emulatorDetector());
            MyApplication_MembersInjector.injectInstallReferrerClient(myApplication, weakReferenceOfInstallReferrerClientImpl());
            MyApplication_MembersInjector.injectPurchase(myApplication, (PurchaseManager) this.purchaseManagerProvider.get());
            return myApplication;
        }
    }
}
