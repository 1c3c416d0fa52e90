package com.lordavex.fast.simplevpnpro.di;

import androidx.lifecycle.ViewModel;
import com.lordavex.device_info.api.DeviceConnectionStateObserver;
import com.lordavex.fast.simplevpnpro.MyApplication;
import com.lordavex.fast.simplevpnpro.core.ViewModelFactory;
import com.lordavex.fast.simplevpnpro.core.appconfig.di.AppConfigDaoModule;
import com.lordavex.fast.simplevpnpro.repositories.ConfigDatastoreRepository;
import com.lordavex.fast.simplevpnpro.repositories.settings.di.SettingsDaoModule;
import com.lordavex.fast.simplevpnpro.services.InstallReferrerClientImpl;
import com.lordavex.fast.simplevpnpro.services.InstallReferrerClientModule;
import com.lordavex.fast.simplevpnpro.services.InstallReferrerClientModule_ProvideFactory;
import com.lordavex.fast.simplevpnpro.services.ads.AppOpenManager;
import com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.ui.InterstitialAdActivity;
import com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.ui.InterstitialAdActivity_MembersInjector;
import com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.ui.InterstitialAdViewModel;
import com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.ui.InterstitialAdViewModel_Factory;
import com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.ui.di.CustomAdComponent;
import com.lordavex.fast.simplevpnpro.services.ads.di.AdsModule;
import com.lordavex.fast.simplevpnpro.services.authenticator.AuthenticatorModule;
import com.lordavex.fast.simplevpnpro.services.connectconfig.ConnectConfigRepository;
import com.lordavex.fast.simplevpnpro.services.connectconfig.LocationConfigModule;
import com.lordavex.fast.simplevpnpro.services.currentlocation.LocationRestrictionsManager;
import com.lordavex.fast.simplevpnpro.services.metrics.VpnMetricsCollector;
import com.lordavex.fast.simplevpnpro.services.notificationutils.NotificationBuilderFactory;
import com.lordavex.fast.simplevpnpro.services.notificationutils.VpnNotificationManager;
import com.lordavex.fast.simplevpnpro.services.purchases.billing.di.BillingServiceProviders;
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.di.SubscriptionOffersDaoModule;
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.di.TimePackageOfferDaoDaoModule;
import com.lordavex.fast.simplevpnpro.services.room.di.CacheModule;
import com.lordavex.fast.simplevpnpro.services.room.di.CacheModule_ProvideMessageDaoFactory;
import com.lordavex.fast.simplevpnpro.services.room.di.CacheModule_ProvideSupportNotificationDaoFactory;
import com.lordavex.fast.simplevpnpro.services.room.di.RoomDataBaseModule;
import com.lordavex.fast.simplevpnpro.services.support.MessageDao;
import com.lordavex.fast.simplevpnpro.services.support.SupportModule;
import com.lordavex.fast.simplevpnpro.services.support.push.MyFirebaseMessagingService;
import com.lordavex.fast.simplevpnpro.services.support.push.MyFirebaseMessagingServiceComponent;
import com.lordavex.fast.simplevpnpro.services.support.push.MyFirebaseMessagingService_MembersInjector;
import com.lordavex.fast.simplevpnpro.services.support.push.SupportNotificationHelper;
import com.lordavex.fast.simplevpnpro.services.support.push.SupportNotificationStore;
import com.lordavex.fast.simplevpnpro.services.support.push.SupportNotificationStore_Factory;
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceBlockDetector;
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface;
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceModule;
import com.lordavex.fast.simplevpnpro.services.vpn.VpnControlReceiver;
import com.lordavex.fast.simplevpnpro.services.vpn.VpnControlReceiver_MembersInjector;
import com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector.ThrottlingDetectorModule;
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.ProtocolManager;
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.VPNCommonService;
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.VPNCommonService_MembersInjector;
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.VPNStatsMediator;
import com.lordavex.fast.simplevpnpro.utils.LogSaver;
import com.lordavex.fast.simplevpnpro.utils.app_scpecific.AppSpecificProviders;
import com.lordavex.logger.api.LogService;
import com.lordavex.logger.impl.LoggerModule;
import com.lordavex.logger.impl.database.LoggerDbModule;
import com.lordavex.logger.impl.model.di.LogEventsDaoModule;
import com.lordavex.premium_status.PremiumStatusRepository;
import com.lordavex.remote_config.impl.database.ConfigDbModule;
import com.lordavex.retrofit_fabric.RetrofitFabricModule;
import com.lordavex.retrofit_fabric.database.RetrofitDbModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import de.zalrinex.openvpn.remote.di.ContextModule;
import de.zalrinex.openvpn.remote.di.ContextModule_ProvideContextFactory;
import de.zalrinex.openvpn.remote.di.CoroutineModule;

import java.lang.ref.WeakReference;
import java.util.Map;

import app.config.ConfigStore;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import m6.w_2;

/**
 * Holds the root component and its subcomponents. Every subcomponent keeps a reference to one
 * AppComponentImpl and draws shared dependencies from it.
 */
public final class DaggerAppComponent {
  public static final class AppComponentImpl implements AppComponent {
    private final ContextModule contextModule;

    private final AppModule appModule;

    private final AppExecutorsModule appExecutorsModule;

    /**
     * Passed to every subcomponent factory so that child components read this instance's providers
     * rather than building their own.
     */
    private final AppComponentImpl appComponentImpl = this;

    private Provider provideContextProvider;

    private Provider logServiceImplProvider;

    private Provider bindSettingRepositoryProvider;

    private Provider premiumStatusRepositoryProvider;

    private Provider provideAppExecutorsProvider;

    private Provider provideCompletedJobProvider;

    private Provider provideCoroutineScopeProvider;

    private Provider provideDefaultDispatcherProvider;

    private Provider notificationBuilderFactoryProvider;

    private Provider locationRestrictionsManagerProvider;

    private Provider vpnMetricsCollectorProvider;

    private Provider provideIODispatcherProvider;

    private Provider provideSupervisorScopeProvider;

    private Provider provideLogSaverProvider;

    private Provider vPNStatsMediatorProvider;

    private Provider deviceConnectionStateObserverProvider;

    private Provider provide1Provider;

    private Provider protocolManagerProvider;

    private Provider provideVPNServiceAdapterProvider;

    private Provider connectConfigRepositoryProvider;

    private Provider premiumEnforcementProvider;

    private Provider onActivityResultMediatorImpProvider;

    private Provider interstitialCallbackMediatorProvider;

    private Provider interstitialAdRepositoryProvider;

    private Provider configDatastoreRepositoryProvider;

    private Provider multiSourceRemoteConfigRepositoryProvider;

    private Provider paywallsConfigRepositoryProvider;

    /**
     * Builds a new instance on every call and keeps no reference to it. Callers that need one
     * shared client must hold on to what they get back.
     */
    private InstallReferrerClientImpl installReferrerClientImpl() {
      return new InstallReferrerClientImpl((ConfigStore) bindSettingRepositoryProvider.get(), (LogService) logServiceImplProvider.get(), ContextModule_ProvideContextFactory.provideContext(contextModule), (CoroutineScope) provideCoroutineScopeProvider.get(), (CoroutineDispatcher) provideIODispatcherProvider.get());
    }

    /**
     * Each call wraps a freshly built client, so two calls never return references to the same
     * object.
     */
    private WeakReference<InstallReferrerClientImpl> weakReferenceOfInstallReferrerClientImpl(
        ) {
      return InstallReferrerClientModule_ProvideFactory.provide(installReferrerClientModule, installReferrerClientImpl());
    }

    private Provider provideAdsServiceProvider;

    private final InstallReferrerClientModule installReferrerClientModule;

    private AppComponentImpl(ContextModule contextModuleParam,
        AppExecutorsModule appExecutorsModuleParam, AdsModule adsModuleParam,
        NetworkModule networkModuleParam, AppModule appModuleParam,
        VPNServiceModule vpnServiceModuleParam,
        ThrottlingDetectorModule throttlingDetectorModuleParam,
        DatastoreModule datastoreModuleParam, WireguardModule wireguardModuleParam,
        CoroutineModule coroutineModuleParam, SettingsDaoModule settingsDaoModuleParam,
        RoomDataBaseModule roomDataBaseModuleParam, AnalyticModule analyticModuleParam,
        LoggerAppModule loggerAppModuleParam, LoggerModule loggerModuleParam,
        LogEventsDaoModule logEventsDaoModuleParam, LoggerDbModule loggerDbModuleParam,
        AuthenticatorModule authenticatorModuleParam,
        AppConfigDaoModule appConfigDaoModuleParam, ConfigDbModule configDbModuleParam,
        RetrofitFabricModule retrofitFabricModuleParam, RetrofitDbModule retrofitDbModuleParam,
        LocationConfigModule locationConfigModuleParam,
        BillingServiceProviders billingServiceProvidersParam,
        SubscriptionOffersDaoModule subscriptionOffersDaoModuleParam,
        TimePackageOfferDaoDaoModule timePackageOfferDaoDaoModuleParam,
        SupportModule supportModuleParam,
        InstallReferrerClientModule installReferrerClientModuleParam,
        AppSpecificProviders appSpecificProvidersParam) {
      // Module fields are assigned before the initialize passes because the helper methods read
      // contextModule and installReferrerClientModule directly rather than through a provider.
      this.installReferrerClientModule = installReferrerClientModuleParam;
      this.contextModule = contextModuleParam;
      this.appModule = appModuleParam;
      this.appExecutorsModule = appExecutorsModuleParam;
      // The provider fields stay null until both passes have run. Nothing should call a static
      // getter or get() on a provider before the constructor returns. Keep initialize ahead of
      // initialize2 so the second pass sees the fields set by the first.
      initialize(contextModuleParam, appExecutorsModuleParam, adsModuleParam, networkModuleParam, appModuleParam, vpnServiceModuleParam, throttlingDetectorModuleParam, datastoreModuleParam, wireguardModuleParam, coroutineModuleParam, settingsDaoModuleParam, roomDataBaseModuleParam, analyticModuleParam, loggerAppModuleParam, loggerModuleParam, logEventsDaoModuleParam, loggerDbModuleParam, authenticatorModuleParam, appConfigDaoModuleParam, configDbModuleParam, retrofitFabricModuleParam, retrofitDbModuleParam, locationConfigModuleParam, billingServiceProvidersParam, subscriptionOffersDaoModuleParam, timePackageOfferDaoDaoModuleParam, supportModuleParam, installReferrerClientModuleParam, appSpecificProvidersParam);
      initialize2(contextModuleParam, appExecutorsModuleParam, adsModuleParam, networkModuleParam, appModuleParam, vpnServiceModuleParam, throttlingDetectorModuleParam, datastoreModuleParam, wireguardModuleParam, coroutineModuleParam, settingsDaoModuleParam, roomDataBaseModuleParam, analyticModuleParam, loggerAppModuleParam, loggerModuleParam, logEventsDaoModuleParam, loggerDbModuleParam, authenticatorModuleParam, appConfigDaoModuleParam, configDbModuleParam, retrofitFabricModuleParam, retrofitDbModuleParam, locationConfigModuleParam, billingServiceProvidersParam, subscriptionOffersDaoModuleParam, timePackageOfferDaoDaoModuleParam, supportModuleParam, installReferrerClientModuleParam, appSpecificProvidersParam);
    }

    /**
     * These static accessors let the nested subcomponent classes reach the private provider
     * fields. They return the provider itself, not a value. Callers call get() and get whatever
     * scoping that provider applies.
     */
    public static Provider getConnectConfigRepositoryProvider(AppComponentImpl impl) {
      return impl.connectConfigRepositoryProvider;
    }

    public static ContextModule getContextModule(AppComponentImpl impl) {
      return impl.contextModule;
    }

    public static Provider getInterstitialAdRepositoryProvider(AppComponentImpl impl) {
      return impl.interstitialAdRepositoryProvider;
    }

    public static Provider getInterstitialCallbackMediatorProvider(AppComponentImpl impl) {
      return impl.interstitialCallbackMediatorProvider;
    }

    public static Provider getLocationRestrictionsManagerProvider(AppComponentImpl impl) {
      return impl.locationRestrictionsManagerProvider;
    }

    public static Provider getLogServiceImplProvider(AppComponentImpl impl) {
      return impl.logServiceImplProvider;
    }

    public static Provider getMultiSourceRemoteConfigRepositoryProvider(AppComponentImpl impl) {
      return impl.multiSourceRemoteConfigRepositoryProvider;
    }

    public static Provider getNotificationBuilderFactoryProvider(AppComponentImpl impl) {
      return impl.notificationBuilderFactoryProvider;
    }

    public static Provider getOnActivityResultMediatorImpProvider(AppComponentImpl impl) {
      return impl.onActivityResultMediatorImpProvider;
    }

    public static Provider getPaywallsConfigRepositoryProvider(AppComponentImpl impl) {
      return impl.paywallsConfigRepositoryProvider;
    }

    public static Provider getPremiumEnforcementProvider(AppComponentImpl impl) {
      return impl.premiumEnforcementProvider;
    }

    public static Provider getPremiumStatusRepositoryProvider(AppComponentImpl impl) {
      return impl.premiumStatusRepositoryProvider;
    }

    public static Provider getProvide1Provider(AppComponentImpl impl) {
      return impl.provide1Provider;
    }

    public static Provider getProvideAdsServiceProvider(AppComponentImpl impl) {
      return impl.provideAdsServiceProvider;
    }

    public static Provider getProvideAppExecutorsProvider(AppComponentImpl impl) {
      return impl.provideAppExecutorsProvider;
    }

    public static Provider getProvideCompletedJobProvider(AppComponentImpl impl) {
      return impl.provideCompletedJobProvider;
    }

    public static Provider getProvideContextProvider(AppComponentImpl impl) {
      return impl.provideContextProvider;
    }

    /**
     * Returns a new factory per call, separate from whatever notificationBuilderFactoryProvider
     * hands out.
     */
    private NotificationBuilderFactory notificationBuilderFactory() {
      return new NotificationBuilderFactory(ContextModule_ProvideContextFactory.provideContext(contextModule));
    }

    private VpnNotificationManager vpnNotificationManager() {
      return new VpnNotificationManager(notificationBuilderFactory(), (PremiumStatusRepository) premiumStatusRepositoryProvider.get(), ContextModule_ProvideContextFactory.provideContext(contextModule), (CoroutineScope) provideCoroutineScopeProvider.get(), (CoroutineDispatcher) provideDefaultDispatcherProvider.get());
    }

    /**
     * Runs on the supervisor scope, matching the service's own flow scope.
     */
    private ServiceBlockDetector serviceBlockDetector() {
      return new ServiceBlockDetector((LogService) logServiceImplProvider.get(), blockDetectRepository(), (CoroutineScope) provideSupervisorScopeProvider.get(), (CoroutineDispatcher) provideDefaultDispatcherProvider.get());
    }

    /**
     * The service is created by the system, not by this component, so its members are set after
     * construction. All of them must be set before it starts using them.
     */
    private VPNCommonService injectVPNCommonService(VPNCommonService instance) {
      VPNCommonService_MembersInjector.injectLocationRepository(instance, (ConnectConfigRepository) connectConfigRepositoryProvider.get());
      VPNCommonService_MembersInjector.injectConfigRepository(instance, (ConfigDatastoreRepository) configDatastoreRepositoryProvider.get());
      VPNCommonService_MembersInjector.injectSettingRepository(instance, (ConfigStore) bindSettingRepositoryProvider.get());
      VPNCommonService_MembersInjector.injectPremiumRepo(instance, (PremiumStatusRepository) premiumStatusRepositoryProvider.get());
      VPNCommonService_MembersInjector.injectCurrentLocationRepo(instance, (LocationRestrictionsManager) locationRestrictionsManagerProvider.get());
      VPNCommonService_MembersInjector.injectLogService(instance, (LogService) logServiceImplProvider.get());
      // The service's flow scope comes from the supervisor scope provider. VpnControlReceiver and
      // the messaging service get provideCoroutineScopeProvider instead, so the two scopes should
      // not be swapped.
      VPNCommonService_MembersInjector.inject_scopeFlow(instance, (CoroutineScope) provideSupervisorScopeProvider.get());
      VPNCommonService_MembersInjector.injectIoDispatcher(instance, (CoroutineDispatcher) provideIODispatcherProvider.get());
      VPNCommonService_MembersInjector.injectDefaultDispatcher(instance, (CoroutineDispatcher) provideDefaultDispatcherProvider.get());
      VPNCommonService_MembersInjector.injectLogSaver(instance, (LogSaver) provideLogSaverProvider.get());
      VPNCommonService_MembersInjector.injectVpnStatsMediator(instance, (VPNStatsMediator) vPNStatsMediatorProvider.get());
      VPNCommonService_MembersInjector.injectDeviceConnectionState(instance, (DeviceConnectionStateObserver) deviceConnectionStateObserverProvider.get());
      // A new notification manager, with its own builder factory, is made for each service
      // instance injected. The other members come from the component's shared providers.
      VPNCommonService_MembersInjector.injectNotifications(instance, vpnNotificationManager());
      VPNCommonService_MembersInjector.injectProtocolManager(instance, (ProtocolManager) protocolManagerProvider.get());
      VPNCommonService_MembersInjector.injectMetrics(instance, (VpnMetricsCollector) vpnMetricsCollectorProvider.get());
      // Like the notification manager, the detector is built fresh per injection rather than taken
      // from a provider.
      VPNCommonService_MembersInjector.injectServiceBlockDetector(instance, serviceBlockDetector());
      return instance;
    }

    /**
     * The receiver is also created by the system. Injection fills its members in place and must
     * happen before it handles a broadcast.
     */
    private VpnControlReceiver injectVpnControlReceiver(VpnControlReceiver instance) {
      VpnControlReceiver_MembersInjector.injectVpnService(instance, (VPNServiceInterface) provideVPNServiceAdapterProvider.get());
      VpnControlReceiver_MembersInjector.injectCoroutineScope(instance, (CoroutineScope) provideCoroutineScopeProvider.get());
      VpnControlReceiver_MembersInjector.injectDefaultDispatcher(instance, (CoroutineDispatcher) provideDefaultDispatcherProvider.get());
      return instance;
    }

    @Override
    public void inject(MyApplication myApplication) {
      injectMyApplication(myApplication);
    }

    @Override
    public CustomAdComponent.Factory customAdComponent() {
      return new CustomAdComponentFactory(appComponentImpl);
    }

    @Override
    public void inject(VpnControlReceiver vpnControlReceiver) {
      injectVpnControlReceiver(vpnControlReceiver);
    }

    @Override
    public void inject(AppOpenManager appOpenManager) {
      injectAppOpenManager(appOpenManager);
    }

    @Override
    public void inject(VPNCommonService vPNCommonService) {
      injectVPNCommonService(vPNCommonService);
    }

    @Override
    public MyFirebaseMessagingServiceComponent.Factory myFirebaseMessagingServiceComponent() {
      return new MyFirebaseMessagingServiceComponentFactory(appComponentImpl);
    }

    @Override
    public MainActivityComponent.Factory mainActivityComponent() {
      return new MainActivityComponentFactory(appComponentImpl);
    }

    @Override
    public LoadingComponent.Factory loadingComponent() {
      return new LoadingComponentFactory(appComponentImpl);
    }

    @Override
    public PrivacyComponent.Factory privacyComponent() {
      return new PrivacyComponentFactory(appComponentImpl);
    }

    @Override
    public AlwaysNotifyComponent.Factory alwaysNotifyComponent() {
      return new AlwaysNotifyComponentFactory(appComponentImpl);
    }
  }

  /**
   * Scoped to the interstitial ad screen. It keeps no providers of its own besides the view model
   * provider and takes its repository and callback mediator from the parent.
   */
  public static final class CustomAdComponentImpl implements CustomAdComponent {
    private final AppComponentImpl appComponentImpl;

    private final CustomAdComponentImpl customAdComponentImpl = this;

    private Provider interstitialAdViewModelProvider;

    private CustomAdComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      initialize();
    }

    private void initialize() {
      // Not wrapped in DoubleCheck, so each get() on this provider builds a new
      // InterstitialAdViewModel. Any reuse across configuration changes comes from the
      // ViewModelFactory path, not from here.
      this.interstitialAdViewModelProvider = InterstitialAdViewModel_Factory.create(DaggerAppComponent.AppComponentImpl.getInterstitialAdRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getInterstitialCallbackMediatorProvider(appComponentImpl));
    }

    // Single-entry map keyed by the view model class.
    private Map<Class<? extends ViewModel>, javax.inject.Provider> mapOfClassOfAndProviderOfViewModel(
        ) {
      Class<InterstitialAdViewModel> viewModelClass = InterstitialAdViewModel.class;
      Provider interstitialAdViewModelProvider = this.interstitialAdViewModelProvider;
      ml.b.h(viewModelClass, interstitialAdViewModelProvider);
      return w_2.b(1, new Object[]{InterstitialAdViewModel.class, interstitialAdViewModelProvider}, null);
    }

    /**
     * A new factory is made for each activity injection, but every one wraps the same view model
     * provider.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @Override
    public void inject(InterstitialAdActivity interstitialAdActivity) {
      injectInterstitialAdActivity(interstitialAdActivity);
    }

    private InterstitialAdActivity injectInterstitialAdActivity(InterstitialAdActivity instance) {
      // The activity receives the factory rather than a view model, so the view model is created
      // only when the activity asks for it.
      InterstitialAdActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }
  }

  /**
   * Created per messaging service through MyFirebaseMessagingServiceComponent.Factory, with a
   * CacheModule supplied at creation time.
   */
  public static final class MyFirebaseMessagingServiceComponentImpl implements MyFirebaseMessagingServiceComponent {
    private final AppComponentImpl appComponentImpl;

    private final MyFirebaseMessagingServiceComponentImpl myFirebaseMessagingServiceComponentImpl = this;

    private Provider provideMessageDaoProvider;

    private Provider provideSupportNotificationDaoProvider;

    private Provider supportNotificationStoreProvider;

    /**
     * A new helper is built on each call, but every helper shares the single cached
     * SupportNotificationStore of this subcomponent.
     */
    private SupportNotificationHelper supportNotificationHelper() {
      return new SupportNotificationHelper(ContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.AppComponentImpl.getContextModule(appComponentImpl)), DaggerAppComponent.AppComponentImpl.getNotificationBuilderFactory(appComponentImpl), (SupportNotificationStore) supportNotificationStoreProvider.get());
    }

    private MyFirebaseMessagingServiceComponentImpl(AppComponentImpl appComponentImpl,
        CacheModule cacheModuleParam) {
      this.appComponentImpl = appComponentImpl;
      initialize(cacheModuleParam);
    }

    /**
     * Each DoubleCheck wrapper caches its first result, so the DAOs and the store are created at
     * most once per instance of this subcomponent. A second subcomponent gets its own copies,
     * though they share the parent's database provider.
     */
    private void initialize(final CacheModule cacheModuleParam) {
      // Both DAOs come from the parent's getProvideDbProvider2 provider, so message and support
      // notification data share one database source.
      this.provideMessageDaoProvider = DoubleCheck.provider(CacheModule_ProvideMessageDaoFactory.create(cacheModuleParam, DaggerAppComponent.AppComponentImpl.getProvideDbProvider2(appComponentImpl)));
      this.provideSupportNotificationDaoProvider = DoubleCheck.provider(CacheModule_ProvideSupportNotificationDaoFactory.create(cacheModuleParam, DaggerAppComponent.AppComponentImpl.getProvideDbProvider2(appComponentImpl)));
      // This must stay after the line that assigns provideSupportNotificationDaoProvider. The
      // field is read here, and if it were still unset the store factory would capture null.
      this.supportNotificationStoreProvider = DoubleCheck.provider(SupportNotificationStore_Factory.create(provideSupportNotificationDaoProvider, DaggerAppComponent.AppComponentImpl.getProvideCoroutineScopeProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl)));
    }

    private MyFirebaseMessagingService injectMyFirebaseMessagingService(
        MyFirebaseMessagingService instance) {
      MyFirebaseMessagingService_MembersInjector.injectMessageDao(instance, (MessageDao) provideMessageDaoProvider.get());
      // The service uses the parent's general coroutine scope with the default dispatcher. The
      // notification store was given the IO dispatcher for its own work.
      MyFirebaseMessagingService_MembersInjector.injectCoroutineScope(instance, (CoroutineScope) DaggerAppComponent.AppComponentImpl.getProvideCoroutineScopeProvider(appComponentImpl).get());
      MyFirebaseMessagingService_MembersInjector.injectDispatcher(instance, (CoroutineDispatcher) DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl).get());
      MyFirebaseMessagingService_MembersInjector.injectNotificationHelper(instance, supportNotificationHelper());
      return instance;
    }

    @Override
    public void inject(MyFirebaseMessagingService myFirebaseMessagingService) {
      injectMyFirebaseMessagingService(myFirebaseMessagingService);
    }
  }
}
