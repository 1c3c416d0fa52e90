package com.lordavex.fast.simplevpnpro.di;
import com.lordavex.fast.simplevpnpro.core.appconfig.di.AppConfigDaoModule;
import com.lordavex.fast.simplevpnpro.repositories.settings.di.SettingsDaoModule;
import com.lordavex.fast.simplevpnpro.services.InstallReferrerClientModule;
import com.lordavex.fast.simplevpnpro.services.ads.di.AdsModule;
import com.lordavex.fast.simplevpnpro.services.authenticator.AuthenticatorModule;
import com.lordavex.fast.simplevpnpro.services.connectconfig.LocationConfigModule;
import com.lordavex.fast.simplevpnpro.services.purchases.billing.di.BillingServiceProviders;
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.di.SubscriptionOffersDaoModule;
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.di.TimePackageOfferDaoDaoModule;
import com.lordavex.fast.simplevpnpro.services.room.di.RoomDataBaseModule;
import com.lordavex.fast.simplevpnpro.services.support.SupportModule;
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceModule;
import com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector.ThrottlingDetectorModule;
import com.lordavex.fast.simplevpnpro.utils.app_scpecific.AppSpecificProviders;
import com.lordavex.logger.impl.LoggerModule;
import com.lordavex.logger.impl.database.LoggerDbModule;
import com.lordavex.logger.impl.model.di.LogEventsDaoModule;
import com.lordavex.remote_config.impl.database.ConfigDbModule;
import com.lordavex.retrofit_fabric.RetrofitFabricModule;
import com.lordavex.retrofit_fabric.database.RetrofitDbModule;

import de.zalrinex.openvpn.remote.di.ContextModule;
import de.zalrinex.openvpn.remote.di.CoroutineModule;

import java.util.Objects;

import uf.f;

import yf.b;

/**
 * Entry point for building the app's AppComponent. The class is never instantiated; callers start
 * from builder() and finish with Builder.build().
 */
public final class DaggerAppComponent {
  /**
   * Private so that builder() is the only way in.
   */
  private DaggerAppComponent() {
  }

  /**
   * Every call returns a fresh Builder with all module fields unset, so two builders never share
   * module instances unless the caller passes the same object to both.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects module instances before build(). A setter may be called more than once and the last
   * value wins. A module whose setter is never called is left null here and replaced with a
   * default in build().
   */
  public static final class Builder {
    private AdsModule adsModule;

    private ContextModule contextModule;

    private AppModule appModule;

    private AppExecutorsModule appExecutorsModule;

    private VPNServiceModule vPNServiceModule;

    private ThrottlingDetectorModule throttlingDetectorModule;

    private DatastoreModule datastoreModule;

    private WireguardModule wireguardModule;

    private CoroutineModule coroutineModule;

    private SettingsDaoModule settingsDaoModule;

    private RoomDataBaseModule roomDataBaseModule;

    private AnalyticModule analyticModule;

    private LoggerAppModule loggerAppModule;

    private LoggerModule loggerModule;

    private LogEventsDaoModule logEventsDaoModule;

    private LoggerDbModule loggerDbModule;

    private AppConfigDaoModule appConfigDaoModule;

    private ConfigDbModule configDbModule;

    private RetrofitFabricModule retrofitFabricModule;

    private RetrofitDbModule retrofitDbModule;

    private AuthenticatorModule authenticatorModule;

    private NetworkModule networkModule;

    private LocationConfigModule locationConfigModule;

    private BillingServiceProviders billingServiceProviders;

    private SubscriptionOffersDaoModule subscriptionOffersDaoModule;

    private TimePackageOfferDaoDaoModule timePackageOfferDaoDaoModule;

    private InstallReferrerClientModule installReferrerClientModule;

    private SupportModule supportModule;

    private AppSpecificProviders appSpecificProviders;

    /**
     * Private so builders come only from DaggerAppComponent.builder().
     */
    private Builder() {
    }

    /**
     * Every setter rejects null with a NullPointerException from Objects.requireNonNull. Passing
     * null therefore cannot ask for the default module; leaving the setter uncalled is the only
     * way to get one.
     */
    public Builder adsModule(AdsModule adsModule) {
      this.adsModule = Objects.requireNonNull(adsModule);
      return this;
    }

    /**
     * ContextModule is one of the two modules that build() never creates, so the caller has to
     * provide it.
     */
    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Objects.requireNonNull(contextModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Objects.requireNonNull(networkModule);
      return this;
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Objects.requireNonNull(appModule);
      return this;
    }

    /**
     * AppExecutorsModule is the other module with no default in build(), so the caller must set it
     * as well.
     */
    public Builder appExecutorsModule(AppExecutorsModule appExecutorsModule) {
      this.appExecutorsModule = Objects.requireNonNull(appExecutorsModule);
      return this;
    }

    public Builder vPNServiceModule(VPNServiceModule vPNServiceModule) {
      this.vPNServiceModule = Objects.requireNonNull(vPNServiceModule);
      return this;
    }

    public Builder throttlingDetectorModule(ThrottlingDetectorModule throttlingDetectorModule) {
      this.throttlingDetectorModule = Objects.requireNonNull(throttlingDetectorModule);
      return this;
    }

    public Builder datastoreModule(DatastoreModule datastoreModule) {
      this.datastoreModule = Objects.requireNonNull(datastoreModule);
      return this;
    }

    public Builder wireguardModule(WireguardModule wireguardModule) {
      this.wireguardModule = Objects.requireNonNull(wireguardModule);
      return this;
    }

    public Builder coroutineModule(CoroutineModule coroutineModule) {
      this.coroutineModule = Objects.requireNonNull(coroutineModule);
      return this;
    }

    public Builder settingsDaoModule(SettingsDaoModule settingsDaoModule) {
      this.settingsDaoModule = Objects.requireNonNull(settingsDaoModule);
      return this;
    }

    public Builder roomDataBaseModule(RoomDataBaseModule roomDataBaseModule) {
      this.roomDataBaseModule = Objects.requireNonNull(roomDataBaseModule);
      return this;
    }

    public Builder analyticModule(AnalyticModule analyticModule) {
      this.analyticModule = Objects.requireNonNull(analyticModule);
      return this;
    }

    public Builder loggerAppModule(LoggerAppModule loggerAppModule) {
      this.loggerAppModule = Objects.requireNonNull(loggerAppModule);
      return this;
    }

    public Builder loggerModule(LoggerModule loggerModule) {
      this.loggerModule = Objects.requireNonNull(loggerModule);
      return this;
    }

    public Builder logEventsDaoModule(LogEventsDaoModule logEventsDaoModule) {
      this.logEventsDaoModule = Objects.requireNonNull(logEventsDaoModule);
      return this;
    }

    public Builder loggerDbModule(LoggerDbModule loggerDbModule) {
      this.loggerDbModule = Objects.requireNonNull(loggerDbModule);
      return this;
    }

    public Builder appConfigDaoModule(AppConfigDaoModule appConfigDaoModule) {
      this.appConfigDaoModule = Objects.requireNonNull(appConfigDaoModule);
      return this;
    }

    public Builder configDbModule(ConfigDbModule configDbModule) {
      this.configDbModule = Objects.requireNonNull(configDbModule);
      return this;
    }

    public Builder retrofitFabricModule(RetrofitFabricModule retrofitFabricModule) {
      this.retrofitFabricModule = Objects.requireNonNull(retrofitFabricModule);
      return this;
    }

    public Builder retrofitDbModule(RetrofitDbModule retrofitDbModule) {
      this.retrofitDbModule = Objects.requireNonNull(retrofitDbModule);
      return this;
    }

    public Builder authenticatorModule(AuthenticatorModule authenticatorModule) {
      this.authenticatorModule = Objects.requireNonNull(authenticatorModule);
      return this;
    }

    public Builder locationConfigModule(LocationConfigModule locationConfigModule) {
      this.locationConfigModule = Objects.requireNonNull(locationConfigModule);
      return this;
    }

    public Builder billingServiceProviders(BillingServiceProviders billingServiceProviders) {
      this.billingServiceProviders = Objects.requireNonNull(billingServiceProviders);
      return this;
    }

    public Builder subscriptionOffersDaoModule(
        SubscriptionOffersDaoModule subscriptionOffersDaoModule) {
      this.subscriptionOffersDaoModule = Objects.requireNonNull(subscriptionOffersDaoModule);
      return this;
    }

    public Builder timePackageOfferDaoDaoModule(
        TimePackageOfferDaoDaoModule timePackageOfferDaoDaoModule) {
      this.timePackageOfferDaoDaoModule = Objects.requireNonNull(timePackageOfferDaoDaoModule);
      return this;
    }

    public Builder installReferrerClientModule(
        InstallReferrerClientModule installReferrerClientModule) {
      this.installReferrerClientModule = Objects.requireNonNull(installReferrerClientModule);
      return this;
    }

    public Builder supportModule(SupportModule supportModule) {
      this.supportModule = Objects.requireNonNull(supportModule);
      return this;
    }

    public Builder appSpecificProviders(AppSpecificProviders appSpecificProviders) {
      this.appSpecificProviders = Objects.requireNonNull(appSpecificProviders);
      return this;
    }

    /**
     * Fills every unset module field with a new instance and returns a new AppComponentImpl. The
     * defaults are stored back into the builder's fields. If build() is called twice on the same
     * builder, the second component gets the same module objects as the first, not new defaults.
     */
    public AppComponent build() {
      // contextModule and appExecutorsModule must be supplied; the rest get defaults
      b.d(contextModule, ContextModule.class);
      b.d(appExecutorsModule, AppExecutorsModule.class);
      // Each default comes from the module's no-argument constructor. Each check touches only its
      // own field, so reordering these blocks does not change the result.
      if (adsModule == null) {
        this.adsModule = new AdsModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (vPNServiceModule == null) {
        this.vPNServiceModule = new VPNServiceModule();
      }
      if (throttlingDetectorModule == null) {
        this.throttlingDetectorModule = new ThrottlingDetectorModule();
      }
      if (datastoreModule == null) {
        this.datastoreModule = new DatastoreModule();
      }
      if (wireguardModule == null) {
        this.wireguardModule = new WireguardModule();
      }
      if (coroutineModule == null) {
        this.coroutineModule = new CoroutineModule();
      }
      if (settingsDaoModule == null) {
        this.settingsDaoModule = new SettingsDaoModule();
      }
      if (roomDataBaseModule == null) {
        this.roomDataBaseModule = new RoomDataBaseModule();
      }
      if (analyticModule == null) {
        this.analyticModule = new AnalyticModule();
      }
      if (loggerAppModule == null) {
        this.loggerAppModule = new LoggerAppModule();
      }
      if (loggerModule == null) {
        this.loggerModule = new LoggerModule();
      }
      if (logEventsDaoModule == null) {
        this.logEventsDaoModule = new LogEventsDaoModule();
      }
      if (loggerDbModule == null) {
        this.loggerDbModule = new LoggerDbModule();
      }
      if (authenticatorModule == null) {
        this.authenticatorModule = new AuthenticatorModule();
      }
      if (appConfigDaoModule == null) {
        this.appConfigDaoModule = new AppConfigDaoModule();
      }
      if (configDbModule == null) {
        this.configDbModule = new ConfigDbModule();
      }
      if (retrofitFabricModule == null) {
        this.retrofitFabricModule = new RetrofitFabricModule();
      }
      if (retrofitDbModule == null) {
        this.retrofitDbModule = new RetrofitDbModule();
      }
      if (locationConfigModule == null) {
        this.locationConfigModule = new LocationConfigModule();
      }
      if (billingServiceProviders == null) {
        this.billingServiceProviders = new BillingServiceProviders();
      }
      if (subscriptionOffersDaoModule == null) {
        this.subscriptionOffersDaoModule = new SubscriptionOffersDaoModule();
      }
      if (timePackageOfferDaoDaoModule == null) {
        this.timePackageOfferDaoDaoModule = new TimePackageOfferDaoDaoModule();
      }
      if (supportModule == null) {
        this.supportModule = new SupportModule();
      }
      if (installReferrerClientModule == null) {
        this.installReferrerClientModule = new InstallReferrerClientModule();
      }
      if (appSpecificProviders == null) {
        this.appSpecificProviders = new AppSpecificProviders();
      }
      // The argument order has to follow AppComponentImpl's constructor parameters. The two
      // required modules come first, then the defaulted ones, in the same order as the null checks
      // above.
      return new AppComponentImpl(contextModule, appExecutorsModule, adsModule, networkModule, appModule, vPNServiceModule, throttlingDetectorModule, datastoreModule, wireguardModule, coroutineModule, settingsDaoModule, roomDataBaseModule, analyticModule, loggerAppModule, loggerModule, logEventsDaoModule, loggerDbModule, authenticatorModule, appConfigDaoModule, configDbModule, retrofitFabricModule, retrofitDbModule, locationConfigModule, billingServiceProviders, subscriptionOffersDaoModule, timePackageOfferDaoDaoModule, supportModule, installReferrerClientModule, appSpecificProviders);
    }
  }

  /**
   * The component implementation. One field per binding, named after what it serves, and four
   * module references kept for the component's lifetime. Every instance is created only through
   * Builder.build().
   */
  public static final class AppComponentImpl implements AppComponent {
    private f adEnableRepositoryProvider;

    private f adsConfigRepositoryWithoutCachingProvider;

    private f adsDisableControllerProvider;

    private f apiUrlProvider;

    private f appConfigRepositoryThroughoutCacheProvider;

    private f appInfoRepositoryImplProvider;

    private f appMetricsCollectorProvider;

    private f appOpenManagerProvider;

    private f appUpdatedInfoProvider;

    private f authenticatorProvider;

    private f baseServiceMediatorImplProvider;

    private f bindReporterProvider;

    private f bindSettingRepositoryProvider;

    private f blockDetectRepositoryProvider;

    private f buildInfoImplProvider;

    private f byeDpiManagerProvider;

    private f configDatastoreRepositoryProvider;

    private f connectConfigExternalSourceProvider;

    private f connectConfigLocalSourceProvider;

    private f connectConfigRemoteSourceProvider;

    private f connectConfigRepositoryProvider;

    private f cpuArchitectureAnalyzerProvider;

    private f dSelectorProvider;

    private f defaultSubscriptionOffersSourceProvider;

    private f defaultTimePackagePlansSourceProvider;

    private f deviceConnectionStateObserverProvider;

    private f deviceInfoNoLogProvider;

    private f firebaseConfigRepositoryProvider;

    private f firebaseSourceProvider;

    private f firebaseSubscriptionOffersFiltersRepositoryProvider;

    private f goBackendManagerProvider;

    private f httpsURLConnectionPingerWithProxyProvider;

    private f httpsURLConnectionPingerWithProxyXRayProvider;

    private f interstitialAdDataRepositoryProvider;

    private f interstitialAdRepositoryProvider;

    private f interstitialCallbackMediatorProvider;

    private f interstitialManagerProvider;

    private f locationRestrictionsManagerProvider;

    private f logEventsRepositoryImpProvider;

    private f logServiceImplProvider;

    private f loggerFeaturesRepositoryProvider;

    private f mapOfConfigSourceTypesAndRemoteConfigRepositoryProvider;

    private f mapOfServiceTypeAndProviderOfVPNProtocolProvider;

    private f multiSourceAdsConfigRemoteSourceProvider;

    private f multiSourceAppConfigRemoteSourceProvider;

    private f multiSourceRemoteConfigRepositoryProvider;

    private f notificationBuilderFactoryProvider;

    private f offersLocalSourceProvider;

    private f onActivityResultMediatorImpProvider;

    private f parserProvider;

    private f paywallsConfigRepositoryProvider;

    private f premiumEnforcementProvider;

    private f premiumSaverImpProvider;

    private f premiumStatusRepositoryProvider;

    private f protocolByeDPIProvider;

    private f protocolManagerProvider;

    private f protocolOpenVPNProvider;

    private f protocolSSProvider;

    private f protocolWGProvider;

    private f protocolXrayProvider;

    private f provide1Provider;

    private f provideAdsServiceProvider;

    private f provideAppConfigDaoProvider;

    private f provideAppExecutorsProvider;

    private f provideBillingServiceProvider;

    private f provideCompletedJobProvider;

    private f provideContextProvider;

    private f provideCoroutineScopeProvider;

    private f provideDaoExternalProvider;

    private f provideDaoProvider;

    private f provideDbProvider;

    private f provideDbProvider2;

    private f provideDbProvider3;

    private f provideDbProvider4;

    private f provideDefaultDispatcherProvider;

    private f provideDefaultNavOptionsBuilderProvider;

    private f provideDefaultNavOptionsProvider;

    private f provideFirebaseAnalyticsProvider;

    private f provideFirebaseCrashlyticsProvider;

    private f provideGsonProvider;

    private f provideIODispatcherProvider;

    private f provideInnerLoggerProvider;

    private f provideLogReportDaoProvider;

    private f provideLogSaverProvider;

    private f provideLoggerProvider;

    private f provideMainDispatcherProvider;

    private f provideNetworkDispatcherProvider;

    private f providePreferencesDataStoreProvider;

    private f provideProvider;

    private f provideRetrofitBadUrlsDaoProvider;

    private f provideSettingDaoProvider;

    private f provideSingleThreadDispatcherProvider;

    private f provideSubscriptionOfferDaoProvider;

    private f provideSubscriptionWebserviceProvider;

    private f provideSubscriptionWebserviceProvider2;

    private f provideSupervisorScopeProvider;

    private f provideThrottlingRejectedUrlsDaoProvider;

    private f provideTimePackageOfferDaoProvider;

    private f provideVPNServiceAdapterProvider;

    private f provideVipTimePackageDaoProvider;

    private f provideWebserviceRetrierProvider;

    private f provideWebserviceRetrierProvider2;

    private f purchaseManagerProvider;

    private f retrofitBadUrlsRepositoryProvider;

    private f retrofitFabricProvider;

    private f retrofitLogEventSourceProvider;

    private f retrofitSettingsRepositoryProvider;

    private f roomAppConfigLocalSourceProvider;

    private f roomLogEventSourceProvider;

    private f sarvarReporterProvider;

    private f screenLockedInfoProvider;

    private f serviceBlockDetectorProvider;

    private f settingRepositoryImpProvider;

    private f subscriptionOffersRemoteSourceProvider;

    private f subscriptionOffersRepositoryProvider;

    private f testConfigCashManagerProvider;

    private f testSourceProvider;

    private f throttlingConfigRepositoryProvider;

    private f throttlingRejectedUrlsRepositoryProvider;

    private f timePackageOfferCacheProvider;

    private f timePackageOfferFiltersRepositoryProvider;

    private f timePackageOffersRepositoryProvider;

    private f timePackagePlanRemoteSourceProvider;

    private f trafficAnalyzeParametersRepoProvider;

    private f trafficMonitorProvider;

    private f tunnelMediatorProvider;

    private f userFlowSaverProvider;

    private f v2RayServiceManagerProvider;

    private f vConfigRepositoryProvider;

    private f vPNCommonManagerProvider;

    private f vPNStatsMediatorProvider;

    private f vipTimePackageSpentManagerProvider;

    private f vpnMetricsCollectorProvider;

    private f vpnThrottlingDetectorProvider;

    /**
     * Final and set at construction, so it always refers to this same instance.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Only these four modules are held in final fields. The others are passed to the constructor
     * but are not kept as fields of this class.
     */
    private final InstallReferrerClientModule installReferrerClientModule;

    private final ContextModule contextModule;

    private final AppModule appModule;

    private final AppExecutorsModule appExecutorsModule;
  }
}
