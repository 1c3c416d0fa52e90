package com.lordavex.fast.simplevpnpro.di;

import com.lordavex.api_url.ApiUrlProvider_Factory;
import com.lordavex.api_url.DSelector_Factory;
import com.lordavex.app_updated_info.AppUpdatedInfo_Factory;
import com.lordavex.appinfo.impl.AppInfoRepositoryImpl_Factory;
import com.lordavex.common.ScreenLockedInfo_Factory;
import com.lordavex.device_info.api.DeviceConnectionStateObserver_Factory;
import com.lordavex.device_info.impl.CpuArchitectureAnalyzer_Factory;
import com.lordavex.device_info.impl.DeviceInfoNoLog_Factory;
import com.lordavex.fast.simplevpnpro.core.appconfig.AppConfigRepositoryThroughoutCache_Factory;
import com.lordavex.fast.simplevpnpro.core.appconfig.di.AppConfigDaoModule;
import com.lordavex.fast.simplevpnpro.core.appconfig.di.AppConfigDaoModule_ProvideAppConfigDaoFactory;
import com.lordavex.fast.simplevpnpro.core.appconfig.localsource.room.RoomAppConfigLocalSource_Factory;
import com.lordavex.fast.simplevpnpro.core.appconfig.remotesource.MultiSourceAppConfigRemoteSource_Factory;
import com.lordavex.fast.simplevpnpro.core.paywallsconfig.PaywallsConfigRepository_Factory;
import com.lordavex.fast.simplevpnpro.repositories.settings.SettingRepositoryImp_Factory;
import com.lordavex.fast.simplevpnpro.repositories.settings.di.SettingsDaoModule;
import com.lordavex.fast.simplevpnpro.repositories.settings.di.SettingsDaoModule_ProvideSettingDaoFactory;
import com.lordavex.fast.simplevpnpro.services.InstallReferrerClientModule;
import com.lordavex.fast.simplevpnpro.services.PremiumEnforcement_Factory;
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver_Factory;
import com.lordavex.fast.simplevpnpro.services.activityresultmediator.OnActivityResultMediatorImp_Factory;
import com.lordavex.fast.simplevpnpro.services.ads.AdEnableRepository_Factory;
import com.lordavex.fast.simplevpnpro.services.ads.AppOpenManager_Factory;
import com.lordavex.fast.simplevpnpro.services.ads.adsconfig.AdsConfigRepositoryWithoutCaching_Factory;
import com.lordavex.fast.simplevpnpro.services.ads.adsconfig.remotesource.MultiSourceAdsConfigRemoteSource_Factory;
import com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.InterstitialAdDataRepository_Factory;
import com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.InterstitialAdRepository_Factory;
import com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.InterstitialCallbackMediator_Factory;
import com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.InterstitialManager_Factory;
import com.lordavex.fast.simplevpnpro.services.ads.di.AdsModule;
import com.lordavex.fast.simplevpnpro.services.ads.di.AdsModule_ProvideAdsServiceFactory;
import com.lordavex.fast.simplevpnpro.services.adscontroller.AdsDisableController_Factory;
import com.lordavex.fast.simplevpnpro.services.authenticator.AuthenticatorModule;
import com.lordavex.fast.simplevpnpro.services.authenticator.AuthenticatorModule_ProvideSubscriptionWebserviceFactory;
import com.lordavex.fast.simplevpnpro.services.authenticator.Authenticator_Factory;
import com.lordavex.fast.simplevpnpro.services.connectconfig.LocationConfigModule;
import com.lordavex.fast.simplevpnpro.services.connectconfig.LocationConfigModule_ProvideDaoFactory;
import com.lordavex.fast.simplevpnpro.services.connectconfig.local.ConnectConfigLocalSource_Factory;
import com.lordavex.fast.simplevpnpro.services.connectconfig.remote.ConnectConfigRemoteSource_Factory;
import com.lordavex.fast.simplevpnpro.services.currentlocation.LocationRestrictionsManager_Factory;
import com.lordavex.fast.simplevpnpro.services.metrics.AppMetricsCollector_Factory;
import com.lordavex.fast.simplevpnpro.services.metrics.VpnMetricsCollector_Factory;
import com.lordavex.fast.simplevpnpro.services.purchases.billing.di.BillingServiceProviders;
import com.lordavex.fast.simplevpnpro.services.purchases.billing.di.BillingServiceProviders_ProvideBillingServiceFactory;
import com.lordavex.fast.simplevpnpro.services.purchases.billing.di.BillingServiceProviders_ProvideSubscriptionWebserviceFactory;
import com.lordavex.fast.simplevpnpro.services.purchases.billing.di.BillingServiceProviders_ProvideVipTimePackageDaoFactory;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager_Factory;
import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.PremiumSaverImp_Factory;
import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.VipTimePackageSpentManager_Factory;
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffersRepository_Factory;
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.di.SubscriptionOffersDaoModule;
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.di.SubscriptionOffersDaoModule_ProvideSubscriptionOfferDaoFactory;
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.filters.FirebaseSubscriptionOffersFiltersRepository_Factory;
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.localsource.OffersLocalSource_Factory;
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.remotesource.DefaultSubscriptionOffersSource_Factory;
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.remotesource.SubscriptionOffersRemoteSource_Factory;
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.TimePackageOffersRepository_Factory;
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.di.TimePackageOfferDaoDaoModule;
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.di.TimePackageOfferDaoDaoModule_ProvideTimePackageOfferDaoFactory;
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.filters.TimePackageOfferFiltersRepository_Factory;
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.localsource.TimePackageOfferCache_Factory;
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.remotesource.DefaultTimePackagePlansSource_Factory;
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.remotesource.TimePackagePlanRemoteSource_Factory;
import com.lordavex.fast.simplevpnpro.services.room.RoomMigrations_Factory;
import com.lordavex.fast.simplevpnpro.services.room.di.RoomDataBaseModule;
import com.lordavex.fast.simplevpnpro.services.room.di.RoomDataBaseModule_ProvideDbFactory;
import com.lordavex.fast.simplevpnpro.services.support.SupportModule;
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceModule;
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceModule_ProvideVPNServiceAdapterFactory;
import com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector.ThrottlingDetectorModule;
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.VPNCommonManager_Factory;
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.VPNStatsMediator_Factory;
import com.lordavex.fast.simplevpnpro.services.vpn.vconfig.VConfigRepository_Factory;
import com.lordavex.fast.simplevpnpro.utils.app_scpecific.AppSpecificProviders;
import com.lordavex.fast.simplevpnpro.utils.app_scpecific.AppSpecificProviders_Provide1Factory;
import com.lordavex.fast.simplevpnpro.utils.app_scpecific.BaseServiceMediatorImpl_Factory;
import com.lordavex.fast.simplevpnpro.utils.app_scpecific.BuildInfoImpl_Factory;
import com.lordavex.logger.impl.LogServiceImpl_Factory;
import com.lordavex.logger.impl.LoggerFeaturesRepository_Factory;
import com.lordavex.logger.impl.LoggerModule;
import com.lordavex.logger.impl.LoggerModule_ProvideFirebaseAnalyticsFactory;
import com.lordavex.logger.impl.LoggerModule_ProvideFirebaseCrashlyticsFactory;
import com.lordavex.logger.impl.database.LoggerDbModule;
import com.lordavex.logger.impl.database.LoggerDbModule_ProvideDbFactory;
import com.lordavex.logger.impl.model.LogEventsRepositoryImp_Factory;
import com.lordavex.logger.impl.model.di.LogEventsDaoModule;
import com.lordavex.logger.impl.model.di.LogEventsDaoModule_ProvideLogReportDaoFactory;
import com.lordavex.logger.impl.model.localsource.room.RoomLogEventSource_Factory;
import com.lordavex.logger.impl.model.remotesource.retrofit.RetrofitLogEventSource_Factory;
import com.lordavex.logger.impl.reporter.sarvar.HotBufferImp_Factory;
import com.lordavex.logger.impl.reporter.sarvar.SarvarReporter_Factory;
import com.lordavex.premium_status.PremiumStatusRepository_Factory;
import com.lordavex.remote_config.api.ConfigSourceTypes;
import com.lordavex.remote_config.api.FirebaseConfigRepository_Factory;
import com.lordavex.remote_config.impl.MultiSourceRemoteConfigRepository_Factory;
import com.lordavex.remote_config.impl.database.ConfigDbModule;
import com.lordavex.remote_config.impl.database.ConfigDbModule_ProvideDbFactory;
import com.lordavex.remote_config.impl.database.ConfigDbModule_ProvideFactory;
import com.lordavex.remote_config.impl.fb.FirebaseSource_Factory;
import com.lordavex.remote_config.impl.test.TestConfigCashManager_Factory;
import com.lordavex.remote_config.impl.test.TestSource_Factory;
import com.lordavex.retrofit_fabric.RetrofitFabricModule;
import com.lordavex.retrofit_fabric.RetrofitFabricModule_ProvideRetrofitBadUrlsDaoFactory;
import com.lordavex.retrofit_fabric.RetrofitFabric_Factory;
import com.lordavex.retrofit_fabric.bad_urls_repo.RetrofitBadUrlsRepository_Factory;
import com.lordavex.retrofit_fabric.database.RetrofitDbModule;
import com.lordavex.retrofit_fabric.database.RetrofitDbModule_ProvideDbFactory;
import com.lordavex.retrofit_fabric.settings_repo.RetrofitSettingsRepository_Factory;

import de.zalrinex.openvpn.remote.di.ContextModule;
import de.zalrinex.openvpn.remote.di.ContextModule_ProvideContextFactory;
import de.zalrinex.openvpn.remote.di.CoroutineModule;
import de.zalrinex.openvpn.remote.di.CoroutineModule_ProvideCompletedJobFactory;
import de.zalrinex.openvpn.remote.di.CoroutineModule_ProvideDefaultDispatcherFactory;
import de.zalrinex.openvpn.remote.di.CoroutineModule_ProvideIODispatcherFactory;
import de.zalrinex.openvpn.remote.di.CoroutineModule_ProvideMainDispatcherFactory;
import java.util.LinkedHashMap;

import uf.d;
import uf.f;

import y7.t1;

import yf.b;

/**
 * Holds the app's dependency graph; every provider is built by AppComponentImpl.initialize from
 * the module instances passed in.
 */
public final class DaggerAppComponent {

  /**
   * Each field holds the provider for one binding and is named after the factory or module method
   * that produced it. A field is set only once, in initialize, and stays null until that line
   * runs.
   */
  public static final class AppComponentImpl implements AppComponent {
    private f provideContextProvider;

    private f provideFirebaseCrashlyticsProvider;

    /**
     * The Db providers are numbered by module. provideDbProvider is the logger database
     * (LoggerDbModule), provideDbProvider2 is the main Room database (RoomDataBaseModule),
     * provideDbProvider3 is the Retrofit database (RetrofitDbModule) and provideDbProvider4 is the
     * config database (ConfigDbModule). Hang a new DAO on the database its module belongs to.
     */
    private f provideDbProvider;

    private f provideLogReportDaoProvider;

    private f provideCoroutineScopeProvider;

    private f provideIODispatcherProvider;

    private f buildInfoImplProvider;

    private f roomLogEventSourceProvider;

    private f cpuArchitectureAnalyzerProvider;

    private f deviceInfoNoLogProvider;

    private f providePreferencesDataStoreProvider;

    /**
     * Every consumer in initialize takes this wrapped provider, not settingRepositoryImpProvider
     * directly.
     */
    private f bindSettingRepositoryProvider;

    private f settingRepositoryImpProvider;

    private f provideSettingDaoProvider;

    private f provideDbProvider2;

    private f provideDefaultDispatcherProvider;

    private f premiumStatusRepositoryProvider;

    private f appInfoRepositoryImplProvider;

    private f deviceConnectionStateObserverProvider;

    private f retrofitBadUrlsRepositoryProvider;

    private f provideRetrofitBadUrlsDaoProvider;

    private f provideDbProvider3;

    private f provideSupervisorScopeProvider;

    private f appUpdatedInfoProvider;

    private f firebaseConfigRepositoryProvider;

    private f firebaseSourceProvider;

    private f testConfigCashManagerProvider;

    private f provideProvider;

    private f provideDbProvider4;

    private f testSourceProvider;

    private f mapOfConfigSourceTypesAndRemoteConfigRepositoryProvider;

    private f provideGsonProvider;

    private f multiSourceRemoteConfigRepositoryProvider;

    private f dSelectorProvider;

    private f provide1Provider;

    private f baseServiceMediatorImplProvider;

    private f apiUrlProvider;

    private f retrofitSettingsRepositoryProvider;

    private f retrofitFabricProvider;

    private f retrofitLogEventSourceProvider;

    private f logEventsRepositoryImpProvider;

    private f screenLockedInfoProvider;

    private f loggerFeaturesRepositoryProvider;

    private f sarvarReporterProvider;

    private f bindReporterProvider;

    private f provideFirebaseAnalyticsProvider;

    private f provideLoggerProvider;

    private f provideInnerLoggerProvider;

    private f logServiceImplProvider;

    private f adsDisableControllerProvider;

    private f provideMainDispatcherProvider;

    private f multiSourceAdsConfigRemoteSourceProvider;

    private f adsConfigRepositoryWithoutCachingProvider;

    private f interstitialAdDataRepositoryProvider;

    private f provideCompletedJobProvider;

    private f interstitialAdRepositoryProvider;

    private f interstitialCallbackMediatorProvider;

    private f interstitialManagerProvider;

    private f adEnableRepositoryProvider;

    private f vpnMetricsCollectorProvider;

    private f provideAdsServiceProvider;

    private f appOpenManagerProvider;

    private f userFlowSaverProvider;

    private f appMetricsCollectorProvider;

    private f provideSubscriptionOfferDaoProvider;

    private f offersLocalSourceProvider;

    private f defaultSubscriptionOffersSourceProvider;

    private f firebaseSubscriptionOffersFiltersRepositoryProvider;

    private f provideAppExecutorsProvider;

    /**
     * Used by the billing service and built with app executors.
     * provideSubscriptionWebserviceProvider2 is a separate binding from AuthenticatorModule, used
     * only by the authenticator.
     */
    private f provideSubscriptionWebserviceProvider;

    private f provideSubscriptionWebserviceProvider2;

    private f authenticatorProvider;

    private f onActivityResultMediatorImpProvider;

    private f provideBillingServiceProvider;

    private f subscriptionOffersRemoteSourceProvider;

    private f subscriptionOffersRepositoryProvider;

    private f provideTimePackageOfferDaoProvider;

    private f timePackageOfferCacheProvider;

    private f defaultTimePackagePlansSourceProvider;

    private f timePackageOfferFiltersRepositoryProvider;

    private f timePackagePlanRemoteSourceProvider;

    private f timePackageOffersRepositoryProvider;

    private f premiumSaverImpProvider;

    private f vPNStatsMediatorProvider;

    private f multiSourceAppConfigRemoteSourceProvider;

    private f provideAppConfigDaoProvider;

    private f roomAppConfigLocalSourceProvider;

    private f appConfigRepositoryThroughoutCacheProvider;

    private f vConfigRepositoryProvider;

    private f paywallsConfigRepositoryProvider;

    private f premiumEnforcementProvider;

    private f locationRestrictionsManagerProvider;

    private f vPNCommonManagerProvider;

    private f provideVPNServiceAdapterProvider;

    private f provideVipTimePackageDaoProvider;

    private f vipTimePackageSpentManagerProvider;

    private f purchaseManagerProvider;

    private f connectConfigRemoteSourceProvider;

    private f provideDaoProvider;

    private f connectConfigLocalSourceProvider;

    /**
     * Order is the main rule here. Each factory receives the current value of the provider fields
     * it is given. A field read before its own assignment passes null, so a line must never move
     * above the lines it takes providers from.
     */
    private void initialize(ContextModule contextModuleParam,
        AppExecutorsModule appExecutorsModuleParam, AdsModule adsModuleParam,
        NetworkModule networkModuleParam, AppModule appModuleParam,
        VPNServiceModule vPNServiceModuleParam,
        ThrottlingDetectorModule throttlingDetectorModuleParam,
        DatastoreModule datastoreModuleParam, WireguardModule wireguardModuleParam,
        CoroutineModule coroutineModuleParam, SettingsDaoModule settingsDaoModuleParam,
        RoomDataBaseModule roomDataBaseModuleParam, AnalyticModule analyticModuleParam,
        LoggerAppModule loggerAppModuleParam, LoggerModule loggerModuleParam,
        LogEventsDaoModule logEventsDaoModuleParam, LoggerDbModule loggerDbModuleParam,
        AuthenticatorModule authenticatorModuleParam, AppConfigDaoModule appConfigDaoModuleParam,
        ConfigDbModule configDbModuleParam, RetrofitFabricModule retrofitFabricModuleParam,
        RetrofitDbModule retrofitDbModuleParam, LocationConfigModule locationConfigModuleParam,
        BillingServiceProviders billingServiceProvidersParam,
        SubscriptionOffersDaoModule subscriptionOffersDaoModuleParam,
        TimePackageOfferDaoDaoModule timePackageOfferDaoDaoModuleParam,
        SupportModule supportModuleParam, InstallReferrerClientModule installReferrerClientModuleParam,
        AppSpecificProviders appSpecificProvidersParam) {
      // The context provider comes first because the databases, device info, DataStore, analytics,
      // ads, billing and VPN factories below all take it.
      this.provideContextProvider = ContextModule_ProvideContextFactory.create(contextModuleParam);
      // Crashlytics is needed this early because the logger database and the main Room database
      // both take it.
      this.provideFirebaseCrashlyticsProvider = LoggerModule_ProvideFirebaseCrashlyticsFactory.create(loggerModuleParam);
      this.provideDbProvider = uf.b.b(LoggerDbModule_ProvideDbFactory.create(loggerDbModuleParam, provideContextProvider, provideFirebaseCrashlyticsProvider));
      this.provideLogReportDaoProvider = uf.b.b(LogEventsDaoModule_ProvideLogReportDaoFactory.create(logEventsDaoModuleParam, provideDbProvider));
      this.provideCoroutineScopeProvider = uf.b.b(AppModule_ProvideCoroutineScopeFactory.create(appModuleParam));
      this.provideIODispatcherProvider = uf.b.b(CoroutineModule_ProvideIODispatcherFactory.create(coroutineModuleParam));
      // Build info is set before any source that reads it; the log event, bad-URL, config,
      // logging, offer and ads factories all take it.
      this.buildInfoImplProvider = uf.b.b(BuildInfoImpl_Factory.create());
      this.roomLogEventSourceProvider = RoomLogEventSource_Factory.create(provideLogReportDaoProvider, provideCoroutineScopeProvider, provideIODispatcherProvider, buildInfoImplProvider);
      this.cpuArchitectureAnalyzerProvider = uf.b.b(CpuArchitectureAnalyzer_Factory.create(provideContextProvider));
      this.deviceInfoNoLogProvider = uf.b.b(DeviceInfoNoLog_Factory.create(cpuArchitectureAnalyzerProvider));
      this.providePreferencesDataStoreProvider = uf.b.b(DatastoreModule_ProvidePreferencesDataStoreFactory.create(datastoreModuleParam, provideContextProvider));
      // The migrations factory is created inline, so no field refers to it. Every DAO in the main
      // Room database reads from provideDbProvider2, so this line must stay ahead of all of them.
      this.provideDbProvider2 = uf.b.b(RoomDataBaseModule_ProvideDbFactory.create(roomDataBaseModuleParam, provideContextProvider, RoomMigrations_Factory.create(), provideFirebaseCrashlyticsProvider));
      this.provideSettingDaoProvider = SettingsDaoModule_ProvideSettingDaoFactory.create(settingsDaoModuleParam, provideDbProvider2);
      // The settings repository depends only on its DAO and the app scope. This lets it come
      // before premium status, app info and everything else that reads settings.
      this.settingRepositoryImpProvider = SettingRepositoryImp_Factory.create(provideSettingDaoProvider, provideCoroutineScopeProvider);
      this.bindSettingRepositoryProvider = uf.b.b(settingRepositoryImpProvider);
      this.provideDefaultDispatcherProvider = uf.b.b(CoroutineModule_ProvideDefaultDispatcherFactory.create(coroutineModuleParam));
      // Premium status takes the wrapped settings provider, so it must follow the line that sets
      // bindSettingRepositoryProvider.
      this.premiumStatusRepositoryProvider = uf.b.b(PremiumStatusRepository_Factory.create(bindSettingRepositoryProvider, provideCoroutineScopeProvider, provideIODispatcherProvider, provideDefaultDispatcherProvider));
      this.appInfoRepositoryImplProvider = uf.b.b(AppInfoRepositoryImpl_Factory.create(provideContextProvider, providePreferencesDataStoreProvider, bindSettingRepositoryProvider, premiumStatusRepositoryProvider, provideCoroutineScopeProvider, provideIODispatcherProvider, buildInfoImplProvider));
      this.deviceConnectionStateObserverProvider = uf.b.b(DeviceConnectionStateObserver_Factory.create(provideContextProvider, provideCoroutineScopeProvider, provideDefaultDispatcherProvider));
      this.provideDbProvider3 = uf.b.b(RetrofitDbModule_ProvideDbFactory.create(retrofitDbModuleParam, provideContextProvider));
      // The bad-URL DAO reads from the Retrofit database, not the main one.
      this.provideRetrofitBadUrlsDaoProvider = RetrofitFabricModule_ProvideRetrofitBadUrlsDaoFactory.create(retrofitFabricModuleParam, provideDbProvider3);
      this.retrofitBadUrlsRepositoryProvider = uf.b.b(RetrofitBadUrlsRepository_Factory.create(provideRetrofitBadUrlsDaoProvider, provideCoroutineScopeProvider, provideIODispatcherProvider, buildInfoImplProvider));
      // The supervisor scope is a separate binding from provideCoroutineScopeProvider, even though
      // both come from AppModule. Each consumer takes a specific one of the two, so they are not
      // interchangeable.
      this.provideSupervisorScopeProvider = uf.b.b(AppModule_ProvideSupervisorScopeFactory.create(appModuleParam));
      this.appUpdatedInfoProvider = uf.b.b(AppUpdatedInfo_Factory.create(provideContextProvider, bindSettingRepositoryProvider));
      this.firebaseConfigRepositoryProvider = uf.b.b(FirebaseConfigRepository_Factory.create(provideSupervisorScopeProvider, provideDefaultDispatcherProvider, appUpdatedInfoProvider));
      // The Firebase source is used twice. It is registered under ConfigSourceTypes.FB in the map
      // below, and it is also passed on its own to MultiSourceRemoteConfigRepository. It therefore
      // has to exist before both.
      this.firebaseSourceProvider = FirebaseSource_Factory.create(firebaseConfigRepositoryProvider, provideIODispatcherProvider);
      this.provideDbProvider4 = uf.b.b(ConfigDbModule_ProvideDbFactory.create(configDbModuleParam, provideContextProvider));
      this.provideProvider = ConfigDbModule_ProvideFactory.create(configDbModuleParam, provideDbProvider4);
      this.testConfigCashManagerProvider = uf.b.b(TestConfigCashManager_Factory.create(provideProvider, buildInfoImplProvider, provideIODispatcherProvider));
      // The test source reads through TestConfigCashManager, which uses the config database
      // (provideDbProvider4) rather than the main one.
      this.testSourceProvider = TestSource_Factory.create(testConfigCashManagerProvider);
      // Remote config sources keyed by their source type
      int ignored = d.b_4;
      // The map is typed as LinkedHashMap, so iteration keeps insertion order: FB first, then
      // TEST. The size hint matches the two entries. A second put with the same key would replace
      // the earlier provider.
      LinkedHashMap map = t1.e(2);
      b.e(ConfigSourceTypes.FB, "key");
      b.e(firebaseSourceProvider, "provider");
      // The map values are providers, not instances, so no source is created while the map is
      // filled.
      map.put(ConfigSourceTypes.FB, firebaseSourceProvider);
      b.e(ConfigSourceTypes.TEST, "key");
      b.e(testSourceProvider, "provider");
      map.put(ConfigSourceTypes.TEST, testSourceProvider);
      this.mapOfConfigSourceTypesAndRemoteConfigRepositoryProvider = new d(map);
      this.provideGsonProvider = AppModule_ProvideGsonFactory.create(appModuleParam);
      // Remote config feeds most of the graph. The API URL, Retrofit settings, logger features,
      // ads config, offer filters, app config, VPN config and paywalls config all take this
      // provider. It must come before every one of them.
      this.multiSourceRemoteConfigRepositoryProvider = uf.b.b(MultiSourceRemoteConfigRepository_Factory.create(firebaseSourceProvider, mapOfConfigSourceTypesAndRemoteConfigRepositoryProvider, provideCoroutineScopeProvider, provideDefaultDispatcherProvider, provideGsonProvider, buildInfoImplProvider));
      this.dSelectorProvider = uf.b.b(DSelector_Factory.create(deviceInfoNoLogProvider, appInfoRepositoryImplProvider));
      this.provide1Provider = uf.b.b(AppSpecificProviders_Provide1Factory.create(appSpecificProvidersParam));
      this.baseServiceMediatorImplProvider = uf.b.b(BaseServiceMediatorImpl_Factory.create());
      // The API URL depends on remote config, premium status and the device/app selector. Because
      // of this, the network layer cannot be built until those three chains are in place.
      this.apiUrlProvider = uf.b.b(ApiUrlProvider_Factory.create(multiSourceRemoteConfigRepositoryProvider, premiumStatusRepositoryProvider, dSelectorProvider, provideCoroutineScopeProvider, provideIODispatcherProvider, provideGsonProvider, provide1Provider, baseServiceMediatorImplProvider, buildInfoImplProvider));
      // The network chain runs remote config, then API URL, then Retrofit settings, then Retrofit
      // fabric. The bad-URL repository also feeds the settings.
      this.retrofitSettingsRepositoryProvider = uf.b.b(RetrofitSettingsRepository_Factory.create(retrofitBadUrlsRepositoryProvider, provideCoroutineScopeProvider, provideIODispatcherProvider, apiUrlProvider, multiSourceRemoteConfigRepositoryProvider));
      // The fabric provider is shared by the remote log source, the interstitial ad data, both
      // subscription webservices and the connect-config remote source.
      this.retrofitFabricProvider = RetrofitFabric_Factory.create(provideCoroutineScopeProvider, provideIODispatcherProvider, deviceInfoNoLogProvider, appInfoRepositoryImplProvider, deviceConnectionStateObserverProvider, retrofitSettingsRepositoryProvider, buildInfoImplProvider);
      this.retrofitLogEventSourceProvider = RetrofitLogEventSource_Factory.create(retrofitFabricProvider);
      // Log events combine the Room source (local) and the Retrofit source (remote). Sending logs
      // therefore depends on the whole network chain above.
      this.logEventsRepositoryImpProvider = LogEventsRepositoryImp_Factory.create(roomLogEventSourceProvider, retrofitLogEventSourceProvider);
      this.screenLockedInfoProvider = ScreenLockedInfo_Factory.create(provideContextProvider);
      this.loggerFeaturesRepositoryProvider = LoggerFeaturesRepository_Factory.create(multiSourceRemoteConfigRepositoryProvider, provideCoroutineScopeProvider, provideDefaultDispatcherProvider);
      // The hot buffer factory is created inline, so no field refers to it.
      this.sarvarReporterProvider = SarvarReporter_Factory.create(logEventsRepositoryImpProvider, appInfoRepositoryImplProvider, HotBufferImp_Factory.create(), provideSupervisorScopeProvider, provideIODispatcherProvider, screenLockedInfoProvider, loggerFeaturesRepositoryProvider, buildInfoImplProvider);
      // logServiceImplProvider takes this wrapped reporter, not sarvarReporterProvider.
      this.bindReporterProvider = uf.b.b(sarvarReporterProvider);
      this.provideFirebaseAnalyticsProvider = LoggerModule_ProvideFirebaseAnalyticsFactory.create(loggerModuleParam, provideContextProvider);
      this.provideLoggerProvider = AnalyticModule_ProvideLoggerFactory.create(analyticModuleParam, provideContextProvider);
      this.provideInnerLoggerProvider = uf.b.b(LoggerAppModule_ProvideInnerLoggerFactory.create(loggerAppModuleParam, provideLoggerProvider));
      // The log service is built on top of the reporter, which goes through the fabric, the
      // Retrofit settings, the API URL and remote config. None of those can take
      // logServiceImplProvider without forming a cycle. Only bindings set after this line use it.
      this.logServiceImplProvider = uf.b.b(LogServiceImpl_Factory.create(bindReporterProvider, provideFirebaseAnalyticsProvider, provideFirebaseCrashlyticsProvider, loggerFeaturesRepositoryProvider, provideInnerLoggerProvider, buildInfoImplProvider));
      this.adsDisableControllerProvider = uf.b.b(AdsDisableController_Factory.create(provideSupervisorScopeProvider, provideIODispatcherProvider, bindSettingRepositoryProvider, premiumStatusRepositoryProvider, logServiceImplProvider, buildInfoImplProvider));
      this.provideMainDispatcherProvider = uf.b.b(CoroutineModule_ProvideMainDispatcherFactory.create(coroutineModuleParam));
      this.multiSourceAdsConfigRemoteSourceProvider = uf.b.b(MultiSourceAdsConfigRemoteSource_Factory.create(multiSourceRemoteConfigRepositoryProvider));
      this.adsConfigRepositoryWithoutCachingProvider = uf.b.b(AdsConfigRepositoryWithoutCaching_Factory.create(multiSourceAdsConfigRemoteSourceProvider, provideCoroutineScopeProvider, provideDefaultDispatcherProvider));
      // Interstitial ad data goes through the fabric, on the IO dispatcher.
      this.interstitialAdDataRepositoryProvider = InterstitialAdDataRepository_Factory.create(retrofitFabricProvider, provideIODispatcherProvider, logServiceImplProvider);
      this.provideCompletedJobProvider = uf.b.b(CoroutineModule_ProvideCompletedJobFactory.create(coroutineModuleParam));
      this.interstitialAdRepositoryProvider = uf.b.b(InterstitialAdRepository_Factory.create(provideSupervisorScopeProvider, provideDefaultDispatcherProvider, provideIODispatcherProvider, interstitialAdDataRepositoryProvider, logServiceImplProvider, provideCompletedJobProvider, provideContextProvider));
      this.interstitialCallbackMediatorProvider = uf.b.b(InterstitialCallbackMediator_Factory.create());
      // The interstitial manager runs on the main dispatcher and links the repository with the
      // callback mediator.
      this.interstitialManagerProvider = InterstitialManager_Factory.create(provideMainDispatcherProvider, interstitialAdRepositoryProvider, interstitialCallbackMediatorProvider);
      this.adEnableRepositoryProvider = uf.b.b(AdEnableRepository_Factory.create(adsConfigRepositoryWithoutCachingProvider, provideIODispatcherProvider));
      this.vpnMetricsCollectorProvider = uf.b.b(VpnMetricsCollector_Factory.create(logServiceImplProvider, bindSettingRepositoryProvider, provideCoroutineScopeProvider, provideIODispatcherProvider, provideCompletedJobProvider));
      // The ads service gathers the disable controller, ads config, interstitial manager,
      // ad-enable repository and VPN metrics. All five must be set before this line.
      this.provideAdsServiceProvider = uf.b.b(AdsModule_ProvideAdsServiceFactory.create(adsModuleParam, provideContextProvider, logServiceImplProvider, provideCoroutineScopeProvider, provideSupervisorScopeProvider, adsDisableControllerProvider, provideIODispatcherProvider, provideMainDispatcherProvider, provideDefaultDispatcherProvider, adsConfigRepositoryWithoutCachingProvider, interstitialManagerProvider, provideCompletedJobProvider, adEnableRepositoryProvider, vpnMetricsCollectorProvider));
      this.appOpenManagerProvider = uf.b.b(AppOpenManager_Factory.create(provideContextProvider, provideAdsServiceProvider, provideCoroutineScopeProvider, provideIODispatcherProvider));
      this.userFlowSaverProvider = uf.b.b(UserFlowSaver_Factory.create(bindSettingRepositoryProvider));
      this.appMetricsCollectorProvider = uf.b.b(AppMetricsCollector_Factory.create(logServiceImplProvider, bindSettingRepositoryProvider, provideCoroutineScopeProvider, provideIODispatcherProvider, userFlowSaverProvider, provideFirebaseAnalyticsProvider));
      // The subscription offer DAO uses the main Room database.
      this.provideSubscriptionOfferDaoProvider = SubscriptionOffersDaoModule_ProvideSubscriptionOfferDaoFactory.create(subscriptionOffersDaoModuleParam, provideDbProvider2);
      this.offersLocalSourceProvider = OffersLocalSource_Factory.create(provideSubscriptionOfferDaoProvider, provideIODispatcherProvider);
      this.defaultSubscriptionOffersSourceProvider = DefaultSubscriptionOffersSource_Factory.create(userFlowSaverProvider, bindSettingRepositoryProvider, premiumStatusRepositoryProvider, provideGsonProvider, logServiceImplProvider, bindSettingRepositoryProvider, buildInfoImplProvider);
      this.firebaseSubscriptionOffersFiltersRepositoryProvider = FirebaseSubscriptionOffersFiltersRepository_Factory.create(multiSourceRemoteConfigRepositoryProvider, provideGsonProvider);
      this.provideAppExecutorsProvider = AppExecutorsModule_ProvideAppExecutorsFactory.create(appExecutorsModuleParam);
      this.provideSubscriptionWebserviceProvider = BillingServiceProviders_ProvideSubscriptionWebserviceFactory.create(billingServiceProvidersParam, retrofitFabricProvider, provideAppExecutorsProvider, logServiceImplProvider);
      this.provideSubscriptionWebserviceProvider2 = uf.b.b(AuthenticatorModule_ProvideSubscriptionWebserviceFactory.create(authenticatorModuleParam, retrofitFabricProvider, logServiceImplProvider));
      this.authenticatorProvider = uf.b.b(Authenticator_Factory.create(provideContextProvider, bindSettingRepositoryProvider, provideSubscriptionWebserviceProvider2, provideSupervisorScopeProvider, provideMainDispatcherProvider, provideDefaultDispatcherProvider, logServiceImplProvider, appInfoRepositoryImplProvider));
      this.onActivityResultMediatorImpProvider = uf.b.b(OnActivityResultMediatorImp_Factory.create());
      // The billing service needs eighteen dependencies, including the authenticator and the
      // activity-result mediator. Those two must be set just above.
      this.provideBillingServiceProvider = BillingServiceProviders_ProvideBillingServiceFactory.create(billingServiceProvidersParam, provideContextProvider, logServiceImplProvider, provideCoroutineScopeProvider, provideSupervisorScopeProvider, provideIODispatcherProvider, provideMainDispatcherProvider, provideDefaultDispatcherProvider, provideSubscriptionWebserviceProvider, authenticatorProvider, provideCompletedJobProvider, onActivityResultMediatorImpProvider, bindSettingRepositoryProvider, provideFirebaseAnalyticsProvider, premiumStatusRepositoryProvider, appInfoRepositoryImplProvider, userFlowSaverProvider, buildInfoImplProvider);
      this.subscriptionOffersRemoteSourceProvider = SubscriptionOffersRemoteSource_Factory.create(defaultSubscriptionOffersSourceProvider, firebaseSubscriptionOffersFiltersRepositoryProvider, provideBillingServiceProvider);
      // The offers repository combines the local source, the remote source and premium status.
      this.subscriptionOffersRepositoryProvider = SubscriptionOffersRepository_Factory.create(offersLocalSourceProvider, subscriptionOffersRemoteSourceProvider, premiumStatusRepositoryProvider);
      // The time package offer DAO also uses the main Room database.
      this.provideTimePackageOfferDaoProvider = TimePackageOfferDaoDaoModule_ProvideTimePackageOfferDaoFactory.create(timePackageOfferDaoDaoModuleParam, provideDbProvider2);
      this.timePackageOfferCacheProvider = TimePackageOfferCache_Factory.create(provideTimePackageOfferDaoProvider, provideIODispatcherProvider);
      this.defaultTimePackagePlansSourceProvider = DefaultTimePackagePlansSource_Factory.create(provideGsonProvider, logServiceImplProvider, bindSettingRepositoryProvider, buildInfoImplProvider);
      this.timePackageOfferFiltersRepositoryProvider = TimePackageOfferFiltersRepository_Factory.create(multiSourceRemoteConfigRepositoryProvider, provideGsonProvider);
      this.timePackagePlanRemoteSourceProvider = TimePackagePlanRemoteSource_Factory.create(defaultTimePackagePlansSourceProvider, timePackageOfferFiltersRepositoryProvider, provideBillingServiceProvider);
      // The time package repository combines the cache (local) and the plan remote source, with
      // logging.
      this.timePackageOffersRepositoryProvider = TimePackageOffersRepository_Factory.create(logServiceImplProvider, timePackageOfferCacheProvider, timePackagePlanRemoteSourceProvider);
      this.premiumSaverImpProvider = PremiumSaverImp_Factory.create(bindSettingRepositoryProvider, provideIODispatcherProvider, logServiceImplProvider);
      this.vPNStatsMediatorProvider = uf.b.b(VPNStatsMediator_Factory.create());
      this.multiSourceAppConfigRemoteSourceProvider = uf.b.b(MultiSourceAppConfigRemoteSource_Factory.create(multiSourceRemoteConfigRepositoryProvider, provideGsonProvider, provideIODispatcherProvider, provideCoroutineScopeProvider));
      // The app config DAO uses the main Room database. Its local source runs on the IO
      // dispatcher.
      this.provideAppConfigDaoProvider = uf.b.b(AppConfigDaoModule_ProvideAppConfigDaoFactory.create(appConfigDaoModuleParam, provideDbProvider2));
      this.roomAppConfigLocalSourceProvider = uf.b.b(RoomAppConfigLocalSource_Factory.create(provideAppConfigDaoProvider, provideIODispatcherProvider));
      // The app config repository combines the remote config–backed source with the Room cache,
      // running on the supervisor scope.
      this.appConfigRepositoryThroughoutCacheProvider = uf.b.b(AppConfigRepositoryThroughoutCache_Factory.create(multiSourceAppConfigRemoteSourceProvider, roomAppConfigLocalSourceProvider, provideSupervisorScopeProvider, provideIODispatcherProvider, logServiceImplProvider));
      this.vConfigRepositoryProvider = uf.b.b(VConfigRepository_Factory.create(multiSourceRemoteConfigRepositoryProvider, provideGsonProvider, provideCoroutineScopeProvider, provideIODispatcherProvider));
      this.paywallsConfigRepositoryProvider = PaywallsConfigRepository_Factory.create(multiSourceRemoteConfigRepositoryProvider, provideGsonProvider);
      // Premium enforcement reads the paywalls config together with settings and premium status.
      this.premiumEnforcementProvider = uf.b.b(PremiumEnforcement_Factory.create(paywallsConfigRepositoryProvider, bindSettingRepositoryProvider, premiumStatusRepositoryProvider, provideSupervisorScopeProvider, provideIODispatcherProvider, provideDefaultDispatcherProvider, logServiceImplProvider));
      // Location restrictions depend on the app config, VPN config, ads service and premium
      // enforcement. Every one of these must be set before this line.
      this.locationRestrictionsManagerProvider = uf.b.b(LocationRestrictionsManager_Factory.create(appConfigRepositoryThroughoutCacheProvider, vConfigRepositoryProvider, provideAdsServiceProvider, bindSettingRepositoryProvider, premiumStatusRepositoryProvider, premiumEnforcementProvider, provideSupervisorScopeProvider, provideDefaultDispatcherProvider, logServiceImplProvider));
      // The VPN manager uses the activity-result mediator shared with billing, plus location
      // restrictions.
      this.vPNCommonManagerProvider = uf.b.b(VPNCommonManager_Factory.create(provideContextProvider, logServiceImplProvider, vPNStatsMediatorProvider, provideDefaultDispatcherProvider, onActivityResultMediatorImpProvider, locationRestrictionsManagerProvider, provideCoroutineScopeProvider));
      this.provideVPNServiceAdapterProvider = uf.b.b(VPNServiceModule_ProvideVPNServiceAdapterFactory.create(vPNServiceModuleParam, vPNCommonManagerProvider));
      // The VIP time package DAO comes from BillingServiceProviders and uses the main Room
      // database.
      this.provideVipTimePackageDaoProvider = BillingServiceProviders_ProvideVipTimePackageDaoFactory.create(billingServiceProvidersParam, provideDbProvider2);
      this.vipTimePackageSpentManagerProvider = VipTimePackageSpentManager_Factory.create(provideCoroutineScopeProvider, provideIODispatcherProvider, provideDefaultDispatcherProvider, bindSettingRepositoryProvider, provideVPNServiceAdapterProvider, provideVipTimePackageDaoProvider, logServiceImplProvider, premiumStatusRepositoryProvider);
      // The purchase manager is the last step of the purchase chain. It needs the offers
      // repository, time packages repository, billing service, premium saver and spent manager.
      this.purchaseManagerProvider = uf.b.b(PurchaseManager_Factory.create(subscriptionOffersRepositoryProvider, timePackageOffersRepositoryProvider, provideBillingServiceProvider, premiumSaverImpProvider, logServiceImplProvider, provideCoroutineScopeProvider, provideIODispatcherProvider, vipTimePackageSpentManagerProvider));
      this.connectConfigRemoteSourceProvider = ConnectConfigRemoteSource_Factory.create(retrofitFabricProvider, logServiceImplProvider);
      // The location config DAO uses the main Room database, like the settings, offer, time
      // package, app config and VIP time package DAOs.
      this.provideDaoProvider = LocationConfigModule_ProvideDaoFactory.create(locationConfigModuleParam, provideDbProvider2);
      this.connectConfigLocalSourceProvider = ConnectConfigLocalSource_Factory.create(provideDaoProvider);
    }

  }
}
