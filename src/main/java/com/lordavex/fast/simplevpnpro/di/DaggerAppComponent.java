/*
 * Wires the application's object graph by hand. Builder.build supplies default modules, and the
 * AppComponentImpl constructor stores four of them and then runs initialize followed by
 * initialize2, which assign the app-wide providers in dependency order. A provider wrapped in
 * DoubleCheck.provider caches its first result for the life of the component that holds it, while
 * a bare factory is asked again on every get(); the choice made at each assignment decides whether
 * consumers share an object. Child components read app-wide providers through AppComponentImpl's
 * static getters and build their own DoubleCheck providers, so a child's scoped objects, such as
 * HelperShowPrivacy or PaywallTypeManager, belong to that child instance alone. Injection runs
 * through private helpers that call get(), cast the raw result and pass it to the target's
 * MembersInjector, and view-model screens receive a ViewModelFactory built from a
 * class-to-provider map.
 */
package com.lordavex.fast.simplevpnpro.di;

import androidx.lifecycle.ViewModel;
import androidx.navigation.NavOptions;
import app.config.ConfigStore;
import android.content.Context;

import byedpi.ByeDpiTunnel;
import com.lordavex.api_url.ApiUrlProvider_Factory;
import com.lordavex.api_url.DSelector_Factory;
import com.lordavex.app_updated_info.AppUpdatedInfo_Factory;
import com.lordavex.appinfo.api.AppInfoRepository;
import com.lordavex.appinfo.impl.AppInfoRepositoryImpl_Factory;
import com.lordavex.common.ScreenLockedInfo_Factory;
import com.lordavex.device_info.api.DeviceConnectionStateObserver;
import com.lordavex.device_info.api.DeviceConnectionStateObserver_Factory;
import com.lordavex.device_info.api.DeviceInfo;
import com.lordavex.device_info.impl.CpuArchitectureAnalyzer_Factory;
import com.lordavex.device_info.impl.DeviceInfoNoLog_Factory;
import com.lordavex.fast.simplevpnpro.MainActivity;
import com.lordavex.fast.simplevpnpro.MainActivity_MembersInjector;
import com.lordavex.fast.simplevpnpro.MainViewModel;
import com.lordavex.fast.simplevpnpro.MainViewModel_Factory;
import com.lordavex.fast.simplevpnpro.MyApplication;
import com.lordavex.fast.simplevpnpro.MyApplication_MembersInjector;
import com.lordavex.fast.simplevpnpro.core.EmulatorDetector;
import com.lordavex.fast.simplevpnpro.core.ViewModelFactory;
import com.lordavex.fast.simplevpnpro.core.appconfig.AppConfigRepositoryThroughoutCache_Factory;
import com.lordavex.fast.simplevpnpro.core.appconfig.di.AppConfigDaoModule;
import com.lordavex.fast.simplevpnpro.core.appconfig.di.AppConfigDaoModule_ProvideAppConfigDaoFactory;
import com.lordavex.fast.simplevpnpro.core.appconfig.localsource.room.RoomAppConfigLocalSource_Factory;
import com.lordavex.fast.simplevpnpro.core.appconfig.remotesource.MultiSourceAppConfigRemoteSource_Factory;
import com.lordavex.fast.simplevpnpro.core.featuretoggles.FeatureTogglesRepository;
import com.lordavex.fast.simplevpnpro.core.featuretoggles.FeatureTogglesRepositoryThroughoutCache_Factory;
import com.lordavex.fast.simplevpnpro.core.featuretoggles.di.FeatureTogglesDaoModule;
import com.lordavex.fast.simplevpnpro.core.featuretoggles.di.FeatureTogglesDaoModule_ProvideFeatureToggleDaoFactory;
import com.lordavex.fast.simplevpnpro.core.featuretoggles.localsource.room.RoomFeatureTogglesLocalSource_Factory;
import com.lordavex.fast.simplevpnpro.core.featuretoggles.remotesource.MultiSourceFeatureTogglesRemoteSource_Factory;
import com.lordavex.fast.simplevpnpro.core.onboardingconfig.OnboardingConfigRepository_Factory;
import com.lordavex.fast.simplevpnpro.core.paywallsconfig.PaywallsConfigRepository_Factory;
import com.lordavex.fast.simplevpnpro.repositories.ConfigDatastoreRepository;
import com.lordavex.fast.simplevpnpro.repositories.ConfigDatastoreRepository_Factory;
import com.lordavex.fast.simplevpnpro.repositories.LocationIconsLocalSource;
import com.lordavex.fast.simplevpnpro.repositories.LocationIconsLocalSource_Factory;
import com.lordavex.fast.simplevpnpro.repositories.LocationRepository_Factory;
import com.lordavex.fast.simplevpnpro.repositories.ServerTimeRepository_Factory;
import com.lordavex.fast.simplevpnpro.repositories.settings.SettingRepositoryImp_Factory;
import com.lordavex.fast.simplevpnpro.repositories.settings.di.SettingsDaoModule;
import com.lordavex.fast.simplevpnpro.repositories.settings.di.SettingsDaoModule_ProvideSettingDaoFactory;
import com.lordavex.fast.simplevpnpro.services.AlwaysNotifyService;
import com.lordavex.fast.simplevpnpro.services.AlwaysNotifyService_MembersInjector;
import com.lordavex.fast.simplevpnpro.services.BlockVpnIfSubscriptionExpiredUseCase_Factory;
import com.lordavex.fast.simplevpnpro.services.ConnectByLinkUseCase;
import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy;
import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy_Factory;
import com.lordavex.fast.simplevpnpro.services.InstallReferrerClientImpl;
import com.lordavex.fast.simplevpnpro.services.InstallReferrerClientModule;
import com.lordavex.fast.simplevpnpro.services.InstallReferrerClientModule_ProvideFactory;
import com.lordavex.fast.simplevpnpro.services.InternetConnectionService_Factory;
import com.lordavex.fast.simplevpnpro.services.PaywallStateManager_Factory;
import com.lordavex.fast.simplevpnpro.services.PremiumEnforcement;
import com.lordavex.fast.simplevpnpro.services.PremiumEnforcement_Factory;
import com.lordavex.fast.simplevpnpro.services.SpecialOfferManager_Factory;
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver;
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver_Factory;
import com.lordavex.fast.simplevpnpro.services.Webservice;
import com.lordavex.fast.simplevpnpro.services.activityresultmediator.OnActivityResultListener;
import com.lordavex.fast.simplevpnpro.services.activityresultmediator.OnActivityResultMediatorImp_Factory;
import com.lordavex.fast.simplevpnpro.services.ads.AdEnableRepository_Factory;
import com.lordavex.fast.simplevpnpro.services.ads.AdsService;
import com.lordavex.fast.simplevpnpro.services.ads.AppOpenManager;
import com.lordavex.fast.simplevpnpro.services.ads.AppOpenManager_Factory;
import com.lordavex.fast.simplevpnpro.services.ads.AppOpenManager_MembersInjector;
import com.lordavex.fast.simplevpnpro.services.ads.adsconfig.AdsConfigRepositoryWithoutCaching_Factory;
import com.lordavex.fast.simplevpnpro.services.ads.adsconfig.remotesource.MultiSourceAdsConfigRemoteSource_Factory;
import com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.InterstitialAdDataRepository_Factory;
import com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.InterstitialAdRepository_Factory;
import com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.InterstitialCallbackMediator_Factory;
import com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.InterstitialManager_Factory;
import com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.ui.InterstitialAdActivity;
import com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.ui.InterstitialAdActivity_MembersInjector;
import com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.ui.InterstitialAdViewModel;
import com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.ui.InterstitialAdViewModel_Factory;
import com.lordavex.fast.simplevpnpro.services.ads.custom.interstitial.ui.di.CustomAdComponent;
import com.lordavex.fast.simplevpnpro.services.ads.di.AdsModule;
import com.lordavex.fast.simplevpnpro.services.ads.di.AdsModule_ProvideAdsServiceFactory;
import com.lordavex.fast.simplevpnpro.services.adscontroller.AdsDisableController;
import com.lordavex.fast.simplevpnpro.services.adscontroller.AdsDisableController_Factory;
import com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.UnlockConfigRepositoryThroughoutCache_Factory;
import com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.di.UnlockConfigDaoModule;
import com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.di.UnlockConfigDaoModule_ProvideAppConfigDaoFactory;
import com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.localsource.room.RoomUnlockConfigLocalSource_Factory;
import com.lordavex.fast.simplevpnpro.services.appunlock.configrepository.remotesource.MultiSourceUnlockConfigRemoteSource_Factory;
import com.lordavex.fast.simplevpnpro.services.appunlock.manager.AppUnlockManager_Factory;
import com.lordavex.fast.simplevpnpro.services.authenticator.Authenticator;
import com.lordavex.fast.simplevpnpro.services.authenticator.AuthenticatorModule;
import com.lordavex.fast.simplevpnpro.services.authenticator.AuthenticatorModule_ProvideSubscriptionWebserviceFactory;
import com.lordavex.fast.simplevpnpro.services.authenticator.Authenticator_Factory;
import com.lordavex.fast.simplevpnpro.services.connectconfig.ConnectConfigRepository;
import com.lordavex.fast.simplevpnpro.services.connectconfig.ConnectConfigRepository_Factory;
import com.lordavex.fast.simplevpnpro.services.connectconfig.LocationConfigModule;
import com.lordavex.fast.simplevpnpro.services.connectconfig.LocationConfigModule_ProvideDaoExternalFactory;
import com.lordavex.fast.simplevpnpro.services.connectconfig.LocationConfigModule_ProvideDaoFactory;
import com.lordavex.fast.simplevpnpro.services.connectconfig.external.ConnectConfigExternalSource;
import com.lordavex.fast.simplevpnpro.services.connectconfig.external.ConnectConfigExternalSource_Factory;
import com.lordavex.fast.simplevpnpro.services.connectconfig.local.ConnectConfigLocalSource_Factory;
import com.lordavex.fast.simplevpnpro.services.connectconfig.remote.ConnectConfigRemoteSource_Factory;
import com.lordavex.fast.simplevpnpro.services.currentlocation.LocationRestrictionsManager;
import com.lordavex.fast.simplevpnpro.services.currentlocation.LocationRestrictionsManager_Factory;
import com.lordavex.fast.simplevpnpro.services.metrics.AppMetricsCollector;
import com.lordavex.fast.simplevpnpro.services.metrics.AppMetricsCollector_Factory;
import com.lordavex.fast.simplevpnpro.services.metrics.AppUnlockMetricsCollector;
import com.lordavex.fast.simplevpnpro.services.metrics.PaywallMetricsCollector_Factory;
import com.lordavex.fast.simplevpnpro.services.metrics.VpnMetricsCollector;
import com.lordavex.fast.simplevpnpro.services.metrics.VpnMetricsCollector_Factory;
import com.lordavex.fast.simplevpnpro.services.notificationutils.NotificationBuilderFactory;
import com.lordavex.fast.simplevpnpro.services.notificationutils.NotificationBuilderFactory_Factory;
import com.lordavex.fast.simplevpnpro.services.notificationutils.VpnNotificationManager;
import com.lordavex.fast.simplevpnpro.services.purchases.billing.di.BillingServiceProviders;
import com.lordavex.fast.simplevpnpro.services.purchases.billing.di.BillingServiceProviders_ProvideBillingServiceFactory;
import com.lordavex.fast.simplevpnpro.services.purchases.billing.di.BillingServiceProviders_ProvideSubscriptionWebserviceFactory;
import com.lordavex.fast.simplevpnpro.services.purchases.billing.di.BillingServiceProviders_ProvideVipTimePackageDaoFactory;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager;
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager_Factory;
import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.PremiumSaverImp_Factory;
import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.TimePackageInfoRepository_Factory;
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
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase;
import com.lordavex.fast.simplevpnpro.services.room.RoomMigrations_Factory;
import com.lordavex.fast.simplevpnpro.services.room.di.CacheModule;
import com.lordavex.fast.simplevpnpro.services.room.di.CacheModule_ProvideLocationDaoFactory;
import com.lordavex.fast.simplevpnpro.services.room.di.CacheModule_ProvideMessageDaoFactory;
import com.lordavex.fast.simplevpnpro.services.room.di.CacheModule_ProvideServerDaoFactory;
import com.lordavex.fast.simplevpnpro.services.room.di.CacheModule_ProvideSupportNotificationDaoFactory;
import com.lordavex.fast.simplevpnpro.services.room.di.RoomDataBaseModule;
import com.lordavex.fast.simplevpnpro.services.room.di.RoomDataBaseModule_ProvideDbFactory;
import com.lordavex.fast.simplevpnpro.services.support.MessageDao;
import com.lordavex.fast.simplevpnpro.services.support.MessageRepository_Factory;
import com.lordavex.fast.simplevpnpro.services.support.SupportModule;
import com.lordavex.fast.simplevpnpro.services.support.SupportModule_ProvideWebserviceRetrierFactory;
import com.lordavex.fast.simplevpnpro.services.support.push.MyFirebaseMessagingService;
import com.lordavex.fast.simplevpnpro.services.support.push.MyFirebaseMessagingServiceComponent;
import com.lordavex.fast.simplevpnpro.services.support.push.MyFirebaseMessagingService_MembersInjector;
import com.lordavex.fast.simplevpnpro.services.support.push.SupportNotificationHelper;
import com.lordavex.fast.simplevpnpro.services.support.push.SupportNotificationHelper_Factory;
import com.lordavex.fast.simplevpnpro.services.support.push.SupportNotificationStore;
import com.lordavex.fast.simplevpnpro.services.support.push.SupportNotificationStore_Factory;
import com.lordavex.fast.simplevpnpro.services.vpn.BlockDetectRepository;
import com.lordavex.fast.simplevpnpro.services.vpn.BlockDetectRepository_Factory;
import com.lordavex.fast.simplevpnpro.services.vpn.GoBackendManager_Factory;
import com.lordavex.fast.simplevpnpro.services.vpn.InternetChecker_Factory;
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceBlockDetector;
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceBlockDetector_Factory;
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType;
import com.lordavex.fast.simplevpnpro.services.vpn.TrafficAnalyzeParametersRepo_Factory;
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface;
import com.lordavex.qstile.VpnQsTileService;
import com.lordavex.qstile.VpnQsTileService_MembersInjector;
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceModule;
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceModule_ProvideVPNServiceAdapterFactory;
import com.lordavex.fast.simplevpnpro.services.vpn.VpnControlReceiver;
import com.lordavex.fast.simplevpnpro.services.vpn.VpnControlReceiver_MembersInjector;
import com.lordavex.fast.simplevpnpro.services.vpn.pinger.HttpsURLConnectionPingerWithProxyXRay_Factory;
import com.lordavex.fast.simplevpnpro.services.vpn.pinger.HttpsURLConnectionPingerWithProxy_Factory;
import com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector.ThrottlingConfigRepository_Factory;
import com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector.ThrottlingDetectorModule;
import com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector.ThrottlingDetectorModule_ProvideThrottlingRejectedUrlsDaoFactory;
import com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector.ThrottlingRejectedUrlsRepository_Factory;
import com.lordavex.fast.simplevpnpro.services.vpn.throttlingdetector.VpnThrottlingDetector_Factory;
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.ProtocolByeDPI_Factory;
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.ProtocolManager;
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.ProtocolManager_Factory;
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.ProtocolOpenVPN_Factory;
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.ProtocolSS_Factory;
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.ProtocolWG_Factory;
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.ProtocolXray_Factory;
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.TunnelMediator_Factory;
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.VPNCommonManager_Factory;
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.VPNCommonService;
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.VPNCommonService_MembersInjector;
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.VPNStatsMediator;
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.VPNStatsMediator_Factory;
import com.lordavex.fast.simplevpnpro.services.vpn.vconfig.VConfigRepository_Factory;
import com.lordavex.fast.simplevpnpro.ui.RejectBuySubsDialog;
import com.lordavex.fast.simplevpnpro.ui.RejectBuySubsDialog_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.aboutapp.AboutAppDialog;
import com.lordavex.fast.simplevpnpro.ui.aboutapp.AboutAppDialog_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.apps.AppsFragment;
import com.lordavex.fast.simplevpnpro.ui.apps.AppsFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.appunlock.AppUnlockDialog;
import com.lordavex.fast.simplevpnpro.ui.appunlock.AppUnlockDialog_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.appunlock.AppUnlockViewModel;
import com.lordavex.fast.simplevpnpro.ui.appunlock.AppUnlockViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.browser.BrowserFragment;
import com.lordavex.fast.simplevpnpro.ui.browser.BrowserSelectorFragment;
import com.lordavex.fast.simplevpnpro.ui.browser.BrowserSelectorFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.browser.BrowserSelectorModel;
import com.lordavex.fast.simplevpnpro.ui.browser.BrowserSelectorModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.connectinfo.ConnectInfoFragment;
import com.lordavex.fast.simplevpnpro.ui.connectinfo.ConnectInfoFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.connectinfo.ConnectInfoViewModel;
import com.lordavex.fast.simplevpnpro.ui.connectinfo.ConnectInfoViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.curlocation.CurLocationFragment;
import com.lordavex.fast.simplevpnpro.ui.curlocation.CurLocationFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.curlocation.CurLocationViewModel;
import com.lordavex.fast.simplevpnpro.ui.curlocation.CurLocationViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.debug.DebugFragment;
import com.lordavex.fast.simplevpnpro.ui.debug.DebugFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.debug.DebugViewModel;
import com.lordavex.fast.simplevpnpro.ui.debug.DebugViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.feedback.MessagesFragment;
import com.lordavex.fast.simplevpnpro.ui.feedback.MessagesFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.feedback.MessagesViewModel;
import com.lordavex.fast.simplevpnpro.ui.feedback.MessagesViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.home.HomeFragment;
import com.lordavex.fast.simplevpnpro.ui.home.HomeFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.home.HomeViewModel;
import com.lordavex.fast.simplevpnpro.ui.home.HomeViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.invoices.InvoicesFragment;
import com.lordavex.fast.simplevpnpro.ui.invoices.InvoicesFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.invoices.InvoicesViewModel;
import com.lordavex.fast.simplevpnpro.ui.invoices.InvoicesViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingActivity;
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingActivity_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingFragment;
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingViewModel;
import com.lordavex.fast.simplevpnpro.ui.loading.LoadingViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.locations.LocationFragment;
import com.lordavex.fast.simplevpnpro.ui.locations.LocationFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.locations.LocationsViewModel;
import com.lordavex.fast.simplevpnpro.ui.locations.LocationsViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.login.LoginFragment;
import com.lordavex.fast.simplevpnpro.ui.login.LoginFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.login.LoginViewModel;
import com.lordavex.fast.simplevpnpro.ui.login.LoginViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.login.RegistrationFragment;
import com.lordavex.fast.simplevpnpro.ui.login.RegistrationFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.onboarding.Onboarding2Fragment;
import com.lordavex.fast.simplevpnpro.ui.onboarding.Onboarding2Fragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.onboarding.Onboarding3Fragment;
import com.lordavex.fast.simplevpnpro.ui.onboarding.Onboarding3Fragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.onboarding.OnboardingFragment;
import com.lordavex.fast.simplevpnpro.ui.onboarding.OnboardingFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.onboarding.flow4.OnboardingFlow4Fragment;
import com.lordavex.fast.simplevpnpro.ui.onboarding.flow4.OnboardingFlow4Fragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.onboarding.flow4.OnboardingFlow4ViewModel;
import com.lordavex.fast.simplevpnpro.ui.onboarding.flow4.OnboardingFlow4ViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.onboarding.v4.Onboarding4Fragment;
import com.lordavex.fast.simplevpnpro.ui.onboarding.v4.Onboarding4Fragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.onboarding.v4.Onboarding4ViewModel;
import com.lordavex.fast.simplevpnpro.ui.onboarding.v4.Onboarding4ViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.BasePaywallSource_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.PaywallRequestMetricsCollector_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.PaywallTypeManager_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.PostPaywallSource_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.PremiumSwitchButtonFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.StartPaywallSource_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.astro.PaywallAstroFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.astro.PaywallAstroFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.paywalls.astro.PaywallAstroViewModel;
import com.lordavex.fast.simplevpnpro.ui.paywalls.astro.PaywallAstroViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.bro.PaywallBroFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.bro.PaywallBroFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.paywalls.bro.PaywallBroViewModel;
import com.lordavex.fast.simplevpnpro.ui.paywalls.bro.PaywallBroViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.cup.PaywallCupFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.cup.PaywallCupFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.paywalls.cup.PaywallCupViewModel;
import com.lordavex.fast.simplevpnpro.ui.paywalls.cup.PaywallCupViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v1.PaywallFlow4V1Fragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v1.PaywallFlow4V1Fragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v1.PaywallFlow4V1ViewModel;
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v1.PaywallFlow4V1ViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v2.PaywallFlow4V2Fragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v2.PaywallFlow4V2Fragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v2.PaywallFlow4V2ViewModel;
import com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v2.PaywallFlow4V2ViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetime.PaywallOneTimeFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetime.PaywallOneTimeFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetime.PaywallOneTimeViewModel;
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetime.PaywallOneTimeViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetimenew.PaywallOneTimeNewFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetimenew.PaywallOneTimeNewFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetimenew.PaywallOneTimeNewViewModel;
import com.lordavex.fast.simplevpnpro.ui.paywalls.onetimenew.PaywallOneTimeNewViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.AllPlansViewModel;
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.AllPlansViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.PaywallQuickOfferAllPlansDialog;
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.PaywallQuickOfferAllPlansDialog_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.PaywallQuickOfferFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.PaywallQuickOfferFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.QuickOfferViewModel;
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.QuickOfferViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.rocket.PaywallRocketFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.rocket.PaywallRocketFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.paywalls.rocket.PaywallRocketViewModel;
import com.lordavex.fast.simplevpnpro.ui.paywalls.rocket.PaywallRocketViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.shield.PaywallShieldFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.shield.PaywallShieldFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.paywalls.shield.PaywallShieldViewModel;
import com.lordavex.fast.simplevpnpro.ui.paywalls.shield.PaywallShieldViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst.PaywallTimePackFirstFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst.PaywallTimePackFirstFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst.PaywallTimePackFirstViewModel;
import com.lordavex.fast.simplevpnpro.ui.paywalls.timepackfirst.PaywallTimePackFirstViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.v3.GetPremiumV3Fragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.v3.GetPremiumV3Fragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.paywalls.v3.GetPremiumViewModelV3;
import com.lordavex.fast.simplevpnpro.ui.paywalls.v3.GetPremiumViewModelV3_Factory;
import com.lordavex.fast.simplevpnpro.ui.paywalls.v4.PaywallV4Fragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.v4.PaywallV4Fragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.paywalls.v4.PaywallV4ViewModel;
import com.lordavex.fast.simplevpnpro.ui.paywalls.v4.PaywallV4ViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.popapbar.PopapBarFragment;
import com.lordavex.fast.simplevpnpro.ui.popapbar.PopapBarFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.popapbar.PopapBarViewModel;
import com.lordavex.fast.simplevpnpro.ui.popapbar.PopapBarViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.popups.StartPopupDialog;
import com.lordavex.fast.simplevpnpro.ui.popups.StartPopupDialog_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.popups.StartPopupViewModel;
import com.lordavex.fast.simplevpnpro.ui.popups.StartPopupViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.privacy.PrivacyActivity;
import com.lordavex.fast.simplevpnpro.ui.privacy.PrivacyActivity_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.privacy.PrivacyFragment;
import com.lordavex.fast.simplevpnpro.ui.privacy.PrivacyFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.privacy.PrivacyViewModel;
import com.lordavex.fast.simplevpnpro.ui.privacy.PrivacyViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.problems.ProblemsFragment;
import com.lordavex.fast.simplevpnpro.ui.problems.ProblemsFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.problems.ProblemsViewModel;
import com.lordavex.fast.simplevpnpro.ui.problems.ProblemsViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.rateus.RateUsFragment;
import com.lordavex.fast.simplevpnpro.ui.rateus.RateUsFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.recommendapps.RecomendedAppsFragment;
import com.lordavex.fast.simplevpnpro.ui.recommendapps.RecomendedAppsFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.recommendapps.RecomendedAppsViewModel;
import com.lordavex.fast.simplevpnpro.ui.recommendapps.RecomendedAppsViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.send.SendFragment;
import com.lordavex.fast.simplevpnpro.ui.send.SendFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.send.SendViewModel;
import com.lordavex.fast.simplevpnpro.ui.send.SendViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.subscription.SubscriptionFragment;
import com.lordavex.fast.simplevpnpro.ui.subscription.SubscriptionFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.subscription.SubscriptionViewModel;
import com.lordavex.fast.simplevpnpro.ui.subscription.SubscriptionViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.support.SupportReportFragment;
import com.lordavex.fast.simplevpnpro.ui.support.SupportReportFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.support.SupportReportViewModel;
import com.lordavex.fast.simplevpnpro.ui.support.SupportReportViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.survey.SurveyFragment;
import com.lordavex.fast.simplevpnpro.ui.survey.SurveyFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.survey.SurveyViewModel;
import com.lordavex.fast.simplevpnpro.ui.survey.SurveyViewModel_Factory;
import com.lordavex.fast.simplevpnpro.ui.switchprotocol.SwitchProtocolDialog;
import com.lordavex.fast.simplevpnpro.ui.switchprotocol.SwitchProtocolDialog_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.testconfig.TestConfigFragment;
import com.lordavex.fast.simplevpnpro.ui.testconfig.TestConfigFragment_MembersInjector;
import com.lordavex.fast.simplevpnpro.ui.testconfig.TestConfigViewModel;
import com.lordavex.fast.simplevpnpro.ui.testconfig.TestConfigViewModel_Factory;
import com.lordavex.fast.simplevpnpro.utils.LogSaver;
import com.lordavex.fast.simplevpnpro.utils.PageSwitchAnimationFade;
import com.lordavex.fast.simplevpnpro.utils.app_scpecific.AppSpecificProviders;
import com.lordavex.fast.simplevpnpro.utils.app_scpecific.AppSpecificProviders_ProvideGlobalConstMediatorFactory;
import com.lordavex.fast.simplevpnpro.utils.app_scpecific.BaseServiceMediatorImpl_Factory;
import com.lordavex.fast.simplevpnpro.utils.app_scpecific.BuildInfoImpl_Factory;
import com.lordavex.fast.v2raylite.ang.service.Parser_Factory;
import com.lordavex.fast.v2raylite.ang.service.V2RayServiceManager_Factory;
import com.lordavex.logger.api.LogService;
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
import com.lordavex.premium_status.PremiumStatusRepository;
import com.lordavex.premium_status.PremiumStatusRepository_Factory;
import com.lordavex.remote_config.api.ConfigSourceTypes;
import com.lordavex.remote_config.api.FirebaseConfigRepository_Factory;
import com.lordavex.remote_config.api.RemoteConfigRepository;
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
import dagger.internal.DaggerCollections;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.InstanceFactory;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import de.zalrinex.openvpn.remote.di.ContextModule;
import de.zalrinex.openvpn.remote.di.ContextModule_ProvideContextFactory;
import de.zalrinex.openvpn.remote.di.CoroutineModule;
import de.zalrinex.openvpn.remote.di.CoroutineModule_ProvideCompletedJobFactory;
import de.zalrinex.openvpn.remote.di.CoroutineModule_ProvideDefaultDispatcherFactory;
import de.zalrinex.openvpn.remote.di.CoroutineModule_ProvideDefaultNavOptionsBuilderFactory;
import de.zalrinex.openvpn.remote.di.CoroutineModule_ProvideDefaultNavOptionsFactory;
import de.zalrinex.openvpn.remote.di.CoroutineModule_ProvideIODispatcherFactory;
import de.zalrinex.openvpn.remote.di.CoroutineModule_ProvideMainDispatcherFactory;
import de.zalrinex.openvpn.remote.di.CoroutineModule_ProvideNetworkDispatcherFactory;
import de.zalrinex.openvpn.remote.di.CoroutineModule_ProvideSingleThreadDispatcherFactory;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * Entry point for building the app's AppComponent. The class is never instantiated; callers start
 * from builder() and finish with Builder.build().
 * Suppresses the raw-type and unchecked-cast warnings that these untyped providers cause.
 * Holds the app's dependency graph; every provider is built by AppComponentImpl.initialize from
 * the module instances passed in.
 * Holds the application's dependency graph; AppComponentImpl wires each binding's provider and
 * injects fields into MyApplication and AppOpenManager.
 * Holds the root component and its subcomponents. Every subcomponent keeps a reference to one
 * AppComponentImpl and draws shared dependencies from it.
 * Holds the dependency graph for the app, with MainActivityComponentImpl as the part scoped to the
 * main activity.
 * Holds the component implementations. The per-activity component is nested here and reaches
 * app-wide bindings only through the parent passed to it.
 * The unchecked warnings come from casting each provider's get() result and from the map built for
 * ViewModelFactory. A provider bound to a different type fails with ClassCastException when a
 * screen is injected, not at build time.
 * Generated component implementations that wire the loading, onboarding, paywall and privacy
 * screens to the providers held by AppComponentImpl.
 * Holds the app component's subcomponent factories and the loading subcomponent. Each factory
 * keeps only the AppComponentImpl it was built with and creates a new subcomponent on every
 * create() call.
 */
@SuppressWarnings({"ALL", "unchecked"})
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  // Returns a new Builder on each call, so module choices made on one builder do not reach another
  // builder.
  public static Builder builder() {
    return new Builder();
  }

    // build() writes its default modules back into these fields and does not clear them
    // afterwards. Calling build() twice on one Builder therefore yields two separate
    // AppComponentImpl graphs. They share the same module objects but hold separate DoubleCheck
    // caches, so a scoped binding such as the settings repository is built once per graph, not
    // once per builder.
    public static final class Builder {
    /**
     * The AdsModule set here feeds the app-wide AdsService provider. The LoadingComponent and
     * MainActivityComponent factories each take a separate AdsModule in their own create() calls.
     */
    private AdsModule adsModule;

    /**
     * Required. Besides feeding provideContextProvider, this module is kept by AppComponentImpl,
     * whose methods call its provide method directly when they build NotificationBuilderFactory,
     * VpnNotificationManager and InstallReferrerClientImpl.
     */
    private ContextModule contextModule;

    /**
     * AppComponentImpl keeps this module after construction because blockDetectRepository() asks
     * it for Gson directly instead of going through provideGsonProvider.
     */
    private AppModule appModule;

    /**
     * Required. AppComponentImpl keeps it so that MessagesFragment injection can call the module's
     * provide method directly. It also backs provideAppExecutorsProvider, which the billing
     * webservice, LocationRepository and the NetworkModule retrier read.
     */
    private AppExecutorsModule appExecutorsModule;

    /**
     * Supplies the VPNServiceInterface adapter built around VPNCommonManager. That one adapter is
     * handed to MainActivity, HomeFragment, the tile service, the control receiver,
     * AlwaysNotifyService and several dialogs and view models.
     */
    private VPNServiceModule vPNServiceModule;

    private ThrottlingDetectorModule throttlingDetectorModule;

    private DatastoreModule datastoreModule;

    /**
     * Used once, for the LogSaver that DebugFragment and VPNCommonService both receive.
     */
    private WireguardModule wireguardModule;

    /**
     * Source of the IO, default, main, network and single-thread dispatchers, the completed Job,
     * the default NavOptions and the NavOptions.Builder. AppComponentImpl wraps all of these in
     * DoubleCheck, so each is one object per graph.
     */
    private CoroutineModule coroutineModule;

    private SettingsDaoModule settingsDaoModule;

    /**
     * Produces the AppDatabase behind provideDbProvider2. Every DAO in the child components and
     * most DAO providers in AppComponentImpl are opened from it.
     */
    private RoomDataBaseModule roomDataBaseModule;

    private AnalyticModule analyticModule;

    private LoggerAppModule loggerAppModule;

    private LoggerModule loggerModule;

    private LogEventsDaoModule logEventsDaoModule;

    /**
     * Builds a database of its own (provideDbProvider), held apart from the AppDatabase provider;
     * the log report DAO is its one reader.
     */
    private LoggerDbModule loggerDbModule;

    private AppConfigDaoModule appConfigDaoModule;

    /**
     * Provides the fourth database provider and the DAO that TestConfigCashManager reads.
     */
    private ConfigDbModule configDbModule;

    private RetrofitFabricModule retrofitFabricModule;

    /**
     * Backs the database whose DAO feeds RetrofitBadUrlsRepository.
     */
    private RetrofitDbModule retrofitDbModule;

    /**
     * Builds the subscription webservice that Authenticator alone receives.
     * BillingServiceProviders builds a second, separate one for the billing service and the
     * subscription and invoice screens.
     */
    private AuthenticatorModule authenticatorModule;

    private NetworkModule networkModule;

    private LocationConfigModule locationConfigModule;

    /**
     * Supplies three bindings: the billing service, the billing-side subscription webservice and
     * the VIP time package DAO.
     */
    private BillingServiceProviders billingServiceProviders;

    private SubscriptionOffersDaoModule subscriptionOffersDaoModule;

    private TimePackageOfferDaoDaoModule timePackageOfferDaoDaoModule;

    /**
     * Turns each newly built InstallReferrerClientImpl into the WeakReference that MyApplication
     * receives.
     */
    private InstallReferrerClientModule installReferrerClientModule;

    private SupportModule supportModule;

    /**
     * Supplies the global-constant mediator read by the API URL provider, the privacy helper,
     * MainViewModel, TestConfigViewModel, Parser and several protocol implementations.
     */
    private AppSpecificProviders appSpecificProviders;

    private Builder() {
    }

    /**
     * Every setter rejects null at once through Objects.requireNonNull, so a caller learns about a
     * null module where it passes it, not later in build(). Calling a setter twice keeps the later
     * module; the builder keeps whatever object it is given, with no copy.
     */
    public Builder adsModule(AdsModule adsModule) {
      this.adsModule = Objects.requireNonNull(adsModule);
      return this;
    }

    /**
     * Has to be called before build(). There is no default for the context module, so leaving it
     * out makes build() fail instead of creating one.
     */
    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Objects.requireNonNull(contextModule);
      return this;
    }

    /**
     * Its module builds provideWebserviceRetrierProvider2, the retrier used by the support report,
     * send and browser-selector view models, LocationRepository and DebugFragment.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Objects.requireNonNull(networkModule);
      return this;
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Objects.requireNonNull(appModule);
      return this;
    }

    /**
     * The second module that build() insists on. Like the context module, it has no default and
     * must be set by the caller.
     */
    public Builder appExecutorsModule(AppExecutorsModule appExecutorsModule) {
      this.appExecutorsModule = Objects.requireNonNull(appExecutorsModule);
      return this;
    }

    public Builder vPNServiceModule(VPNServiceModule vPNServiceModule) {
      this.vPNServiceModule = Objects.requireNonNull(vPNServiceModule);
      return this;
    }

    /**
     * Its module supplies the rejected-URL DAO behind the throttling detector, which the Xray
     * protocol reads.
     */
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

    /**
     * Wraps the analytic module's logger into the inner logger that LogServiceImpl receives.
     */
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

    /**
     * Provides the unscoped webservice retrier that MessageRepository uses. It is a different
     * object from the NetworkModule retrier most screens take.
     */
    public Builder supportModule(SupportModule supportModule) {
      this.supportModule = Objects.requireNonNull(supportModule);
      return this;
    }

    public Builder appSpecificProviders(AppSpecificProviders appSpecificProviders) {
      this.appSpecificProviders = Objects.requireNonNull(appSpecificProviders);
      return this;
    }

    public AppComponent build() {
      // contextModule and appExecutorsModule must be supplied; the rest get defaults
      Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
      // Runs after the ContextModule check, so when both modules are missing the
      // IllegalStateException names ContextModule. Either failure stops build() before any default
      // module is made or any provider is assigned.
      Preconditions.checkBuilderRequirement(appExecutorsModule, AppExecutorsModule.class);
      // From here on, each module that is still null is replaced by a fresh no-argument instance
      // and stored back in the builder field. None of these setters is mandatory, so build() with
      // only the context and executor modules set still yields a full graph.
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
      // Modules are passed positionally in the constructor's order. Each parameter has its own
      // type, so an argument placed in the wrong slot fails to compile rather than wiring the
      // wrong module. The constructor runs both setup passes, so every app-wide provider is
      // assigned by the time this returns.
      return new AppComponentImpl(contextModule, appExecutorsModule, adsModule, networkModule, appModule, vPNServiceModule, throttlingDetectorModule, datastoreModule, wireguardModule, coroutineModule, settingsDaoModule, roomDataBaseModule, analyticModule, loggerAppModule, loggerModule, logEventsDaoModule, loggerDbModule, authenticatorModule, appConfigDaoModule, configDbModule, retrofitFabricModule, retrofitDbModule, locationConfigModule, billingServiceProviders, subscriptionOffersDaoModule, timePackageOfferDaoDaoModule, supportModule, installReferrerClientModule, appSpecificProviders);
    }
  }

      // Hands out messaging-service components tied to one AppComponentImpl; nothing is cached
      // between create() calls.
      public static final class MyFirebaseMessagingServiceComponentFactory implements MyFirebaseMessagingServiceComponent.Factory {
    private final AppComponentImpl appComponentImpl;

    /**
     * The int only makes this signature differ from the private constructor and is discarded.
     * AppComponentImpl calls the private form directly, which nested-class access allows.
     */
    public MyFirebaseMessagingServiceComponentFactory(AppComponentImpl appComponentImpl, int marker) {
        this(appComponentImpl);
    }

    @Override
    public MyFirebaseMessagingServiceComponent create() {
        // A new CacheModule per call means each component scopes its own MessageDao and
        // support-notification DAO over the one shared AppDatabase provider. Two messaging
        // components therefore hold two separate SupportNotificationStore objects.
        return new MyFirebaseMessagingServiceComponentImpl(appComponentImpl, new CacheModule(), 0);
    }

    private MyFirebaseMessagingServiceComponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }
  }

      // Produces PrivacyComponentImpl for PrivacyActivity.
      public static final class PrivacyComponentFactory implements PrivacyComponent.Factory {
    private final AppComponentImpl appComponentImpl;

    public PrivacyComponentFactory(AppComponentImpl appComponentImpl, int marker) {
        this(appComponentImpl);
    }

    @Override
    public PrivacyComponent create() {
        // No module is needed. Each call yields a component whose HelperShowPrivacy and
        // PrivacyViewModel are new and separate from those of earlier calls and from the ones the
        // loading component caches.
        return new PrivacyComponentImpl(appComponentImpl, 0);
    }

    private PrivacyComponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }
  }

      // Creates LoadingComponentImpl, which injects LoadingActivity and the onboarding, survey,
      // popup, privacy and paywall screens listed in it.
      public static final class LoadingComponentFactory implements LoadingComponent.Factory {
    private final AppComponentImpl appComponentImpl;

    public LoadingComponentFactory(AppComponentImpl appComponentImpl, int marker) {
        this(appComponentImpl);
    }

    @Override
    public LoadingComponent create(AdsModule adsModule) {
        // A null module is rejected with NullPointerException before any provider of the new
        // component is built.
        Objects.requireNonNull(adsModule);
        return new LoadingComponentImpl(appComponentImpl, adsModule);
    }

    private LoadingComponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }
  }

  // Factory for the component that injects InterstitialAdActivity.
  public static final class CustomAdComponentFactory implements CustomAdComponent.Factory {
    private final AppComponentImpl appComponentImpl;

    public CustomAdComponentFactory(AppComponentImpl appComponentImpl, int marker) {
        this(appComponentImpl);
    }

    @Override
    public CustomAdComponent create() {
        // Each call builds a fresh component and thus a fresh, uncached InterstitialAdViewModel
        // provider; the repository and mediator that provider reads stay shared through the
        // parent.
        return new CustomAdComponentImpl(appComponentImpl, 0);
    }

    private CustomAdComponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }
  }

      // Creates one MainActivityComponentImpl per create() call.
      public static final class MainActivityComponentFactory implements MainActivityComponent.Factory {
    private final AppComponentImpl appComponentImpl;

    public MainActivityComponentFactory(AppComponentImpl appComponentImpl, int marker) {
        this(appComponentImpl);
    }

    @Override
    public MainActivityComponent create(AdsModule adsModule) {
        Objects.requireNonNull(adsModule);
        // The three DAO modules are created here rather than taken from the caller, so each
        // activity component caches its own feature-toggle, unlock-config, location, server,
        // message and support-notification DAOs. The AdsModule comes from the caller, and null was
        // rejected on the line above.
        return new MainActivityComponentImpl(appComponentImpl, new CacheModule(), new FeatureTogglesDaoModule(), new UnlockConfigDaoModule(), adsModule, 0);
    }

    private MainActivityComponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }
  }

      // Factory for the component that injects AlwaysNotifyService.
      public static final class AlwaysNotifyComponentFactory implements AlwaysNotifyComponent.Factory {
    private final AppComponentImpl appComponentImpl;

    public AlwaysNotifyComponentFactory(AppComponentImpl appComponentImpl, int marker) {
        this(appComponentImpl);
    }

    @Override
    public AlwaysNotifyComponent create() {
        // Supplies a new FeatureTogglesDaoModule, so each AlwaysNotifyService component builds its
        // own FeatureTogglesRepository, distinct from the one MainActivityComponentImpl holds.
        return new AlwaysNotifyComponentImpl(appComponentImpl, new FeatureTogglesDaoModule(), 0);
    }

    private AlwaysNotifyComponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }
  }

  // Holds a single provider with no DoubleCheck around it. Each InterstitialAdViewModel it builds
  // takes the parent's cached InterstitialAdRepository and InterstitialCallbackMediator, so view
  // models from different custom-ad components still share those two objects.
  public static final class CustomAdComponentImpl implements CustomAdComponent {
    private final AppComponentImpl appComponentImpl;

    private final CustomAdComponentImpl customAdComponentImpl = this;

    private Provider interstitialAdViewModelProvider;

    /**
     * The parent is assigned first because initialize reads it through the static getters.
     */
    private CustomAdComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      initialize();
    }

    /**
     * Public entry used by CustomAdComponentFactory.create; the int is discarded.
     */
    public CustomAdComponentImpl(AppComponentImpl appComponentImpl, int marker) {
      this(appComponentImpl);
    }

    private void initialize() {
      // Not wrapped in DoubleCheck, so this component caches no InterstitialAdViewModel and every
      // get() goes back to the factory.
      this.interstitialAdViewModelProvider = InterstitialAdViewModel_Factory.create(DaggerAppComponent.AppComponentImpl.getInterstitialAdRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getInterstitialCallbackMediatorProvider(appComponentImpl));
    }

    // Single-entry map keyed by the view model class.
    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      Class<InterstitialAdViewModel> viewModelClass = InterstitialAdViewModel.class;
      Provider interstitialAdViewModelProvider = this.interstitialAdViewModelProvider;
      // Collections.singletonMap is immutable, so neither the factory nor anyone else can add
      // entries to it later. The raw Provider is accepted into the
      // javax.inject.Provider<ViewModel> slot through an unchecked conversion.
      return Collections.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>singletonMap(viewModelClass, interstitialAdViewModelProvider);
    }

    /**
     * Builds a new map and a new ViewModelFactory on each call, so two injected activities get
     * distinct factories backed by the same provider field.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @Override
    public void inject(InterstitialAdActivity interstitialAdActivity) {
      injectInterstitialAdActivity(interstitialAdActivity);
    }

    private InterstitialAdActivity injectInterstitialAdActivity(InterstitialAdActivity instance) {
      // The activity receives no view model directly, only this freshly built factory.
      InterstitialAdActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }
  }

  // Serves MyFirebaseMessagingService. Its DAO and store providers are cached per component, so
  // the SupportNotificationStore used here is a different object from the one
  // MainActivityComponentImpl builds, even though both read the same AppDatabase provider.
  public static final class MyFirebaseMessagingServiceComponentImpl implements MyFirebaseMessagingServiceComponent {
    private final AppComponentImpl appComponentImpl;

    private final MyFirebaseMessagingServiceComponentImpl myFirebaseMessagingServiceComponentImpl = this;

    private Provider provideMessageDaoProvider;

    private Provider provideSupportNotificationDaoProvider;

    private Provider supportNotificationStoreProvider;

    /**
     * Builds a new helper on each call. Context comes from a direct call on the parent's
     * ContextModule, and the NotificationBuilderFactory from a getter that constructs one, so the
     * store is the one piece shared between helpers made by this component.
     */
    private SupportNotificationHelper supportNotificationHelper() {
      return new SupportNotificationHelper(ContextModule_ProvideContextFactory.provideContext(DaggerAppComponent.AppComponentImpl.getContextModule(appComponentImpl)), DaggerAppComponent.AppComponentImpl.getNotificationBuilderFactory(appComponentImpl), (SupportNotificationStore) supportNotificationStoreProvider.get());
    }

    /**
     * Stores the parent before initialize, whose first line already reads the parent's database
     * provider.
     */
    private MyFirebaseMessagingServiceComponentImpl(AppComponentImpl appComponentImpl,
        CacheModule cacheModuleParam) {
      this.appComponentImpl = appComponentImpl;
      initialize(cacheModuleParam);
    }

    public MyFirebaseMessagingServiceComponentImpl(AppComponentImpl appComponentImpl,
        CacheModule cacheModuleParam, int marker) {
      this(appComponentImpl, cacheModuleParam);
    }

    /**
     * The store depends on the notification DAO provider, so the DAO line has to run first.
     * Reversing those two lines would hand SupportNotificationStore_Factory a field that is still
     * null.
     */
    private void initialize(final CacheModule cacheModuleParam) {
      // MessageDao is cached here, so every service injected through this component gets the same
      // DAO object.
      this.provideMessageDaoProvider = DoubleCheck.provider(CacheModule_ProvideMessageDaoFactory.create(cacheModuleParam, DaggerAppComponent.AppComponentImpl.getProvideDbProvider2(appComponentImpl)));
      this.provideSupportNotificationDaoProvider = DoubleCheck.provider(CacheModule_ProvideSupportNotificationDaoFactory.create(cacheModuleParam, DaggerAppComponent.AppComponentImpl.getProvideDbProvider2(appComponentImpl)));
      this.supportNotificationStoreProvider = DoubleCheck.provider(SupportNotificationStore_Factory.create(provideSupportNotificationDaoProvider, DaggerAppComponent.AppComponentImpl.getProvideCoroutineScopeProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl)));
    }

    private MyFirebaseMessagingService injectMyFirebaseMessagingService(
        MyFirebaseMessagingService instance) {
      // Four members are set in this order: the message DAO, the app-wide CoroutineScope, the
      // default dispatcher and then a newly built SupportNotificationHelper.
      MyFirebaseMessagingService_MembersInjector.injectMessageDao(instance, (MessageDao) provideMessageDaoProvider.get());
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

      // Serves AlwaysNotifyService. Apart from its own feature-toggle chain, its members come from
      // the parent, so the VPN adapter, log service, settings and premium repository match those
      // seen by the rest of the app.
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
     * Public entry used by AlwaysNotifyComponentFactory.create; the int is discarded.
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
        initialize(featureTogglesDaoModule);
    }

    /**
     * Builds the chain DAO, Room local source, multi-source remote source, then the caching
     * repository. Each step's provider must exist before the next line passes it on, since each
     * call captures the field's value at that moment.
     */
    private void initialize(FeatureTogglesDaoModule featureTogglesDaoModule) {
        // The DAO is opened over the parent's AppDatabase provider and cached for this component
        // alone.
        Provider provider = DoubleCheck.provider(FeatureTogglesDaoModule_ProvideFeatureToggleDaoFactory.create(featureTogglesDaoModule, AppComponentImpl.getProvideDbProvider2(this.appComponentImpl)));
        this.provideFeatureToggleDaoProvider = provider;
        Provider provider2 = RoomFeatureTogglesLocalSource_Factory.create(provider, AppComponentImpl.getProvideIODispatcherProvider(this.appComponentImpl));
        this.roomFeatureTogglesLocalSourceProvider = provider2;
        // The raw Room source provider stays in a field, but the repository reads the DoubleCheck
        // wrapper, so one local source serves it.
        this.bindFeatureTogglesLocalSourceProvider = DoubleCheck.provider(provider2);
        // The remote source takes the parent's MultiSourceRemoteConfigRepository, Gson provider
        // and IO dispatcher.
        Provider create = MultiSourceFeatureTogglesRemoteSource_Factory.create(AppComponentImpl.getMultiSourceRemoteConfigRepositoryProvider(this.appComponentImpl), AppComponentImpl.getProvideGsonProvider(this.appComponentImpl), AppComponentImpl.getProvideIODispatcherProvider(this.appComponentImpl));
        this.multiSourceFeatureTogglesRemoteSourceProvider = create;
        Provider provider3 = DoubleCheck.provider(create);
        this.bindFeatureTogglesRemoteSourceProvider = provider3;
        // Repository arguments run log service, local, remote, supervisor scope, IO dispatcher,
        // and it is given the wrapped local and remote providers. The result is wrapped once more
        // so the service sees one repository per component. For example, two get() calls on the
        // wrapper return one object, while two on the unwrapped field would reach the factory
        // twice.
        Provider provider4 = FeatureTogglesRepositoryThroughoutCache_Factory.create(AppComponentImpl.getLogServiceImplProvider(this.appComponentImpl), this.bindFeatureTogglesLocalSourceProvider, provider3, AppComponentImpl.getProvideSupervisorScopeProvider(this.appComponentImpl), AppComponentImpl.getProvideIODispatcherProvider(this.appComponentImpl));
        this.featureTogglesRepositoryThroughoutCacheProvider = provider4;
        this.bindFeatureTogglesRepositoryProvider = DoubleCheck.provider(provider4);
    }

    private AlwaysNotifyService injectAlwaysNotifyService(AlwaysNotifyService alwaysNotifyService) {
        // Injects eight members. The settings binding is typed ConfigStore here, and the
        // notification factory is built new by the parent's getter rather than taken from a cached
        // provider.
        AlwaysNotifyService_MembersInjector.injectVpnService(alwaysNotifyService, (VPNServiceInterface) AppComponentImpl.getProvideVPNServiceAdapterProvider(this.appComponentImpl).get());
        AlwaysNotifyService_MembersInjector.injectLogService(alwaysNotifyService, (LogService) AppComponentImpl.getLogServiceImplProvider(this.appComponentImpl).get());
        AlwaysNotifyService_MembersInjector.injectFeatureTogglesRepo(alwaysNotifyService, (FeatureTogglesRepository) this.bindFeatureTogglesRepositoryProvider.get());
        AlwaysNotifyService_MembersInjector.injectSettingRepository(alwaysNotifyService, (ConfigStore) AppComponentImpl.getBindSettingRepositoryProvider(this.appComponentImpl).get());
        AlwaysNotifyService_MembersInjector.injectCoroutineScope(alwaysNotifyService, (CoroutineScope) AppComponentImpl.getProvideCoroutineScopeProvider(this.appComponentImpl).get());
        AlwaysNotifyService_MembersInjector.injectIoDispatcher(alwaysNotifyService, (CoroutineDispatcher) AppComponentImpl.getProvideIODispatcherProvider(this.appComponentImpl).get());
        AlwaysNotifyService_MembersInjector.injectNotificationFactory(alwaysNotifyService, AppComponentImpl.getNotificationBuilderFactory(this.appComponentImpl));
        AlwaysNotifyService_MembersInjector.injectPremiumStatusRepository(alwaysNotifyService, (PremiumStatusRepository) AppComponentImpl.getPremiumStatusRepositoryProvider(this.appComponentImpl).get());
        return alwaysNotifyService;
    }
  }

  /**
   * Builds providers for MainActivityComponent by combining the app-level providers reached
   * through appComponentImpl with the DAO modules passed to initialize. Every provider the
   * activity's view models need is assigned once, in initialize, and kept in the fields below.
   * Injects the activity and every fragment and dialog shown under it. Bindings held in the fields
   * below belong to this component instance. Everything fetched through appComponentImpl comes
   * from the parent, so it is shared across every activity component built from that parent.
   * Holds one provider per view model and fills the screens reached from MainActivity. Screens
   * either receive a ViewModelFactory backed by the class-to-provider map, or are handed a single
   * view model directly.
   */
      public static final class MainActivityComponentImpl implements MainActivityComponent {
    /**
     * Cached here; MainViewModel and AppUnlockViewModel from this component share one
     * AppUnlockManager.
     */
    private Provider appUnlockManagerProvider;

            /**
             * Cached, so repeated AppUnlockDialog injections within one component receive the same
             * AppUnlockViewModel.
             */
            private Provider appUnlockViewModelProvider;

    /**
     * Not cached, but its one reader is the cached PaywallTypeManager, so in practice one base
     * source is built per component, when that manager is first obtained.
     */
    private Provider basePaywallSourceProvider;

    private Provider bindFeatureTogglesLocalSourceProvider;

    private Provider bindFeatureTogglesRemoteSourceProvider;

    private Provider bindFeatureTogglesRepositoryProvider;

    private Provider bindLocalSourceProvider;

    private Provider bindRemoteSourceProvider;

    private Provider bindRepositoryProvider;

    /**
     * Cached per component and read by PaywallTypeManager, HomeViewModel and MainViewModel;
     * LoadingComponentImpl holds a separate one.
     */
    private Provider blockVpnIfSubscriptionExpiredUseCaseProvider;

    private Provider browserSelectorModelProvider;

    private Provider connectInfoViewModelProvider;

    private Provider curLocationViewModelProvider;

    private Provider debugViewModelProvider;

    private Provider featureTogglesRepositoryThroughoutCacheProvider;

    private Provider getPremiumViewModelV3Provider;

            /**
             * One HelperShowPrivacy per activity component, shared by AboutAppDialog,
             * AppUnlockViewModel and the home and paywall view models built here.
             */
            private Provider helperShowPrivacyProvider;

    private Provider homeViewModelProvider;

    /**
     * Cached here, and PopapBarViewModel is its one reader.
     */
    private Provider internetConnectionServiceProvider;

    private Provider invoicesViewModelProvider;

    /**
     * Cached; the ConnectInfo, Locations, CurLocation and Debug view models share one
     * LocationRepository.
     */
    private Provider locationRepositoryProvider;

    private Provider locationsViewModelProvider;

    private Provider loginViewModelProvider;

    private Provider mainViewModelProvider;

    /**
     * Cached; HomeViewModel and MessagesViewModel share it.
     */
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

    /**
     * Not cached; PaywallV4ViewModel is its one reader in this component.
     */
    private Provider paywallStateManagerProvider;

    private Provider paywallTimePackFirstViewModelProvider;

    /**
     * Cached per component. Six view models here read it, and the loading component keeps a
     * separate manager.
     */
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

    private Provider sendViewModelProvider;

    /**
     * Cached, and ProblemsViewModel is its one reader.
     */
    private Provider serverTimeRepositoryProvider;

    /**
     * Not cached, so HomeViewModel and PaywallOneTimeNewViewModel each get their own
     * SpecialOfferManager.
     */
    private Provider specialOfferManagerProvider;

    private Provider subscriptionViewModelProvider;

    private Provider supportNotificationHelperProvider;

    /**
     * Cached here; HomeViewModel and SupportNotificationHelper read it, and MessagesViewModel
     * receives that helper.
     */
    private Provider supportNotificationStoreProvider;

    private Provider supportReportViewModelProvider;

    private Provider testConfigViewModelProvider;

    /**
     * Not cached; SubscriptionViewModel is its one reader.
     */
    private Provider timePackageInfoRepositoryProvider;

    private Provider unlockConfigRepositoryThroughoutCacheProvider;

    private final MainActivityComponentImpl mainActivityComponentImpl = this;

    /**
     * Read on nearly every line of initialize, so it has to be assigned before initialize
     * runs. Being final, it can't be swapped for another app component afterwards.
     * The parent component. Every AppComponentImpl.get...Provider call below reads a provider from
     * this instance, so it must be set before any inject method runs.
     */
            private final AppComponentImpl appComponentImpl;

    /**
     * The int is discarded; MainActivityComponentFactory.create reaches the private constructor
     * through this one.
     */
    public MainActivityComponentImpl(AppComponentImpl appComponentImpl2, CacheModule cacheModule, FeatureTogglesDaoModule featureTogglesDaoModule, UnlockConfigDaoModule unlockConfigDaoModule, AdsModule adsModule, int i) {
        this(appComponentImpl2, cacheModule, featureTogglesDaoModule, unlockConfigDaoModule, adsModule);
    }

    /**
     * A new collector per call, wrapping the parent's log service, so AppUnlockDialog gets a
     * distinct collector on each injection.
     */
    private AppUnlockMetricsCollector appUnlockMetricsCollector() {
        return new AppUnlockMetricsCollector((LogService) AppComponentImpl.getLogServiceImplProvider(this.appComponentImpl).get());
    }

    /**
     * Builds a new use case per call. All six collaborators come from DoubleCheck providers in the
     * parent, so successive use cases are different objects that share the same objects inside
     * them.
     */
    private ConnectByLinkUseCase connectByLinkUseCase() {
        return new ConnectByLinkUseCase((ConnectConfigExternalSource) AppComponentImpl.getConnectConfigExternalSourceProvider(this.appComponentImpl).get(), (VPNServiceInterface) AppComponentImpl.getProvideVPNServiceAdapterProvider(this.appComponentImpl).get(), (AdsDisableController) AppComponentImpl.getAdsDisableControllerProvider(this.appComponentImpl).get(), (CoroutineScope) AppComponentImpl.getProvideCoroutineScopeProvider(this.appComponentImpl).get(), (CoroutineDispatcher) AppComponentImpl.getProvideDefaultDispatcherProvider(this.appComponentImpl).get(), (LocationRestrictionsManager) AppComponentImpl.getLocationRestrictionsManagerProvider(this.appComponentImpl).get());
    }

    /**
     * Fills every provider field of this component in dependency order. A line that read a field
     * assigned further down would capture null, because each create call takes the field's value
     * at the moment it runs.
     */
    private void initialize(final CacheModule cacheModule,
            final FeatureTogglesDaoModule featureTogglesDaoModule,
            final UnlockConfigDaoModule unlockConfigDaoModule,
            final AdsModule adsModule) {
        // Feature-toggle DAO over the parent's AppDatabase, cached for this activity component.
        this.provideFeatureToggleDaoProvider = DoubleCheck.provider(FeatureTogglesDaoModule_ProvideFeatureToggleDaoFactory.create(featureTogglesDaoModule, DaggerAppComponent.AppComponentImpl.getProvideDbProvider2(appComponentImpl)));
        this.roomFeatureTogglesLocalSourceProvider = RoomFeatureTogglesLocalSource_Factory.create(provideFeatureToggleDaoProvider, DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl));
        this.bindFeatureTogglesLocalSourceProvider = DoubleCheck.provider(roomFeatureTogglesLocalSourceProvider);
        this.multiSourceFeatureTogglesRemoteSourceProvider = MultiSourceFeatureTogglesRemoteSource_Factory.create(DaggerAppComponent.AppComponentImpl.getMultiSourceRemoteConfigRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideGsonProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl));
        this.bindFeatureTogglesRemoteSourceProvider = DoubleCheck.provider(multiSourceFeatureTogglesRemoteSourceProvider);
        // The repository takes the bind* wrappers, not the raw Room and multi-source
        // providers, so it receives the DoubleCheck-wrapped forms. Argument order here is log,
        // local, remote, scope, dispatcher. The unlock config repository at 232 takes remote
        // before local, so the two calls can't be copied into each other.
        this.featureTogglesRepositoryThroughoutCacheProvider = FeatureTogglesRepositoryThroughoutCache_Factory.create(DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), bindFeatureTogglesLocalSourceProvider, bindFeatureTogglesRemoteSourceProvider, DaggerAppComponent.AppComponentImpl.getProvideSupervisorScopeProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl));
        // MainActivity reads this wrapper, so it sees one FeatureTogglesRepository per activity
        // component; the AlwaysNotify component keeps another.
        this.bindFeatureTogglesRepositoryProvider = DoubleCheck.provider(featureTogglesRepositoryThroughoutCacheProvider);
        // Reads premium status and the cached app config from the parent. Cached here, so it is
        // built once per activity component, on the first get().
        this.blockVpnIfSubscriptionExpiredUseCaseProvider = DoubleCheck.provider(BlockVpnIfSubscriptionExpiredUseCase_Factory.create(DaggerAppComponent.AppComponentImpl.getPremiumStatusRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getAppConfigRepositoryThroughoutCacheProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl)));
        // Cached per component. Among its eight parent bindings are PurchaseManager and
        // UserFlowSaver, both cached in the parent, so privacy helpers in different components
        // still receive the same PurchaseManager and UserFlowSaver.
        this.helperShowPrivacyProvider = DoubleCheck.provider(HelperShowPrivacy_Factory.create(DaggerAppComponent.AppComponentImpl.getProvideContextProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideCoroutineScopeProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideGlobalConstMediatorProvider(appComponentImpl)));
        // Not cached, but PaywallTypeManager is its one reader and that manager is cached, so one
        // collector exists per activity component once the manager is built.
        this.paywallRequestMetricsCollectorProvider = PaywallRequestMetricsCollector_Factory.create(DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl));
        // Both paywall sources have to be assigned before the PaywallTypeManager line, which
        // captures these field values when it runs.
        this.basePaywallSourceProvider = BasePaywallSource_Factory.create(DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideCoroutineScopeProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getMultiSourceRemoteConfigRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getUserFlowSaverProvider(appComponentImpl));
        this.postPaywallSourceProvider = PostPaywallSource_Factory.create(DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideCoroutineScopeProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getMultiSourceRemoteConfigRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideDefaultNavOptionsBuilderProvider(appComponentImpl));
        // Twelve arguments in this order: main and default dispatchers, scope, request metrics,
        // NavOptions, NavOptions.Builder, block-VPN use case, premium enforcement, flow saver,
        // base source, post source, settings. The raw providers are not type-checked against their
        // slots, so position alone keeps each binding where it belongs.
        this.paywallTypeManagerProvider = DoubleCheck.provider(PaywallTypeManager_Factory.create(DaggerAppComponent.AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideCoroutineScopeProvider(appComponentImpl), paywallRequestMetricsCollectorProvider, DaggerAppComponent.AppComponentImpl.getProvideDefaultNavOptionsProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideDefaultNavOptionsBuilderProvider(appComponentImpl), blockVpnIfSubscriptionExpiredUseCaseProvider, DaggerAppComponent.AppComponentImpl.getPremiumEnforcementProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), basePaywallSourceProvider, postPaywallSourceProvider, DaggerAppComponent.AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl)));
        this.provideSupportNotificationDaoProvider = DoubleCheck.provider(CacheModule_ProvideSupportNotificationDaoFactory.create(cacheModule, DaggerAppComponent.AppComponentImpl.getProvideDbProvider2(appComponentImpl)));
        // The store is cached on top of its cached DAO, so HomeViewModel and the notification
        // helper read one store.
        this.supportNotificationStoreProvider = DoubleCheck.provider(SupportNotificationStore_Factory.create(provideSupportNotificationDaoProvider, DaggerAppComponent.AppComponentImpl.getProvideCoroutineScopeProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl)));
        this.provideMessageDaoProvider = DoubleCheck.provider(CacheModule_ProvideMessageDaoFactory.create(cacheModule, DaggerAppComponent.AppComponentImpl.getProvideDbProvider2(appComponentImpl)));
        // Uses the parent's SupportModule retrier through getProvideWebserviceRetrierProvider, not
        // the NetworkModule one that the support report, send and browser screens take; swapping
        // the getters would change which webservice object messages go through.
        this.messageRepositoryProvider = DoubleCheck.provider(MessageRepository_Factory.create(DaggerAppComponent.AppComponentImpl.getProvideWebserviceRetrierProvider(appComponentImpl), provideMessageDaoProvider, DaggerAppComponent.AppComponentImpl.getAppInfoRepositoryImplProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideCoroutineScopeProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideContextProvider(appComponentImpl)));
        // Not cached: each paywall view model built below gets its own PaywallMetricsCollector,
        // though all of them share the parent's log service and flow saver.
        this.paywallMetricsCollectorProvider = PaywallMetricsCollector_Factory.create(DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideCoroutineScopeProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl));
        // Not cached; HomeViewModel and PaywallOneTimeNewViewModel each receive a separate manager
        // built from the same parent bindings.
        this.specialOfferManagerProvider = SpecialOfferManager_Factory.create(DaggerAppComponent.AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPaywallsConfigRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), paywallMetricsCollectorProvider, DaggerAppComponent.AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPremiumStatusRepositoryProvider(appComponentImpl));
        // Twenty-one arguments. Six are built in this component: the block-VPN use case, privacy
        // helper, PaywallTypeManager, support-notification store, message repository and
        // special-offer manager. Not cached, so each get() reaches HomeViewModel_Factory again.
        this.homeViewModelProvider = HomeViewModel_Factory.create(DaggerAppComponent.AppComponentImpl.getProvideVPNServiceAdapterProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideAdsServiceProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLocationRestrictionsManagerProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPremiumEnforcementProvider(appComponentImpl), blockVpnIfSubscriptionExpiredUseCaseProvider, DaggerAppComponent.AppComponentImpl.getConnectConfigRepositoryProvider(appComponentImpl), helperShowPrivacyProvider, DaggerAppComponent.AppComponentImpl.getPremiumStatusRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getVpnMetricsCollectorProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideContextProvider(appComponentImpl), paywallTypeManagerProvider, DaggerAppComponent.AppComponentImpl.getAppInfoRepositoryImplProvider(appComponentImpl), supportNotificationStoreProvider, messageRepositoryProvider, DaggerAppComponent.AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl), specialOfferManagerProvider, DaggerAppComponent.AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getAppConfigRepositoryThroughoutCacheProvider(appComponentImpl));
        // Not cached, and fed by the NetworkModule retrier.
        this.supportReportViewModelProvider = SupportReportViewModel_Factory.create(DaggerAppComponent.AppComponentImpl.getProvideWebserviceRetrierProvider2(appComponentImpl));
        // Wrapped in DoubleCheck, so every SendFragment injected through this component gets the
        // same SendViewModel, unlike the support report view model on the line before.
        this.sendViewModelProvider = DoubleCheck.provider(SendViewModel_Factory.create(DaggerAppComponent.AppComponentImpl.getProvideWebserviceRetrierProvider2(appComponentImpl)));
        this.recomendedAppsViewModelProvider = RecomendedAppsViewModel_Factory.create(DaggerAppComponent.AppComponentImpl.getProvideContextProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPremiumStatusRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideVPNServiceAdapterProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), paywallTypeManagerProvider);
        // The Astro, Bro and Rocket view models take the same seven arguments in the same order:
        // purchase manager, log service, default and main dispatchers, privacy helper, metrics
        // collector, flow saver.
        this.paywallAstroViewModelProvider = PaywallAstroViewModel_Factory.create(DaggerAppComponent.AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), helperShowPrivacyProvider, paywallMetricsCollectorProvider, DaggerAppComponent.AppComponentImpl.getUserFlowSaverProvider(appComponentImpl));
        this.paywallBroViewModelProvider = PaywallBroViewModel_Factory.create(DaggerAppComponent.AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), helperShowPrivacyProvider, paywallMetricsCollectorProvider, DaggerAppComponent.AppComponentImpl.getUserFlowSaverProvider(appComponentImpl));
        this.paywallRocketViewModelProvider = PaywallRocketViewModel_Factory.create(DaggerAppComponent.AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), helperShowPrivacyProvider, paywallMetricsCollectorProvider, DaggerAppComponent.AppComponentImpl.getUserFlowSaverProvider(appComponentImpl));
        // The argument order differs from the three lines above: the privacy helper comes second
        // and Context third, with the settings binding appended last.
        this.paywallOneTimeViewModelProvider = PaywallOneTimeViewModel_Factory.create(DaggerAppComponent.AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), helperShowPrivacyProvider, DaggerAppComponent.AppComponentImpl.getProvideContextProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), paywallMetricsCollectorProvider, DaggerAppComponent.AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl));
        // Starts the unlock-config chain of remote source, DAO, Room local source and caching
        // repository. Its DAO comes from the UnlockConfigDaoModule passed into initialize.
        this.multiSourceUnlockConfigRemoteSourceProvider = MultiSourceUnlockConfigRemoteSource_Factory.create(DaggerAppComponent.AppComponentImpl.getMultiSourceRemoteConfigRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl));
        this.bindRemoteSourceProvider = DoubleCheck.provider(multiSourceUnlockConfigRemoteSourceProvider);
        // Cached per component over the parent's AppDatabase provider.
        this.provideAppConfigDaoProvider = DoubleCheck.provider(UnlockConfigDaoModule_ProvideAppConfigDaoFactory.create(unlockConfigDaoModule, DaggerAppComponent.AppComponentImpl.getProvideDbProvider2(appComponentImpl)));
        this.roomUnlockConfigLocalSourceProvider = RoomUnlockConfigLocalSource_Factory.create(provideAppConfigDaoProvider, DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl));
        this.bindLocalSourceProvider = DoubleCheck.provider(roomUnlockConfigLocalSourceProvider);
        this.unlockConfigRepositoryThroughoutCacheProvider = UnlockConfigRepositoryThroughoutCache_Factory.create(bindRemoteSourceProvider, bindLocalSourceProvider, DaggerAppComponent.AppComponentImpl.getProvideSupervisorScopeProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl));
        // AppUnlockManager reads this wrapper, so one unlock-config repository exists per activity
        // component.
        this.bindRepositoryProvider = DoubleCheck.provider(unlockConfigRepositoryThroughoutCacheProvider);
        // Cached. It takes nine bindings, eight from the parent plus the unlock-config repository;
        // MainViewModel and AppUnlockViewModel both read it, so they work with one manager.
        this.appUnlockManagerProvider = DoubleCheck.provider(AppUnlockManager_Factory.create(DaggerAppComponent.AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), bindRepositoryProvider, DaggerAppComponent.AppComponentImpl.getProvideAdsServiceProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPremiumStatusRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideSupervisorScopeProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getUserFlowSaverProvider(appComponentImpl)));
        // Sixteen arguments, not cached. The inputs built here are the unlock manager, block-VPN
        // use case and PaywallTypeManager; the rest come from the parent.
        this.mainViewModelProvider = MainViewModel_Factory.create(appUnlockManagerProvider, DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getAppConfigRepositoryThroughoutCacheProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPaywallsConfigRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPremiumEnforcementProvider(appComponentImpl), blockVpnIfSubscriptionExpiredUseCaseProvider, DaggerAppComponent.AppComponentImpl.getPremiumStatusRepositoryProvider(appComponentImpl), paywallTypeManagerProvider, DaggerAppComponent.AppComponentImpl.getAppMetricsCollectorProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getAuthenticatorProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideGlobalConstMediatorProvider(appComponentImpl));
        this.provideLocationDaoProvider = DoubleCheck.provider(CacheModule_ProvideLocationDaoFactory.create(cacheModule, DaggerAppComponent.AppComponentImpl.getProvideDbProvider2(appComponentImpl)));
        this.provideServerDaoProvider = DoubleCheck.provider(CacheModule_ProvideServerDaoFactory.create(cacheModule, DaggerAppComponent.AppComponentImpl.getProvideDbProvider2(appComponentImpl)));
        // The location and server DAOs are cached on the two lines above, and LocationRepository
        // takes them plus the NetworkModule retrier and the app executors provider. It is itself
        // cached, so the location screens share it.
        this.locationRepositoryProvider = DoubleCheck.provider(LocationRepository_Factory.create(DaggerAppComponent.AppComponentImpl.getProvideWebserviceRetrierProvider2(appComponentImpl), provideLocationDaoProvider, provideServerDaoProvider, DaggerAppComponent.AppComponentImpl.getProvideAppExecutorsProvider(appComponentImpl)));
        // LocationIconsLocalSource_Factory.create() is passed inline with nothing around it, so
        // this icons source is not the same object as the ones CurLocationFragment and
        // LocationFragment receive by direct construction.
        this.connectInfoViewModelProvider = ConnectInfoViewModel_Factory.create(DaggerAppComponent.AppComponentImpl.getProvideAdsServiceProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideVPNServiceAdapterProvider(appComponentImpl), locationRepositoryProvider, DaggerAppComponent.AppComponentImpl.getLocationRestrictionsManagerProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPremiumStatusRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl), LocationIconsLocalSource_Factory.create(), DaggerAppComponent.AppComponentImpl.getVpnMetricsCollectorProvider(appComponentImpl));
        this.timePackageInfoRepositoryProvider = TimePackageInfoRepository_Factory.create(DaggerAppComponent.AppComponentImpl.getProvideVipTimePackageDaoProvider(appComponentImpl));
        // Takes the billing-side subscription webservice, the one InvoicesViewModel also reads,
        // not the webservice built for Authenticator.
        this.subscriptionViewModelProvider = SubscriptionViewModel_Factory.create(DaggerAppComponent.AppComponentImpl.getAuthenticatorProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideSubscriptionWebserviceProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideContextProvider(appComponentImpl), paywallTypeManagerProvider, DaggerAppComponent.AppComponentImpl.getProvideDefaultNavOptionsProvider(appComponentImpl), timePackageInfoRepositoryProvider, DaggerAppComponent.AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPremiumStatusRepositoryProvider(appComponentImpl));
        // Seven arguments; shares the cached LocationRepository with the other location screens
        // and reads this component's PaywallTypeManager.
        this.locationsViewModelProvider = LocationsViewModel_Factory.create(locationRepositoryProvider, DaggerAppComponent.AppComponentImpl.getLocationRestrictionsManagerProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPremiumEnforcementProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideAdsServiceProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideVPNServiceAdapterProvider(appComponentImpl), paywallTypeManagerProvider, DaggerAppComponent.AppComponentImpl.getPremiumStatusRepositoryProvider(appComponentImpl));
        this.getPremiumViewModelV3Provider = GetPremiumViewModelV3_Factory.create(DaggerAppComponent.AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), helperShowPrivacyProvider, DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), paywallMetricsCollectorProvider, DaggerAppComponent.AppComponentImpl.getUserFlowSaverProvider(appComponentImpl));
        // Reads the parent's TestConfigCashManager, which is cached there, so this view model and
        // TestSource work against one cache manager.
        this.testConfigViewModelProvider = TestConfigViewModel_Factory.create(DaggerAppComponent.AppComponentImpl.getMultiSourceRemoteConfigRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getTestConfigCashManagerProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideGlobalConstMediatorProvider(appComponentImpl));
        // Thirteen arguments, ending with PaywallTypeManager, premium enforcement and the shared
        // NavOptions.Builder.
        this.paywallFlow4V2ViewModelProvider = PaywallFlow4V2ViewModel_Factory.create(DaggerAppComponent.AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), helperShowPrivacyProvider, DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), paywallMetricsCollectorProvider, DaggerAppComponent.AppComponentImpl.getProvideContextProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPaywallsConfigRepositoryProvider(appComponentImpl), paywallTypeManagerProvider, DaggerAppComponent.AppComponentImpl.getPremiumEnforcementProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideDefaultNavOptionsBuilderProvider(appComponentImpl));
        // Not cached: each get() yields a new helper, but every helper made here shares the cached
        // store.
        this.supportNotificationHelperProvider = SupportNotificationHelper_Factory.create(DaggerAppComponent.AppComponentImpl.getProvideContextProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getNotificationBuilderFactoryProvider(appComponentImpl), supportNotificationStoreProvider);
        this.messagesViewModelProvider = MessagesViewModel_Factory.create(messageRepositoryProvider, DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl), supportNotificationHelperProvider);
        this.paywallStateManagerProvider = PaywallStateManager_Factory.create(DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPaywallsConfigRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideCoroutineScopeProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPremiumEnforcementProvider(appComponentImpl));
        // The one paywall view model in this component that takes PaywallStateManager.
        this.paywallV4ViewModelProvider = PaywallV4ViewModel_Factory.create(DaggerAppComponent.AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), helperShowPrivacyProvider, paywallMetricsCollectorProvider, DaggerAppComponent.AppComponentImpl.getProvideContextProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), paywallStateManagerProvider);
        this.paywallOneTimeNewViewModelProvider = PaywallOneTimeNewViewModel_Factory.create(DaggerAppComponent.AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), helperShowPrivacyProvider, paywallMetricsCollectorProvider, DaggerAppComponent.AppComponentImpl.getProvideContextProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), specialOfferManagerProvider, DaggerAppComponent.AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl));
        this.quickOfferViewModelProvider = QuickOfferViewModel_Factory.create(DaggerAppComponent.AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), helperShowPrivacyProvider, DaggerAppComponent.AppComponentImpl.getProvideContextProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), paywallMetricsCollectorProvider, DaggerAppComponent.AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPaywallsConfigRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl), paywallTypeManagerProvider);
        this.paywallTimePackFirstViewModelProvider = PaywallTimePackFirstViewModel_Factory.create(DaggerAppComponent.AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), helperShowPrivacyProvider, paywallMetricsCollectorProvider, DaggerAppComponent.AppComponentImpl.getProvideContextProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPremiumStatusRepositoryProvider(appComponentImpl));
        // Three arguments: Authenticator, the billing-side subscription webservice and the IO
        // dispatcher.
        this.invoicesViewModelProvider = InvoicesViewModel_Factory.create(DaggerAppComponent.AppComponentImpl.getAuthenticatorProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideSubscriptionWebserviceProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl));
        // Cached, and holds the RetrofitFabric it obtains from the parent's uncached provider on
        // first use.
        this.serverTimeRepositoryProvider = DoubleCheck.provider(ServerTimeRepository_Factory.create(DaggerAppComponent.AppComponentImpl.getRetrofitFabricProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl)));
        // From here to the end, each view model provider is passed through DoubleCheck.provider. Those
        // assigned from 220 to 253 are stored as their factories return them. Keep each view
        // model in its own group when reordering, because moving one across changes the object
        // its field holds.
        this.problemsViewModelProvider = DoubleCheck.provider(ProblemsViewModel_Factory.create(serverTimeRepositoryProvider, DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl)));
        // From here view models are cached per component: a CurLocationFragment injected again
        // through the same activity component receives the earlier CurLocationViewModel rather
        // than a new one.
        this.curLocationViewModelProvider = DoubleCheck.provider(CurLocationViewModel_Factory.create(locationRepositoryProvider, DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getLocationRestrictionsManagerProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPremiumStatusRepositoryProvider(appComponentImpl)));
        // Distinct from the InternetConnectionService that LoadingComponentImpl caches; each
        // component holds its own.
        this.internetConnectionServiceProvider = DoubleCheck.provider(InternetConnectionService_Factory.create(DaggerAppComponent.AppComponentImpl.getProvideContextProvider(appComponentImpl)));
        // Reads the connection service cached one line up, so that line has to come first.
        this.popapBarViewModelProvider = DoubleCheck.provider(PopapBarViewModel_Factory.create(DaggerAppComponent.AppComponentImpl.getLogServiceImplProvider(appComponentImpl), internetConnectionServiceProvider, DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl)));
        // LoginFragment and RegistrationFragment both read this provider, so within one component
        // they share a LoginViewModel.
        this.loginViewModelProvider = DoubleCheck.provider(LoginViewModel_Factory.create(DaggerAppComponent.AppComponentImpl.getAuthenticatorProvider(appComponentImpl)));
        // Shares the cached LocationRepository with the location screens.
        this.debugViewModelProvider = DoubleCheck.provider(DebugViewModel_Factory.create(locationRepositoryProvider, DaggerAppComponent.AppComponentImpl.getPremiumStatusRepositoryProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl)));
        // Takes the NetworkModule retrier and the IO dispatcher.
        this.browserSelectorModelProvider = DoubleCheck.provider(BrowserSelectorModel_Factory.create(DaggerAppComponent.AppComponentImpl.getProvideWebserviceRetrierProvider2(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl)));
        // Shares the cached AppUnlockManager and privacy helper with MainViewModel and the paywall
        // view models.
        this.appUnlockViewModelProvider = DoubleCheck.provider(AppUnlockViewModel_Factory.create(appUnlockManagerProvider, DaggerAppComponent.AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getProvideContextProvider(appComponentImpl), DaggerAppComponent.AppComponentImpl.getPremiumEnforcementProvider(appComponentImpl), helperShowPrivacyProvider));
    }

    /**
     * AboutAppDialog gets this component's cached privacy helper and the parent's app info
     * repository.
     */
    private AboutAppDialog injectAboutAppDialog(AboutAppDialog instance) {
      AboutAppDialog_MembersInjector.injectHelperShowPrivacy(instance, (HelperShowPrivacy) helperShowPrivacyProvider.get());
      AboutAppDialog_MembersInjector.injectUserInfoRepo(instance, (AppInfoRepository) AppComponentImpl.getAppInfoRepositoryImplProvider(appComponentImpl).get());
      return instance;
    }

    /**
     * The view model is cached per component, but the metrics collector is built anew for each
     * dialog instance.
     */
    private AppUnlockDialog injectAppUnlockDialog(AppUnlockDialog instance) {
      AppUnlockDialog_MembersInjector.injectViewModel(instance, (AppUnlockViewModel) appUnlockViewModelProvider.get());
      AppUnlockDialog_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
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
      ConnectInfoFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * The icons source is constructed directly with new, so each fragment injection gets its own;
     * the view model and settings come from cached providers.
     */
    private CurLocationFragment injectCurLocationFragment(CurLocationFragment instance) {
      CurLocationFragment_MembersInjector.injectCurLocationViewModel(instance, (CurLocationViewModel) curLocationViewModelProvider.get());
      CurLocationFragment_MembersInjector.injectSettingRepository(instance, (ConfigStore) AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl).get());
      CurLocationFragment_MembersInjector.injectLocationIconsLocalSource(instance, new LocationIconsLocalSource());
      return instance;
    }

    /**
     * Besides its view model, DebugFragment gets the LogSaver also given to VPNCommonService,
     * three dispatchers including the network one, which nothing else in this file receives, and
     * the NetworkModule retrier cast to Webservice.
     */
    private DebugFragment injectDebugFragment(DebugFragment instance) {
      DebugFragment_MembersInjector.injectViewModel(instance, (DebugViewModel) debugViewModelProvider.get());
      DebugFragment_MembersInjector.injectLogSaver(instance, (LogSaver) AppComponentImpl.getProvideLogSaverProvider(appComponentImpl).get());
      DebugFragment_MembersInjector.injectDefaultDispatcher(instance, (CoroutineDispatcher) AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl).get());
      DebugFragment_MembersInjector.injectIoDispatcher(instance, (CoroutineDispatcher) AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl).get());
      DebugFragment_MembersInjector.injectNetworkDispatcher(instance, (CoroutineDispatcher) AppComponentImpl.getProvideNetworkDispatcherProvider(appComponentImpl).get());
      DebugFragment_MembersInjector.injectWebservice(instance, (Webservice) AppComponentImpl.getProvideWebserviceRetrierProvider2(appComponentImpl).get());
      return instance;
    }

    private GetPremiumV3Fragment injectGetPremiumV3Fragment(GetPremiumV3Fragment instance) {
      GetPremiumV3Fragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
      GetPremiumV3Fragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Twelve members. Besides the factory, HomeFragment gets ProblemsViewModel straight from the
     * cached provider, the same object ProblemsFragment receives in this component. AppOpenManager
     * and NavOptions come from parent-cached providers, so they match what LoadingActivity
     * receives.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      HomeFragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
      HomeFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      HomeFragment_MembersInjector.injectProblemsViewModel(instance, (ProblemsViewModel) problemsViewModelProvider.get());
      HomeFragment_MembersInjector.injectVpnService(instance, (VPNServiceInterface) AppComponentImpl.getProvideVPNServiceAdapterProvider(appComponentImpl).get());
      HomeFragment_MembersInjector.injectAdsService(instance, (AdsService) AppComponentImpl.getProvideAdsServiceProvider(appComponentImpl).get());
      HomeFragment_MembersInjector.injectBillingService(instance, (PurchaseManager) AppComponentImpl.getPurchaseManagerProvider(appComponentImpl).get());
      HomeFragment_MembersInjector.injectDefaultDispatcher(instance, (CoroutineDispatcher) AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl).get());
      HomeFragment_MembersInjector.injectMainDispatcher(instance, (CoroutineDispatcher) AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl).get());
      HomeFragment_MembersInjector.injectIoDispatcher(instance, (CoroutineDispatcher) AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl).get());
      HomeFragment_MembersInjector.injectSettingRepository(instance, (ConfigStore) AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl).get());
      HomeFragment_MembersInjector.injectAppOpenManager(instance, (AppOpenManager) AppComponentImpl.getAppOpenManagerProvider(appComponentImpl).get());
      HomeFragment_MembersInjector.injectNavOptions(instance, (NavOptions) AppComponentImpl.getProvideDefaultNavOptionsProvider(appComponentImpl).get());
      return instance;
    }

    private InvoicesFragment injectInvoicesFragment(InvoicesFragment instance) {
      InvoicesFragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
      InvoicesFragment_MembersInjector.injectVpnService(instance, (VPNServiceInterface) AppComponentImpl.getProvideVPNServiceAdapterProvider(appComponentImpl).get());
      InvoicesFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * LocationFragment's factory member is named injectFactory rather than injectViewModelFactory,
     * and its icons source is again newly constructed.
     */
    private LocationFragment injectLocationFragment(LocationFragment instance) {
      LocationFragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
      LocationFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      LocationFragment_MembersInjector.injectLocationIconsLocalSource(instance, new LocationIconsLocalSource());
      return instance;
    }

    private LoginFragment injectLoginFragment(LoginFragment instance) {
      LoginFragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
      LoginFragment_MembersInjector.injectViewModel(instance, (LoginViewModel) loginViewModelProvider.get());
      return instance;
    }

    /**
     * Twelve members. The feature-toggle repository is this component's own, while the VPN
     * adapter, ads, log, settings, billing, Authenticator, dispatchers and activity-result
     * listener are cached in the parent. The ViewModelFactory and ConnectByLinkUseCase are built
     * fresh for this call.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivity_MembersInjector.injectVpnService(instance, (VPNServiceInterface) AppComponentImpl.getProvideVPNServiceAdapterProvider(appComponentImpl).get());
      MainActivity_MembersInjector.injectAdsService(instance, (AdsService) AppComponentImpl.getProvideAdsServiceProvider(appComponentImpl).get());
      MainActivity_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
      MainActivity_MembersInjector.injectSettingRepository(instance, (ConfigStore) AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl).get());
      MainActivity_MembersInjector.injectFeatureTogglesRepo(instance, (FeatureTogglesRepository) bindFeatureTogglesRepositoryProvider.get());
      MainActivity_MembersInjector.injectBillingService(instance, (PurchaseManager) AppComponentImpl.getPurchaseManagerProvider(appComponentImpl).get());
      MainActivity_MembersInjector.injectAuthenticator(instance, (Authenticator) AppComponentImpl.getAuthenticatorProvider(appComponentImpl).get());
      MainActivity_MembersInjector.injectIoDispatcher(instance, (CoroutineDispatcher) AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl).get());
      MainActivity_MembersInjector.injectMainDispatcher(instance, (CoroutineDispatcher) AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl).get());
      MainActivity_MembersInjector.injectViewmodelFactory(instance, viewModelFactory());
      MainActivity_MembersInjector.injectConnectByLinkUseCase(instance, connectByLinkUseCase());
      MainActivity_MembersInjector.injectOnActivityResultListener(instance, (OnActivityResultListener) AppComponentImpl.getOnActivityResultMediatorImpProvider(appComponentImpl).get());
      return instance;
    }

    /**
     * AppExecutors is obtained by calling the provide method on the parent's stored
     * AppExecutorsModule, not through provideAppExecutorsProvider; both routes use that one module
     * object.
     */
    private MessagesFragment injectMessagesFragment(MessagesFragment instance) {
      MessagesFragment_MembersInjector.injectAppExecutors(instance, AppExecutorsModule_ProvideAppExecutorsFactory.provideAppExecutors(AppComponentImpl.getAppExecutorsModule(appComponentImpl)));
      MessagesFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      MessagesFragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
      return instance;
    }

    /**
     * Paywall fragments in this component take a log service and a freshly built ViewModelFactory;
     * their view model itself is not injected.
     */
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

    /**
     * The NavOptions.Builder is cached in the parent, so this fragment receives the same Builder
     * object as PostPaywallSource, PaywallTypeManager and the other screens that take one.
     */
    private PaywallFlow4V2Fragment injectPaywallFlow4V2Fragment(PaywallFlow4V2Fragment instance) {
      PaywallFlow4V2Fragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
      PaywallFlow4V2Fragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      PaywallFlow4V2Fragment_MembersInjector.injectNavOptionsBuilder(instance, (NavOptions.Builder) AppComponentImpl.getProvideDefaultNavOptionsBuilderProvider(appComponentImpl).get());
      return instance;
    }

    private PaywallOneTimeFragment injectPaywallOneTimeFragment(PaywallOneTimeFragment instance) {
      PaywallOneTimeFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      PaywallOneTimeFragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
      PaywallOneTimeFragment_MembersInjector.injectNavOptionsBuilder(instance, (NavOptions.Builder) AppComponentImpl.getProvideDefaultNavOptionsBuilderProvider(appComponentImpl).get());
      return instance;
    }

    /**
     * Same three members as the one-time fragment, set in a different order. Each member is
     * fetched on its own, so reordering these calls does not change what the fragment receives.
     */
    private PaywallOneTimeNewFragment injectPaywallOneTimeNewFragment(PaywallOneTimeNewFragment instance) {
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

    /**
     * Stores the parent before initialize and hands the module parameters straight on to it.
     */
    private MainActivityComponentImpl(AppComponentImpl appComponentImpl,
        CacheModule cacheModuleParam, FeatureTogglesDaoModule featureTogglesDaoModuleParam,
        UnlockConfigDaoModule unlockConfigDaoModuleParam, AdsModule adsModuleParam) {
      this.appComponentImpl = appComponentImpl;

      initialize(cacheModuleParam, featureTogglesDaoModuleParam, unlockConfigDaoModuleParam, adsModuleParam);
    }

    private PaywallV4Fragment injectPaywallV4Fragment(PaywallV4Fragment instance) {
      PaywallV4Fragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
      PaywallV4Fragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * PopapBarFragment gets its view model straight from the cached provider, not through a
     * factory.
     */
    private PopapBarFragment injectPopapBarFragment(PopapBarFragment instance) {
      PopapBarFragment_MembersInjector.injectViewModel(instance, (PopapBarViewModel) popapBarViewModelProvider.get());
      return instance;
    }

    /**
     * Receives the same cached ProblemsViewModel that HomeFragment gets.
     */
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
      RegistrationFragment_MembersInjector.injectViewModel(instance, (LoginViewModel) loginViewModelProvider.get());
      return instance;
    }

    /**
     * Three members, all cached in the parent: log service, flow saver and premium enforcement.
     */
    private RejectBuySubsDialog injectRejectBuySubsDialog(RejectBuySubsDialog instance) {
      RejectBuySubsDialog_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
      RejectBuySubsDialog_MembersInjector.injectFlowSaver(instance, (UserFlowSaver) AppComponentImpl.getUserFlowSaverProvider(appComponentImpl).get());
      RejectBuySubsDialog_MembersInjector.injectPremiumEnforcement(instance, (PremiumEnforcement) AppComponentImpl.getPremiumEnforcementProvider(appComponentImpl).get());
      return instance;
    }

    /**
     * Uses injectFactory, as LocationFragment does.
     */
    private SubscriptionFragment injectSubscriptionFragment(SubscriptionFragment instance) {
      SubscriptionFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    private SendFragment injectSendFragment(SendFragment instance) {
      SendFragment_MembersInjector.injectSendViewModel(instance, (SendViewModel) sendViewModelProvider.get());
      return instance;
    }

    private SupportReportFragment injectSupportReportFragment(SupportReportFragment instance) {
      SupportReportFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * The dialog gets the default dispatcher, the VPN adapter and the ads service, all cached in
     * the parent.
     */
    private SwitchProtocolDialog injectSwitchProtocolDialog(SwitchProtocolDialog instance) {
      SwitchProtocolDialog_MembersInjector.injectDefaultDispatcher(instance, (CoroutineDispatcher) AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl).get());
      SwitchProtocolDialog_MembersInjector.injectVpnService(instance, (VPNServiceInterface) AppComponentImpl.getProvideVPNServiceAdapterProvider(appComponentImpl).get());
      SwitchProtocolDialog_MembersInjector.injectAdsService(instance, (AdsService) AppComponentImpl.getProvideAdsServiceProvider(appComponentImpl).get());
      return instance;
    }

    private TestConfigFragment injectTestConfigFragment(TestConfigFragment instance) {
      TestConfigFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Twenty entries, matching the size hint given to MapBuilder. Each call builds a new map from
     * the current field values, so it relies on initialize having run. Several screens injected
     * here, such as ProblemsFragment and LoginFragment, take their view model directly instead of
     * through this map.
     */
    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      MapBuilder<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> builder = MapBuilder.newMapBuilder(20);
      builder.put(HomeViewModel.class, homeViewModelProvider);
      builder.put(SupportReportViewModel.class, supportReportViewModelProvider);
      builder.put(RecomendedAppsViewModel.class, recomendedAppsViewModelProvider);
      builder.put(PaywallAstroViewModel.class, paywallAstroViewModelProvider);
      builder.put(PaywallBroViewModel.class, paywallBroViewModelProvider);
      builder.put(PaywallRocketViewModel.class, paywallRocketViewModelProvider);
      builder.put(PaywallOneTimeViewModel.class, paywallOneTimeViewModelProvider);
      builder.put(MainViewModel.class, mainViewModelProvider);
      builder.put(ConnectInfoViewModel.class, connectInfoViewModelProvider);
      builder.put(SubscriptionViewModel.class, subscriptionViewModelProvider);
      builder.put(LocationsViewModel.class, locationsViewModelProvider);
      builder.put(GetPremiumViewModelV3.class, getPremiumViewModelV3Provider);
      builder.put(TestConfigViewModel.class, testConfigViewModelProvider);
      builder.put(PaywallFlow4V2ViewModel.class, paywallFlow4V2ViewModelProvider);
      builder.put(MessagesViewModel.class, messagesViewModelProvider);
      builder.put(PaywallV4ViewModel.class, paywallV4ViewModelProvider);
      builder.put(PaywallOneTimeNewViewModel.class, paywallOneTimeNewViewModelProvider);
      builder.put(QuickOfferViewModel.class, quickOfferViewModelProvider);
      builder.put(PaywallTimePackFirstViewModel.class, paywallTimePackFirstViewModelProvider);
      builder.put(InvoicesViewModel.class, invoicesViewModelProvider);
      return builder.build();
    }

    /**
     * A new factory per call. Whether two screens share a view model depends on the provider in
     * the map, not on the factory; none of the twenty providers in that map is
     * DoubleCheck-wrapped, so each get() through them reaches its factory again.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * BrowserFragment has nothing injected through this component; the override exists because
     * MainActivityComponent declares it.
     */
    @Override
    public void inject(BrowserFragment browserFragment) {
    }

    @Override
    public void inject(PremiumSwitchButtonFragment premiumSwitchButtonFragment) {
    }

    /**
     * The public overloads from here on only forward to the private helpers above, which set the
     * members and their order.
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
    public void inject(SendFragment sendFragment) {
      injectSendFragment(sendFragment);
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

    @Override
    public void inject(RejectBuySubsDialog rejectBuySubsDialog) {
      injectRejectBuySubsDialog(rejectBuySubsDialog);
    }
  }

  /**
   * Builds the screen-level providers for the loading, onboarding and paywall flows on top of
   * the app-wide providers in appComponentImpl, and injects LoadingActivity and the onboarding
   * fragments.
   * Injects the loading, onboarding, survey, popup, privacy and paywall screens. The ViewModel
   * provider fields below are read each time a ViewModelFactory is built, so they must hold
   * values before any inject call that uses the factory.
   */
      public static final class LoadingComponentImpl implements LoadingComponent {
    private final AppComponentImpl appComponentImpl;

    private final LoadingComponentImpl loadingComponentImpl = this;

    /**
     * Cached per loading component and separate from the helpers held by MainActivityComponentImpl
     * and PrivacyComponentImpl.
     */
    private Provider helperShowPrivacyProvider;

    private Provider paywallMetricsCollectorProvider;

    private Provider paywallRequestMetricsCollectorProvider;

    private Provider basePaywallSourceProvider;

    private Provider blockVpnIfSubscriptionExpiredUseCaseProvider;

    private Provider postPaywallSourceProvider;

    /**
     * Cached here and read by the quick-offer, loading, flow4 V2, cup and shield view models.
     */
    private Provider paywallTypeManagerProvider;

    private Provider quickOfferViewModelProvider;

    private Provider allPlansViewModelProvider;

    private Provider internetConnectionServiceProvider;

    /**
     * Not cached, so the loading, survey, onboarding4 and onboarding-flow4 view models each get
     * their own state manager.
     */
    private Provider paywallStateManagerProvider;

    private Provider onboardingConfigRepositoryProvider;

    private Provider loadingViewModelProvider;

    /**
     * SurveyViewModel is its one reader.
     */
    private Provider startPaywallSourceProvider;

    private Provider surveyViewModelProvider;

    private Provider onboarding4ViewModelProvider;

    private Provider paywallFlow4V1ViewModelProvider;

    private Provider onboardingFlow4ViewModelProvider;

    private Provider paywallFlow4V2ViewModelProvider;

    private Provider paywallOneTimeViewModelProvider;

    private Provider specialOfferManagerProvider;

    private Provider paywallOneTimeNewViewModelProvider;

    private Provider paywallCupViewModelProvider;

    private Provider paywallShieldViewModelProvider;

    private Provider paywallTimePackFirstViewModelProvider;

    private Provider startPopupViewModelProvider;

    /**
     * Cached, so PrivacyFragment injections within one loading component share a view model.
     */
    private Provider privacyViewModelProvider;

    // Delegates to the two-argument constructor; the int parameter only sets the signature apart.
    public LoadingComponentImpl(AppComponentImpl impl, AdsModule module, int marker) {
        this(impl, module);
    }

    /**
     * Assigns every field in dependency order. The helper, metrics collectors and paywall sources
     * come first because PaywallTypeManager and the view models capture those field values when
     * their lines run.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AdsModule adsModule) {
        // Uses the same eight parent bindings as the activity component's helper, but caches a
        // separate instance here.
        this.helperShowPrivacyProvider = DoubleCheck.provider(HelperShowPrivacy_Factory.create(AppComponentImpl.getProvideContextProvider(appComponentImpl), AppComponentImpl.getLogServiceImplProvider(appComponentImpl), AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), AppComponentImpl.getProvideCoroutineScopeProvider(appComponentImpl), AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), AppComponentImpl.getProvideGlobalConstMediatorProvider(appComponentImpl)));
        this.paywallMetricsCollectorProvider = PaywallMetricsCollector_Factory.create(AppComponentImpl.getLogServiceImplProvider(appComponentImpl), AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), AppComponentImpl.getProvideCoroutineScopeProvider(appComponentImpl), AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl));
        this.paywallRequestMetricsCollectorProvider = PaywallRequestMetricsCollector_Factory.create(AppComponentImpl.getLogServiceImplProvider(appComponentImpl));
        this.basePaywallSourceProvider = BasePaywallSource_Factory.create(AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), AppComponentImpl.getProvideCoroutineScopeProvider(appComponentImpl), AppComponentImpl.getMultiSourceRemoteConfigRepositoryProvider(appComponentImpl), AppComponentImpl.getUserFlowSaverProvider(appComponentImpl));
        // Distinct from the activity component's use case; PaywallTypeManager is its one reader in
        // this component.
        this.blockVpnIfSubscriptionExpiredUseCaseProvider = DoubleCheck.provider(BlockVpnIfSubscriptionExpiredUseCase_Factory.create(AppComponentImpl.getPremiumStatusRepositoryProvider(appComponentImpl), AppComponentImpl.getAppConfigRepositoryThroughoutCacheProvider(appComponentImpl), AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl), AppComponentImpl.getLogServiceImplProvider(appComponentImpl)));
        this.postPaywallSourceProvider = PostPaywallSource_Factory.create(AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), AppComponentImpl.getProvideCoroutineScopeProvider(appComponentImpl), AppComponentImpl.getMultiSourceRemoteConfigRepositoryProvider(appComponentImpl), AppComponentImpl.getLogServiceImplProvider(appComponentImpl), AppComponentImpl.getProvideDefaultNavOptionsBuilderProvider(appComponentImpl));
        // Same twelve arguments in the same order as in MainActivityComponentImpl, drawn from this
        // component's own request collector, use case and paywall sources.
        this.paywallTypeManagerProvider = DoubleCheck.provider(PaywallTypeManager_Factory.create(AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), AppComponentImpl.getProvideCoroutineScopeProvider(appComponentImpl), paywallRequestMetricsCollectorProvider, AppComponentImpl.getProvideDefaultNavOptionsProvider(appComponentImpl), AppComponentImpl.getProvideDefaultNavOptionsBuilderProvider(appComponentImpl), blockVpnIfSubscriptionExpiredUseCaseProvider, AppComponentImpl.getPremiumEnforcementProvider(appComponentImpl), AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), basePaywallSourceProvider, postPaywallSourceProvider, AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl)));
        this.quickOfferViewModelProvider = QuickOfferViewModel_Factory.create(AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), helperShowPrivacyProvider, AppComponentImpl.getProvideContextProvider(appComponentImpl), AppComponentImpl.getLogServiceImplProvider(appComponentImpl), AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), paywallMetricsCollectorProvider, AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), AppComponentImpl.getPaywallsConfigRepositoryProvider(appComponentImpl), AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl), paywallTypeManagerProvider);
        // AllPlansViewModel is built in this component alone, and its argument order puts the
        // privacy helper last.
        this.allPlansViewModelProvider = AllPlansViewModel_Factory.create(AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), AppComponentImpl.getLogServiceImplProvider(appComponentImpl), AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), paywallMetricsCollectorProvider, AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), helperShowPrivacyProvider);
        // Cached; LoadingViewModel is its one reader here.
        this.internetConnectionServiceProvider = DoubleCheck.provider(InternetConnectionService_Factory.create(AppComponentImpl.getProvideContextProvider(appComponentImpl)));
        this.paywallStateManagerProvider = PaywallStateManager_Factory.create(AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), AppComponentImpl.getPaywallsConfigRepositoryProvider(appComponentImpl), AppComponentImpl.getProvideCoroutineScopeProvider(appComponentImpl), AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), AppComponentImpl.getPremiumEnforcementProvider(appComponentImpl));
        // Not cached, so a new onboarding config repository is obtained whenever LoadingViewModel
        // is created.
        this.onboardingConfigRepositoryProvider = OnboardingConfigRepository_Factory.create(AppComponentImpl.getMultiSourceRemoteConfigRepositoryProvider(appComponentImpl), AppComponentImpl.getProvideGsonProvider(appComponentImpl));
        // Fourteen arguments. The inputs built here are the connection service, state manager,
        // PaywallTypeManager and onboarding config repository; the rest come from the parent.
        this.loadingViewModelProvider = LoadingViewModel_Factory.create(AppComponentImpl.getAppConfigRepositoryThroughoutCacheProvider(appComponentImpl), AppComponentImpl.getProvideAdsServiceProvider(appComponentImpl), internetConnectionServiceProvider, AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl), AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl), AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), AppComponentImpl.getAuthenticatorProvider(appComponentImpl), AppComponentImpl.getAppMetricsCollectorProvider(appComponentImpl), AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), paywallStateManagerProvider, AppComponentImpl.getPremiumStatusRepositoryProvider(appComponentImpl), paywallTypeManagerProvider, onboardingConfigRepositoryProvider, AppComponentImpl.getLogServiceImplProvider(appComponentImpl));
        // Not cached, and the survey view model is its one reader.
        this.startPaywallSourceProvider = StartPaywallSource_Factory.create(AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), AppComponentImpl.getProvideCoroutineScopeProvider(appComponentImpl), AppComponentImpl.getMultiSourceRemoteConfigRepositoryProvider(appComponentImpl));
        this.surveyViewModelProvider = SurveyViewModel_Factory.create(paywallStateManagerProvider, AppComponentImpl.getAppMetricsCollectorProvider(appComponentImpl), AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl), AppComponentImpl.getProvideDefaultNavOptionsBuilderProvider(appComponentImpl), AppComponentImpl.getLogServiceImplProvider(appComponentImpl), startPaywallSourceProvider);
        this.onboarding4ViewModelProvider = Onboarding4ViewModel_Factory.create(AppComponentImpl.getLogServiceImplProvider(appComponentImpl), paywallStateManagerProvider, AppComponentImpl.getProvideDefaultNavOptionsBuilderProvider(appComponentImpl), AppComponentImpl.getAppMetricsCollectorProvider(appComponentImpl), AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl));
        // Eleven arguments including Authenticator and the parent's completed Job. The metrics
        // collector passed here is not cached, so this view model gets its own.
        this.paywallFlow4V1ViewModelProvider = PaywallFlow4V1ViewModel_Factory.create(AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), helperShowPrivacyProvider, AppComponentImpl.getProvideContextProvider(appComponentImpl), AppComponentImpl.getLogServiceImplProvider(appComponentImpl), AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), paywallMetricsCollectorProvider, AppComponentImpl.getPremiumEnforcementProvider(appComponentImpl), AppComponentImpl.getAuthenticatorProvider(appComponentImpl), AppComponentImpl.getProvideCompletedJobProvider(appComponentImpl), AppComponentImpl.getUserFlowSaverProvider(appComponentImpl));
        // Takes the post-paywall source and state manager built above.
        this.onboardingFlow4ViewModelProvider = OnboardingFlow4ViewModel_Factory.create(AppComponentImpl.getLogServiceImplProvider(appComponentImpl), AppComponentImpl.getAppMetricsCollectorProvider(appComponentImpl), AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl), postPaywallSourceProvider, paywallStateManagerProvider);
        this.paywallFlow4V2ViewModelProvider = PaywallFlow4V2ViewModel_Factory.create(AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), AppComponentImpl.getLogServiceImplProvider(appComponentImpl), helperShowPrivacyProvider, AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), paywallMetricsCollectorProvider, AppComponentImpl.getProvideContextProvider(appComponentImpl), AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl), AppComponentImpl.getPaywallsConfigRepositoryProvider(appComponentImpl), paywallTypeManagerProvider, AppComponentImpl.getPremiumEnforcementProvider(appComponentImpl), AppComponentImpl.getProvideDefaultNavOptionsBuilderProvider(appComponentImpl));
        this.paywallOneTimeViewModelProvider = PaywallOneTimeViewModel_Factory.create(AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), helperShowPrivacyProvider, AppComponentImpl.getProvideContextProvider(appComponentImpl), AppComponentImpl.getLogServiceImplProvider(appComponentImpl), AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), paywallMetricsCollectorProvider, AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl));
        // The special-offer manager has to be assigned before the one-time-new view model line,
        // which captures it.
        this.specialOfferManagerProvider = SpecialOfferManager_Factory.create(AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl), AppComponentImpl.getPaywallsConfigRepositoryProvider(appComponentImpl), AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), AppComponentImpl.getLogServiceImplProvider(appComponentImpl), AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), paywallMetricsCollectorProvider, AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), AppComponentImpl.getPremiumStatusRepositoryProvider(appComponentImpl));
        this.paywallOneTimeNewViewModelProvider = PaywallOneTimeNewViewModel_Factory.create(AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), AppComponentImpl.getLogServiceImplProvider(appComponentImpl), AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), helperShowPrivacyProvider, paywallMetricsCollectorProvider, AppComponentImpl.getProvideContextProvider(appComponentImpl), AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), specialOfferManagerProvider, AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl));
        // The Cup and Shield view models share one nine-argument shape that ends with
        // PaywallTypeManager.
        this.paywallCupViewModelProvider = PaywallCupViewModel_Factory.create(AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), AppComponentImpl.getLogServiceImplProvider(appComponentImpl), AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), helperShowPrivacyProvider, paywallMetricsCollectorProvider, AppComponentImpl.getProvideContextProvider(appComponentImpl), AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), paywallTypeManagerProvider);
        this.paywallShieldViewModelProvider = PaywallShieldViewModel_Factory.create(AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), AppComponentImpl.getLogServiceImplProvider(appComponentImpl), AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), helperShowPrivacyProvider, paywallMetricsCollectorProvider, AppComponentImpl.getProvideContextProvider(appComponentImpl), AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), paywallTypeManagerProvider);
        this.paywallTimePackFirstViewModelProvider = PaywallTimePackFirstViewModel_Factory.create(AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), AppComponentImpl.getLogServiceImplProvider(appComponentImpl), AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), helperShowPrivacyProvider, paywallMetricsCollectorProvider, AppComponentImpl.getProvideContextProvider(appComponentImpl), AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), AppComponentImpl.getPremiumStatusRepositoryProvider(appComponentImpl));
        // StartPopupViewModel needs only the privacy helper.
        this.startPopupViewModelProvider = StartPopupViewModel_Factory.create(helperShowPrivacyProvider);
        // PrivacyComponentImpl caches a separate PrivacyViewModel, so the privacy screen seen
        // during loading and PrivacyActivity do not share one.
        this.privacyViewModelProvider = DoubleCheck.provider(PrivacyViewModel_Factory.create(AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl), helperShowPrivacyProvider));
    }

    /**
     * Eight members. AppOpenManager and NavOptions match what HomeFragment receives, and the
     * activity-result listener matches MainActivity's, because all three are cached in the parent.
     */
    private LoadingActivity injectLoadingActivity(LoadingActivity instance) {
        LoadingActivity_MembersInjector.injectNavOptions(instance, (NavOptions) AppComponentImpl.getProvideDefaultNavOptionsProvider(appComponentImpl).get());
        LoadingActivity_MembersInjector.injectAdsService(instance, (AdsService) AppComponentImpl.getProvideAdsServiceProvider(appComponentImpl).get());
        LoadingActivity_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
        LoadingActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        LoadingActivity_MembersInjector.injectIoDispatcher(instance, (CoroutineDispatcher) AppComponentImpl.getProvideIODispatcherProvider(appComponentImpl).get());
        LoadingActivity_MembersInjector.injectAppOpenManager(instance, (AppOpenManager) AppComponentImpl.getAppOpenManagerProvider(appComponentImpl).get());
        LoadingActivity_MembersInjector.injectMainDispatcher(instance, (CoroutineDispatcher) AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl).get());
        LoadingActivity_MembersInjector.injectOnActivityResultListener(instance, (OnActivityResultListener) AppComponentImpl.getOnActivityResultMediatorImpProvider(appComponentImpl).get());
        return instance;
    }

    /**
     * A new PageSwitchAnimationFade is constructed per injection, so the onboarding fragments do
     * not share one.
     */
    private Onboarding2Fragment injectOnboarding2Fragment(Onboarding2Fragment instance) {
        Onboarding2Fragment_MembersInjector.injectAnimationFade(instance, new PageSwitchAnimationFade());
        return instance;
    }

    private Onboarding3Fragment injectOnboarding3Fragment(Onboarding3Fragment instance) {
        Onboarding3Fragment_MembersInjector.injectAnimationFade(instance, new PageSwitchAnimationFade());
        return instance;
    }

    /**
     * Onboarding4Fragment's member is named injectFactory.
     */
    private Onboarding4Fragment injectOnboarding4Fragment(Onboarding4Fragment instance) {
        Onboarding4Fragment_MembersInjector.injectFactory(instance, viewModelFactory());
        return instance;
    }

    private OnboardingFlow4Fragment injectOnboardingFlow4Fragment(OnboardingFlow4Fragment instance) {
        OnboardingFlow4Fragment_MembersInjector.injectFactory(instance, viewModelFactory());
        return instance;
    }

    /**
     * Assigns the parent before initialize, which reads it on every line.
     */
    private LoadingComponentImpl(AppComponentImpl appComponentImpl, AdsModule adsModule) {
        this.appComponentImpl = appComponentImpl;
        initialize(adsModule);
    }

    /**
     * LoadingFragment receives nothing from this component.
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
     * Log service from the parent, view model from this component's cache.
     */
    private PrivacyFragment injectPrivacyFragment(PrivacyFragment instance) {
        PrivacyFragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
        PrivacyFragment_MembersInjector.injectViewModel(instance, (PrivacyViewModel) privacyViewModelProvider.get());
        return instance;
    }

    private OnboardingFragment injectOnboardingFragment(OnboardingFragment instance) {
        OnboardingFragment_MembersInjector.injectAnimationFade(instance, new PageSwitchAnimationFade());
        return instance;
    }

    private SurveyFragment injectSurveyFragment(SurveyFragment instance) {
        SurveyFragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
        SurveyFragment_MembersInjector.injectFactory(instance, viewModelFactory());
        return instance;
    }

    private PaywallQuickOfferFragment injectPaywallQuickOfferFragment(PaywallQuickOfferFragment instance) {
        PaywallQuickOfferFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        PaywallQuickOfferFragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
        return instance;
    }

    private PaywallFlow4V1Fragment injectPaywallFlow4V1Fragment(PaywallFlow4V1Fragment instance) {
        PaywallFlow4V1Fragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        PaywallFlow4V1Fragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
        return instance;
    }

    private PaywallFlow4V2Fragment injectPaywallFlow4V2Fragment(PaywallFlow4V2Fragment instance) {
        PaywallFlow4V2Fragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
        PaywallFlow4V2Fragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        PaywallFlow4V2Fragment_MembersInjector.injectNavOptionsBuilder(instance, (NavOptions.Builder) AppComponentImpl.getProvideDefaultNavOptionsBuilderProvider(appComponentImpl).get());
        return instance;
    }

    /**
     * The dialog's factory map carries AllPlansViewModel, which is built in this component alone.
     */
    private PaywallQuickOfferAllPlansDialog injectPaywallQuickOfferAllPlansDialog(PaywallQuickOfferAllPlansDialog instance) {
        PaywallQuickOfferAllPlansDialog_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
        PaywallQuickOfferAllPlansDialog_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    private PaywallOneTimeFragment injectPaywallOneTimeFragment(PaywallOneTimeFragment instance) {
        PaywallOneTimeFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        PaywallOneTimeFragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
        PaywallOneTimeFragment_MembersInjector.injectNavOptionsBuilder(instance, (NavOptions.Builder) AppComponentImpl.getProvideDefaultNavOptionsBuilderProvider(appComponentImpl).get());
        return instance;
    }

    private PaywallOneTimeNewFragment injectPaywallOneTimeNewFragment(PaywallOneTimeNewFragment instance) {
        PaywallOneTimeNewFragment_MembersInjector.injectNavOptionsBuilder(instance, (NavOptions.Builder) AppComponentImpl.getProvideDefaultNavOptionsBuilderProvider(appComponentImpl).get());
        PaywallOneTimeNewFragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
        PaywallOneTimeNewFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    private PaywallCupFragment injectPaywallCupFragment(PaywallCupFragment instance) {
        PaywallCupFragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
        PaywallCupFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    /**
     * StartPopupDialog receives only a factory.
     */
    private StartPopupDialog injectStartPopupDialog(StartPopupDialog instance) {
        StartPopupDialog_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    private PaywallShieldFragment injectPaywallShieldFragment(PaywallShieldFragment instance) {
        PaywallShieldFragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
        PaywallShieldFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    private PaywallTimePackFirstFragment injectPaywallTimePackFirstFragment(PaywallTimePackFirstFragment instance) {
        PaywallTimePackFirstFragment_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
        PaywallTimePackFirstFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
        return instance;
    }

    // Immutable map from each ViewModel class to its provider, sized for its 14 entries.
    private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
        // Both 14s count the entries added below. When a ViewModel is added or removed, both
        // numbers must change along with the list of builder.put(...) calls.
        MapBuilder<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> builder = MapBuilder.newMapBuilder(14);
        builder.put(QuickOfferViewModel.class, quickOfferViewModelProvider);
        builder.put(AllPlansViewModel.class, allPlansViewModelProvider);
        builder.put(LoadingViewModel.class, loadingViewModelProvider);
        builder.put(StartPopupViewModel.class, startPopupViewModelProvider);
        builder.put(SurveyViewModel.class, surveyViewModelProvider);
        builder.put(Onboarding4ViewModel.class, onboarding4ViewModelProvider);
        builder.put(PaywallFlow4V1ViewModel.class, paywallFlow4V1ViewModelProvider);
        builder.put(OnboardingFlow4ViewModel.class, onboardingFlow4ViewModelProvider);
        builder.put(PaywallFlow4V2ViewModel.class, paywallFlow4V2ViewModelProvider);
        builder.put(PaywallOneTimeViewModel.class, paywallOneTimeViewModelProvider);
        builder.put(PaywallOneTimeNewViewModel.class, paywallOneTimeNewViewModelProvider);
        builder.put(PaywallCupViewModel.class, paywallCupViewModelProvider);
        builder.put(PaywallShieldViewModel.class, paywallShieldViewModelProvider);
        builder.put(PaywallTimePackFirstViewModel.class, paywallTimePackFirstViewModelProvider);
        return builder.build();
    }

    /**
     * A new factory per call. None of the fourteen providers in the map is DoubleCheck-wrapped, so
     * each get() through them goes back to its factory.
     */
    private ViewModelFactory viewModelFactory() {
        return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }
  }

  /**
   * Holds the providers for the privacy flow. Apart from its own two fields, it takes every
   * dependency from the parent component.
   * Smaller component serving only PrivacyActivity: the app-wide log service plus its own
   * privacy view model provider.
   */
  public static final class PrivacyComponentImpl implements PrivacyComponent {
    /**
     * Cached per privacy component and separate from the helpers in the loading and activity
     * components.
     */
    private Provider helperShowPrivacyProvider;

    private Provider privacyViewModelProvider;

    private final PrivacyComponentImpl privacyComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    /**
     * The helper goes first because the view model line captures that field.
     */
    private void initialize() {
      this.helperShowPrivacyProvider = DoubleCheck.provider(HelperShowPrivacy_Factory.create(AppComponentImpl.getProvideContextProvider(appComponentImpl), AppComponentImpl.getLogServiceImplProvider(appComponentImpl), AppComponentImpl.getPurchaseManagerProvider(appComponentImpl), AppComponentImpl.getProvideCoroutineScopeProvider(appComponentImpl), AppComponentImpl.getProvideDefaultDispatcherProvider(appComponentImpl), AppComponentImpl.getProvideMainDispatcherProvider(appComponentImpl), AppComponentImpl.getUserFlowSaverProvider(appComponentImpl), AppComponentImpl.getProvideGlobalConstMediatorProvider(appComponentImpl)));
      this.privacyViewModelProvider = DoubleCheck.provider(PrivacyViewModel_Factory.create(AppComponentImpl.getBindSettingRepositoryProvider(appComponentImpl), helperShowPrivacyProvider));
    }

    private PrivacyComponentImpl(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
        initialize();
    }

    /**
     * The int is discarded; PrivacyComponentFactory.create reaches the private constructor through
     * this one.
     */
    public PrivacyComponentImpl(AppComponentImpl appComponentImpl, int marker) {
        this(appComponentImpl);
    }

    /**
     * Two members: the parent's log service and this component's cached PrivacyViewModel.
     */
    private PrivacyActivity injectPrivacyActivity(PrivacyActivity instance) {
        PrivacyActivity_MembersInjector.injectLogService(instance, (LogService) AppComponentImpl.getLogServiceImplProvider(appComponentImpl).get());
        PrivacyActivity_MembersInjector.injectViewModel(instance, (PrivacyViewModel) privacyViewModelProvider.get());
        return instance;
    }

    @Override
    public void inject(PrivacyActivity privacyActivity) {
        injectPrivacyActivity(privacyActivity);
    }
  }

  /**
   * The component implementation. One field per binding, named after what it serves, and four
   * module references kept for the component's lifetime. Every instance is created only through
   * Builder.build().
   * Each field holds the provider for one binding and is named after the factory or module method
   * that produced it. A field is set only once, in initialize, and stays null until that line
   * runs.
   * Every field holds a raw Provider, so each get() result must be cast to the type its consumer
   * expects. A binding that supplies the wrong type fails with ClassCastException when injection
   * runs, not at build time.
   */
  public static final class AppComponentImpl implements AppComponent {
    private Provider adEnableRepositoryProvider;

    private Provider adsConfigRepositoryWithoutCachingProvider;

    /**
     * Cached; AdsService and ConnectByLinkUseCase share one controller.
     */
    private Provider adsDisableControllerProvider;

    /**
     * Cached. It combines remote config, premium status, DSelector, Gson and the global-constant
     * mediator, and it feeds RetrofitSettingsRepository.
     */
    private Provider apiUrlProvider;

    private Provider appConfigRepositoryThroughoutCacheProvider;

    private Provider appInfoRepositoryImplProvider;

    private Provider appMetricsCollectorProvider;

    /**
     * Cached; MyApplication, HomeFragment and LoadingActivity receive this one AppOpenManager.
     */
    private Provider appOpenManagerProvider;

    private Provider appUpdatedInfoProvider;

    private Provider authenticatorProvider;

    private Provider baseServiceMediatorImplProvider;

    /**
     * Cached wrapper over the uncached SarvarReporter provider. LogServiceImpl reads this wrapper,
     * so one reporter exists per graph.
     */
    private Provider bindReporterProvider;

        /**
         * The settings binding handed out as ConfigStore. The raw settingRepositoryImpProvider is
         * read by this wrapper alone, so every consumer in the file gets one repository: two get()
         * calls here return the same object.
         */
        private Provider bindSettingRepositoryProvider;

    private Provider blockDetectRepositoryProvider;

    private Provider buildInfoImplProvider;

    /**
     * A plain lambda with no DoubleCheck around it; ProtocolByeDPI consumes it.
     */
    private Provider byeDpiManagerProvider;

    private Provider configDatastoreRepositoryProvider;

    private Provider connectConfigExternalSourceProvider;

    private Provider connectConfigLocalSourceProvider;

    private Provider connectConfigRemoteSourceProvider;

    private Provider connectConfigRepositoryProvider;

    private Provider cpuArchitectureAnalyzerProvider;

    private Provider dSelectorProvider;

    private Provider defaultSubscriptionOffersSourceProvider;

    private Provider defaultTimePackagePlansSourceProvider;

    /**
     * Cached; shared by RetrofitFabric, the five protocol implementations and VPNCommonService.
     */
    private Provider deviceConnectionStateObserverProvider;

    private Provider deviceInfoNoLogProvider;

    private Provider firebaseConfigRepositoryProvider;

    private Provider firebaseSourceProvider;

    private Provider firebaseSubscriptionOffersFiltersRepositoryProvider;

    private Provider goBackendManagerProvider;

    /**
     * Uncached factory used by ProtocolSS alone; the XRay variant below is separate and feeds
     * ProtocolXray.
     */
    private Provider httpsURLConnectionPingerWithProxyProvider;

    private Provider httpsURLConnectionPingerWithProxyXRayProvider;

    private Provider interstitialAdDataRepositoryProvider;

    private Provider interstitialAdRepositoryProvider;

    private Provider interstitialCallbackMediatorProvider;

    private Provider interstitialManagerProvider;

    private Provider locationRestrictionsManagerProvider;

    private Provider logEventsRepositoryImpProvider;

    /**
     * Cached. Most later bindings take it, so initialize assigns it before the first of them.
     */
    private Provider logServiceImplProvider;

    private Provider loggerFeaturesRepositoryProvider;

    private Provider mapOfConfigSourceTypesAndRemoteConfigRepositoryProvider;

    /**
     * An instance provider around an unmodifiable map of protocol providers; ProtocolManager is
     * its one reader.
     */
    private Provider mapOfServiceTypeAndProviderOfVPNProtocolProvider;

    private Provider multiSourceAdsConfigRemoteSourceProvider;

    private Provider multiSourceAppConfigRemoteSourceProvider;

    /**
     * Cached. The one remote-config repository behind feature toggles, app, ads, unlock and
     * paywall config, onboarding, throttling, block detection, offer filters and the API URL
     * provider.
     */
    private Provider multiSourceRemoteConfigRepositoryProvider;

    private Provider notificationBuilderFactoryProvider;

    private Provider offersLocalSourceProvider;

    private Provider onActivityResultMediatorImpProvider;

    private Provider parserProvider;

    private Provider paywallsConfigRepositoryProvider;

    private Provider premiumEnforcementProvider;

    private Provider premiumSaverImpProvider;

    private Provider premiumStatusRepositoryProvider;

    private Provider protocolByeDPIProvider;

    private Provider protocolManagerProvider;

    private Provider protocolOpenVPNProvider;

    private Provider protocolSSProvider;

    private Provider protocolWGProvider;

    private Provider protocolXrayProvider;

    private Provider provideGlobalConstMediatorProvider;

    private Provider provideAdsServiceProvider;

    private Provider provideAppConfigDaoProvider;

    private Provider provideAppExecutorsProvider;

    private Provider provideBillingServiceProvider;

    private Provider provideCompletedJobProvider;

    /**
     * Not cached; each get() asks ContextModule again.
     */
    private Provider provideContextProvider;

    /**
     * One of two app-wide scopes. This one comes from AppModule's coroutine-scope method and
     * provideSupervisorScopeProvider from its supervisor-scope method; consumers are split between
     * them, for example MyApplication gets this one and VPNCommonService the supervisor one.
     */
    private Provider provideCoroutineScopeProvider;

    private Provider provideDaoExternalProvider;

    private Provider provideDaoProvider;

        /**
         * Four database providers: this one for the logger, provideDbProvider2 for the
         * AppDatabase, provideDbProvider3 for the Retrofit bad-URL store and provideDbProvider4
         * for the config store. Each is cached, and each DAO reads the one its module expects.
         */
        private Provider provideDbProvider;

    private Provider provideDbProvider2;

    private Provider provideDbProvider3;

    private Provider provideDbProvider4;

    private Provider provideDefaultDispatcherProvider;

    private Provider provideDefaultNavOptionsBuilderProvider;

    private Provider provideDefaultNavOptionsProvider;

    private Provider provideFirebaseAnalyticsProvider;

    private Provider provideFirebaseCrashlyticsProvider;

        /**
         * Not cached; each get() calls AppModule's Gson method again.
         */
        private Provider provideGsonProvider;

    private Provider provideIODispatcherProvider;

    private Provider provideInnerLoggerProvider;

    private Provider provideLogReportDaoProvider;

    private Provider provideLogSaverProvider;

    private Provider provideLoggerProvider;

    private Provider provideMainDispatcherProvider;

    private Provider provideNetworkDispatcherProvider;

    private Provider providePreferencesDataStoreProvider;

    private Provider provideProvider;

    private Provider provideRetrofitBadUrlsDaoProvider;

    private Provider provideSettingDaoProvider;

    private Provider provideSingleThreadDispatcherProvider;

    private Provider provideSubscriptionOfferDaoProvider;

        /**
         * Billing-side webservice, not cached, read by the billing service, SubscriptionViewModel
         * and InvoicesViewModel. provideSubscriptionWebserviceProvider2 below is the
         * Authenticator's and is cached.
         */
        private Provider provideSubscriptionWebserviceProvider;

    private Provider provideSubscriptionWebserviceProvider2;

    private Provider provideSupervisorScopeProvider;

    private Provider provideThrottlingRejectedUrlsDaoProvider;

    private Provider provideTimePackageOfferDaoProvider;

    private Provider provideVPNServiceAdapterProvider;

    private Provider provideVipTimePackageDaoProvider;

    /**
     * SupportModule retrier, not cached, with MessageRepository as its one reader.
     * provideWebserviceRetrierProvider2 is the NetworkModule one and is cached.
     */
    private Provider provideWebserviceRetrierProvider;

    private Provider provideWebserviceRetrierProvider2;

    private Provider purchaseManagerProvider;

    private Provider retrofitBadUrlsRepositoryProvider;

    /**
     * Not cached, so each consumer that calls get() receives its own RetrofitFabric, built over
     * the shared settings repository, device info and connection observer.
     */
    private Provider retrofitFabricProvider;

    private Provider retrofitLogEventSourceProvider;

    private Provider retrofitSettingsRepositoryProvider;

    private Provider roomAppConfigLocalSourceProvider;

    private Provider roomLogEventSourceProvider;

    private Provider sarvarReporterProvider;

    private Provider screenLockedInfoProvider;

    private Provider serviceBlockDetectorProvider;

    private Provider settingRepositoryImpProvider;

    private Provider subscriptionOffersRemoteSourceProvider;

    private Provider subscriptionOffersRepositoryProvider;

    private Provider testConfigCashManagerProvider;

    private Provider testSourceProvider;

    private Provider throttlingConfigRepositoryProvider;

    private Provider throttlingRejectedUrlsRepositoryProvider;

    private Provider timePackageOfferCacheProvider;

    private Provider timePackageOfferFiltersRepositoryProvider;

    private Provider timePackageOffersRepositoryProvider;

    private Provider timePackagePlanRemoteSourceProvider;

    private Provider trafficAnalyzeParametersRepoProvider;

    private Provider tunnelMediatorProvider;

    /**
     * Cached; wraps the settings repository and is read by most paywall and onboarding code.
     */
    private Provider userFlowSaverProvider;

    private Provider v2RayServiceManagerProvider;

    private Provider vConfigRepositoryProvider;

    private Provider vPNCommonManagerProvider;

    private Provider vPNStatsMediatorProvider;

    private Provider vipTimePackageSpentManagerProvider;

    private Provider vpnMetricsCollectorProvider;

    private Provider vpnThrottlingDetectorProvider;

    /**
     * Final and set at construction, so it always refers to this same instance.
     * Passed to every subcomponent factory so that child components read this instance's providers
     * rather than building their own.
     */
        private final AppComponentImpl appComponentImpl = this;

    /**
     * Kept after construction because weakReferenceOfInstallReferrerClientImpl calls this module's
     * provide method directly on each call.
     */
    private final InstallReferrerClientModule installReferrerClientModule;

    /**
     * Kept for the direct provideContext calls in notificationBuilderFactory,
     * vpnNotificationManager, installReferrerClientImpl and the messaging component's helper.
     */
    private final ContextModule contextModule;

    /**
     * Kept because blockDetectRepository() asks it for Gson directly.
     */
    private final AppModule appModule;

    /**
     * Exposed through getAppExecutorsModule for MessagesFragment injection.
     */
    private final AppExecutorsModule appExecutorsModule;

    /**
     * Builds a new BlockDetectRepository per call; serviceBlockDetector() is its one caller. This
     * path takes Gson from AppModule directly, whereas the provider-based
     * BlockDetectRepository_Factory in initialize2 goes through provideGsonProvider.
     */
    private BlockDetectRepository blockDetectRepository() {
        return new BlockDetectRepository((RemoteConfigRepository) multiSourceRemoteConfigRepositoryProvider.get(), AppModule_ProvideGsonFactory.provideGson(appModule), (CoroutineScope) provideCoroutineScopeProvider.get(), (CoroutineDispatcher) provideIODispatcherProvider.get(), (CoroutineDispatcher) provideDefaultDispatcherProvider.get());
    }

    /**
     * A new detector per call; MyApplication injection is its one caller.
     */
    private EmulatorDetector emulatorDetector() {
        return new EmulatorDetector((DeviceInfo) deviceInfoNoLogProvider.get(), (LogService) logServiceImplProvider.get(), (CoroutineScope) provideCoroutineScopeProvider.get(), (CoroutineDispatcher) provideIODispatcherProvider.get(), (AppInfoRepository) appInfoRepositoryImplProvider.get());
    }

    /**
     * First half of the provider setup. A provider field read on a line must already be assigned
     * above it, because each create call takes the field's value at that moment and a field still
     * null would be passed on as null.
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
      // The context provider goes first; the logger database, CPU analyzer, data store and every
      // other database read it.
      this.provideContextProvider = ContextModule_ProvideContextFactory.create(contextModuleParam);
      this.provideFirebaseCrashlyticsProvider = LoggerModule_ProvideFirebaseCrashlyticsFactory.create(loggerModuleParam);
      // The logger database takes Crashlytics, so the Crashlytics provider is assigned just before
      // it.
      this.provideDbProvider = DoubleCheck.provider(LoggerDbModule_ProvideDbFactory.create(loggerDbModuleParam, provideContextProvider, provideFirebaseCrashlyticsProvider));
      this.provideLogReportDaoProvider = DoubleCheck.provider(LogEventsDaoModule_ProvideLogReportDaoFactory.create(logEventsDaoModuleParam, provideDbProvider));
      // One CoroutineScope for the graph; every consumer of provideCoroutineScopeProvider shares
      // it.
      this.provideCoroutineScopeProvider = DoubleCheck.provider(AppModule_ProvideCoroutineScopeFactory.create(appModuleParam));
      this.provideIODispatcherProvider = DoubleCheck.provider(CoroutineModule_ProvideIODispatcherFactory.create(coroutineModuleParam));
      this.buildInfoImplProvider = DoubleCheck.provider(BuildInfoImpl_Factory.create());
      // Uncached log source over the cached log report DAO; LogEventsRepositoryImp reads it.
      this.roomLogEventSourceProvider = RoomLogEventSource_Factory.create(provideLogReportDaoProvider, provideCoroutineScopeProvider, provideIODispatcherProvider, buildInfoImplProvider);
      this.cpuArchitectureAnalyzerProvider = DoubleCheck.provider(CpuArchitectureAnalyzer_Factory.create(provideContextProvider));
      // Device info depends on the CPU analyzer cached one line up, and both are built once per
      // graph.
      this.deviceInfoNoLogProvider = DoubleCheck.provider(DeviceInfoNoLog_Factory.create(cpuArchitectureAnalyzerProvider));
      // One DataStore for the graph, shared by AppInfoRepositoryImpl and
      // ConfigDatastoreRepository.
      this.providePreferencesDataStoreProvider = DoubleCheck.provider(DatastoreModule_ProvidePreferencesDataStoreFactory.create(datastoreModuleParam, provideContextProvider));
      // The AppDatabase, built from context, an inline RoomMigrations factory and Crashlytics.
      // Every DAO provider that names provideDbProvider2, here and in the child components, opens
      // from this cached database.
      this.provideDbProvider2 = DoubleCheck.provider(RoomDataBaseModule_ProvideDbFactory.create(roomDataBaseModuleParam, provideContextProvider, RoomMigrations_Factory.create(), provideFirebaseCrashlyticsProvider));
      // The settings DAO and repository providers are not cached; the wrapper two lines down is
      // the one that caches.
      this.provideSettingDaoProvider = SettingsDaoModule_ProvideSettingDaoFactory.create(settingsDaoModuleParam, provideDbProvider2);
      this.settingRepositoryImpProvider = SettingRepositoryImp_Factory.create(provideSettingDaoProvider, provideCoroutineScopeProvider);
      this.bindSettingRepositoryProvider = DoubleCheck.provider(settingRepositoryImpProvider);
      // The default dispatcher sits after the settings chain but before PremiumStatusRepository,
      // its first reader.
      this.provideDefaultDispatcherProvider = DoubleCheck.provider(CoroutineModule_ProvideDefaultDispatcherFactory.create(coroutineModuleParam));
      // Reads the settings wrapper, the scope and both dispatchers, and must precede
      // AppInfoRepositoryImpl, which takes it.
      this.premiumStatusRepositoryProvider = DoubleCheck.provider(PremiumStatusRepository_Factory.create(bindSettingRepositoryProvider, provideCoroutineScopeProvider, provideIODispatcherProvider, provideDefaultDispatcherProvider));
      // Seven arguments: context, data store, settings, premium status, scope, IO dispatcher and
      // build info.
      this.appInfoRepositoryImplProvider = DoubleCheck.provider(AppInfoRepositoryImpl_Factory.create(provideContextProvider, providePreferencesDataStoreProvider, bindSettingRepositoryProvider, premiumStatusRepositoryProvider, provideCoroutineScopeProvider, provideIODispatcherProvider, buildInfoImplProvider));
      // Cached; reads context, scope and the default dispatcher.
      this.deviceConnectionStateObserverProvider = DoubleCheck.provider(DeviceConnectionStateObserver_Factory.create(provideContextProvider, provideCoroutineScopeProvider, provideDefaultDispatcherProvider));
      this.provideDbProvider3 = DoubleCheck.provider(RetrofitDbModule_ProvideDbFactory.create(retrofitDbModuleParam, provideContextProvider));
      this.provideRetrofitBadUrlsDaoProvider = RetrofitFabricModule_ProvideRetrofitBadUrlsDaoFactory.create(retrofitFabricModuleParam, provideDbProvider3);
      // The Retrofit database feeds an uncached bad-URL DAO, and the repository over that DAO is
      // cached.
      this.retrofitBadUrlsRepositoryProvider = DoubleCheck.provider(RetrofitBadUrlsRepository_Factory.create(provideRetrofitBadUrlsDaoProvider, provideCoroutineScopeProvider, provideIODispatcherProvider, buildInfoImplProvider));
      // A scope separate from provideCoroutineScopeProvider; remote config, the reporter, ads,
      // Authenticator and several managers receive this one.
      this.provideSupervisorScopeProvider = DoubleCheck.provider(AppModule_ProvideSupervisorScopeFactory.create(appModuleParam));
      // Reads context and settings; the Firebase config repository below is its one reader.
      this.appUpdatedInfoProvider = DoubleCheck.provider(AppUpdatedInfo_Factory.create(provideContextProvider, bindSettingRepositoryProvider));
      this.firebaseConfigRepositoryProvider = DoubleCheck.provider(FirebaseConfigRepository_Factory.create(provideSupervisorScopeProvider, provideDefaultDispatcherProvider, appUpdatedInfoProvider));
      // Not cached. MultiSourceRemoteConfigRepository gets this provider directly and again
      // through the FB map entry, and with nothing caching it the two uses need not be the same
      // FirebaseSource, though both sit over the one cached FirebaseConfigRepository.
      this.firebaseSourceProvider = FirebaseSource_Factory.create(firebaseConfigRepositoryProvider, provideIODispatcherProvider);
      this.provideDbProvider4 = DoubleCheck.provider(ConfigDbModule_ProvideDbFactory.create(configDbModuleParam, provideContextProvider));
      this.provideProvider = ConfigDbModule_ProvideFactory.create(configDbModuleParam, provideDbProvider4);
      // Cached, so TestSource and TestConfigViewModel use one cache manager.
      this.testConfigCashManagerProvider = DoubleCheck.provider(TestConfigCashManager_Factory.create(provideProvider, buildInfoImplProvider, provideIODispatcherProvider));
      this.testSourceProvider = TestSource_Factory.create(testConfigCashManagerProvider);
      // Remote config sources keyed by their source type
      // The map keeps insertion order: FB first, then TEST. The size hint matches the two
      // entries. MultiSourceRemoteConfigRepository takes the sources themselves, so each get()
      // of this factory builds a map of instances from the providers.
      MapFactory.Builder map = MapFactory.builder(2);
      // A null key or provider stops setup with a NullPointerException whose message is "key" or
      // "provider", before the entry is added.
      Preconditions.checkNotNull(ConfigSourceTypes.FB, "key");
      Preconditions.checkNotNull(firebaseSourceProvider, "provider");
      map.put(ConfigSourceTypes.FB, firebaseSourceProvider);
      Preconditions.checkNotNull(ConfigSourceTypes.TEST, "key");
      Preconditions.checkNotNull(testSourceProvider, "provider");
      map.put(ConfigSourceTypes.TEST, testSourceProvider);
      this.mapOfConfigSourceTypesAndRemoteConfigRepositoryProvider = map.build();
      // Not cached: every get() calls AppModule's Gson method again, so consumers share a Gson
      // object through this provider only if the module returns the same one.
      this.provideGsonProvider = AppModule_ProvideGsonFactory.create(appModuleParam);
      // Takes the Firebase source directly as well as through the map, along with the scope,
      // default dispatcher, Gson and build info.
      this.multiSourceRemoteConfigRepositoryProvider = DoubleCheck.provider(MultiSourceRemoteConfigRepository_Factory.create(firebaseSourceProvider, mapOfConfigSourceTypesAndRemoteConfigRepositoryProvider, provideCoroutineScopeProvider, provideDefaultDispatcherProvider, provideGsonProvider, buildInfoImplProvider));
      // Combines device info and app info; ApiUrlProvider is its one reader.
      this.dSelectorProvider = DoubleCheck.provider(DSelector_Factory.create(deviceInfoNoLogProvider, appInfoRepositoryImplProvider));
      this.provideGlobalConstMediatorProvider = DoubleCheck.provider(AppSpecificProviders_ProvideGlobalConstMediatorFactory.create(appSpecificProvidersParam));
      this.baseServiceMediatorImplProvider = DoubleCheck.provider(BaseServiceMediatorImpl_Factory.create());
      // Nine arguments. ApiUrlProvider must be assigned before RetrofitSettingsRepository on the
      // next line, which takes it.
      this.apiUrlProvider = DoubleCheck.provider(ApiUrlProvider_Factory.create(multiSourceRemoteConfigRepositoryProvider, premiumStatusRepositoryProvider, dSelectorProvider, provideCoroutineScopeProvider, provideIODispatcherProvider, provideGsonProvider, provideGlobalConstMediatorProvider, baseServiceMediatorImplProvider, buildInfoImplProvider));
      this.retrofitSettingsRepositoryProvider = DoubleCheck.provider(RetrofitSettingsRepository_Factory.create(retrofitBadUrlsRepositoryProvider, provideCoroutineScopeProvider, provideIODispatcherProvider, apiUrlProvider, multiSourceRemoteConfigRepositoryProvider));
      // Not cached, so each get() yields a new RetrofitFabric. Its readers include the log event
      // source, interstitial data repository, both subscription webservices, connect-config remote
      // source, both retriers and ServerTimeRepository.
      this.retrofitFabricProvider = RetrofitFabric_Factory.create(provideCoroutineScopeProvider, provideIODispatcherProvider, deviceInfoNoLogProvider, appInfoRepositoryImplProvider, deviceConnectionStateObserverProvider, retrofitSettingsRepositoryProvider, buildInfoImplProvider);
      this.retrofitLogEventSourceProvider = RetrofitLogEventSource_Factory.create(retrofitFabricProvider);
      // Pairs the Room and Retrofit log sources; not cached.
      this.logEventsRepositoryImpProvider = LogEventsRepositoryImp_Factory.create(roomLogEventSourceProvider, retrofitLogEventSourceProvider);
      this.screenLockedInfoProvider = ScreenLockedInfo_Factory.create(provideContextProvider);
      this.loggerFeaturesRepositoryProvider = LoggerFeaturesRepository_Factory.create(multiSourceRemoteConfigRepositoryProvider, provideCoroutineScopeProvider, provideDefaultDispatcherProvider);
      // Eight arguments with an inline HotBufferImp factory. Not cached itself, but read only
      // through bindReporterProvider.
      this.sarvarReporterProvider = SarvarReporter_Factory.create(logEventsRepositoryImpProvider, appInfoRepositoryImplProvider, HotBufferImp_Factory.create(), provideSupervisorScopeProvider, provideIODispatcherProvider, screenLockedInfoProvider, loggerFeaturesRepositoryProvider, buildInfoImplProvider);
      this.bindReporterProvider = DoubleCheck.provider(sarvarReporterProvider);
      this.provideFirebaseAnalyticsProvider = LoggerModule_ProvideFirebaseAnalyticsFactory.create(loggerModuleParam, provideContextProvider);
      this.provideLoggerProvider = AnalyticModule_ProvideLoggerFactory.create(analyticModuleParam, provideContextProvider);
      // The inner logger wraps the analytic module's logger and is cached.
      this.provideInnerLoggerProvider = DoubleCheck.provider(LoggerAppModule_ProvideInnerLoggerFactory.create(loggerAppModuleParam, provideLoggerProvider));
      // LogServiceImpl brings together the reporter, Firebase Analytics, Crashlytics, logger
      // features, inner logger and build info. Lines after this one may take
      // logServiceImplProvider; none above does.
      this.logServiceImplProvider = DoubleCheck.provider(LogServiceImpl_Factory.create(bindReporterProvider, provideFirebaseAnalyticsProvider, provideFirebaseCrashlyticsProvider, loggerFeaturesRepositoryProvider, provideInnerLoggerProvider, buildInfoImplProvider));
      this.adsDisableControllerProvider = DoubleCheck.provider(AdsDisableController_Factory.create(provideSupervisorScopeProvider, provideIODispatcherProvider, bindSettingRepositoryProvider, premiumStatusRepositoryProvider, logServiceImplProvider, buildInfoImplProvider));
      // The main dispatcher is first needed by InterstitialManager and AdsService below.
      this.provideMainDispatcherProvider = DoubleCheck.provider(CoroutineModule_ProvideMainDispatcherFactory.create(coroutineModuleParam));
      this.multiSourceAdsConfigRemoteSourceProvider = DoubleCheck.provider(MultiSourceAdsConfigRemoteSource_Factory.create(multiSourceRemoteConfigRepositoryProvider));
      // The provider is cached, so one ads config repository serves AdsService and
      // AdEnableRepository.
      this.adsConfigRepositoryWithoutCachingProvider = DoubleCheck.provider(AdsConfigRepositoryWithoutCaching_Factory.create(multiSourceAdsConfigRemoteSourceProvider, provideCoroutineScopeProvider, provideDefaultDispatcherProvider));
      // Uncached, with its own RetrofitFabric; the cached InterstitialAdRepository is its one
      // reader.
      this.interstitialAdDataRepositoryProvider = InterstitialAdDataRepository_Factory.create(retrofitFabricProvider, provideIODispatcherProvider, logServiceImplProvider);
      this.provideCompletedJobProvider = DoubleCheck.provider(CoroutineModule_ProvideCompletedJobFactory.create(coroutineModuleParam));
      // Seven arguments including the completed Job. Cached, and shared with
      // InterstitialAdViewModel in the custom-ad component.
      this.interstitialAdRepositoryProvider = DoubleCheck.provider(InterstitialAdRepository_Factory.create(provideSupervisorScopeProvider, provideDefaultDispatcherProvider, provideIODispatcherProvider, interstitialAdDataRepositoryProvider, logServiceImplProvider, provideCompletedJobProvider, provideContextProvider));
      this.interstitialCallbackMediatorProvider = DoubleCheck.provider(InterstitialCallbackMediator_Factory.create());
      // Uncached manager built from the main dispatcher, repository and mediator; AdsService reads
      // it.
      this.interstitialManagerProvider = InterstitialManager_Factory.create(provideMainDispatcherProvider, interstitialAdRepositoryProvider, interstitialCallbackMediatorProvider);
      this.adEnableRepositoryProvider = DoubleCheck.provider(AdEnableRepository_Factory.create(adsConfigRepositoryWithoutCachingProvider, provideIODispatcherProvider));
      this.vpnMetricsCollectorProvider = DoubleCheck.provider(VpnMetricsCollector_Factory.create(logServiceImplProvider, bindSettingRepositoryProvider, provideCoroutineScopeProvider, provideIODispatcherProvider, provideCompletedJobProvider));
      // Fourteen arguments, including the AdsModule from the builder. The ad controller, ads
      // config, interstitial manager, enable repository and VPN metrics collector must all be
      // assigned above this line.
      this.provideAdsServiceProvider = DoubleCheck.provider(AdsModule_ProvideAdsServiceFactory.create(adsModuleParam, provideContextProvider, logServiceImplProvider, provideCoroutineScopeProvider, provideSupervisorScopeProvider, adsDisableControllerProvider, provideIODispatcherProvider, provideMainDispatcherProvider, provideDefaultDispatcherProvider, adsConfigRepositoryWithoutCachingProvider, interstitialManagerProvider, provideCompletedJobProvider, adEnableRepositoryProvider, vpnMetricsCollectorProvider));
      // AppOpenManager is built from AdsService, so the AdsService line has to precede it.
      this.appOpenManagerProvider = DoubleCheck.provider(AppOpenManager_Factory.create(provideContextProvider, provideAdsServiceProvider, provideCoroutineScopeProvider, provideIODispatcherProvider));
      this.userFlowSaverProvider = DoubleCheck.provider(UserFlowSaver_Factory.create(bindSettingRepositoryProvider));
      this.appMetricsCollectorProvider = DoubleCheck.provider(AppMetricsCollector_Factory.create(logServiceImplProvider, bindSettingRepositoryProvider, provideCoroutineScopeProvider, provideIODispatcherProvider, userFlowSaverProvider, provideFirebaseAnalyticsProvider));
      // The subscription offer DAO and the local source on the next line are not cached.
      this.provideSubscriptionOfferDaoProvider = SubscriptionOffersDaoModule_ProvideSubscriptionOfferDaoFactory.create(subscriptionOffersDaoModuleParam, provideDbProvider2);
      this.offersLocalSourceProvider = OffersLocalSource_Factory.create(provideSubscriptionOfferDaoProvider, provideIODispatcherProvider);
      // The settings wrapper fills two parameters of DefaultSubscriptionOffersSource, so both
      // receive the same single settings repository.
      this.defaultSubscriptionOffersSourceProvider = DefaultSubscriptionOffersSource_Factory.create(userFlowSaverProvider, bindSettingRepositoryProvider, premiumStatusRepositoryProvider, provideGsonProvider, logServiceImplProvider, bindSettingRepositoryProvider, buildInfoImplProvider);
      this.firebaseSubscriptionOffersFiltersRepositoryProvider = FirebaseSubscriptionOffersFiltersRepository_Factory.create(multiSourceRemoteConfigRepositoryProvider, provideGsonProvider);
      // Not cached; each get() calls the stored executor module's provide method.
      this.provideAppExecutorsProvider = AppExecutorsModule_ProvideAppExecutorsFactory.create(appExecutorsModuleParam);
      // Billing-side subscription webservice from RetrofitFabric, app executors and log service;
      // not cached.
      this.provideSubscriptionWebserviceProvider = BillingServiceProviders_ProvideSubscriptionWebserviceFactory.create(billingServiceProvidersParam, retrofitFabricProvider, provideAppExecutorsProvider, logServiceImplProvider);
      // Authenticator-side subscription webservice, cached, and built without executors.
      this.provideSubscriptionWebserviceProvider2 = DoubleCheck.provider(AuthenticatorModule_ProvideSubscriptionWebserviceFactory.create(authenticatorModuleParam, retrofitFabricProvider, logServiceImplProvider));
      // Authenticator takes the cached webservice from the line above, along with context,
      // settings, supervisor scope, two dispatchers, log and app info.
      this.authenticatorProvider = DoubleCheck.provider(Authenticator_Factory.create(provideContextProvider, bindSettingRepositoryProvider, provideSubscriptionWebserviceProvider2, provideSupervisorScopeProvider, provideMainDispatcherProvider, provideDefaultDispatcherProvider, logServiceImplProvider, appInfoRepositoryImplProvider));
      this.onActivityResultMediatorImpProvider = DoubleCheck.provider(OnActivityResultMediatorImp_Factory.create());
      // Eighteen arguments, not cached here. Its three readers, the two offer remote sources and
      // PurchaseManager, each obtain it through their own get() call when they are built.
      this.provideBillingServiceProvider = BillingServiceProviders_ProvideBillingServiceFactory.create(billingServiceProvidersParam, provideContextProvider, logServiceImplProvider, provideCoroutineScopeProvider, provideSupervisorScopeProvider, provideIODispatcherProvider, provideMainDispatcherProvider, provideDefaultDispatcherProvider, provideSubscriptionWebserviceProvider, authenticatorProvider, provideCompletedJobProvider, onActivityResultMediatorImpProvider, bindSettingRepositoryProvider, provideFirebaseAnalyticsProvider, premiumStatusRepositoryProvider, appInfoRepositoryImplProvider, userFlowSaverProvider, buildInfoImplProvider);
      this.subscriptionOffersRemoteSourceProvider = SubscriptionOffersRemoteSource_Factory.create(defaultSubscriptionOffersSourceProvider, firebaseSubscriptionOffersFiltersRepositoryProvider, provideBillingServiceProvider);
      // Uncached repository combining local offers, remote offers and premium status;
      // PurchaseManager reads it.
      this.subscriptionOffersRepositoryProvider = SubscriptionOffersRepository_Factory.create(offersLocalSourceProvider, subscriptionOffersRemoteSourceProvider, premiumStatusRepositoryProvider);
      this.provideTimePackageOfferDaoProvider = TimePackageOfferDaoDaoModule_ProvideTimePackageOfferDaoFactory.create(timePackageOfferDaoDaoModuleParam, provideDbProvider2);
      this.timePackageOfferCacheProvider = TimePackageOfferCache_Factory.create(provideTimePackageOfferDaoProvider, provideIODispatcherProvider);
      this.defaultTimePackagePlansSourceProvider = DefaultTimePackagePlansSource_Factory.create(provideGsonProvider, logServiceImplProvider, bindSettingRepositoryProvider, buildInfoImplProvider);
      this.timePackageOfferFiltersRepositoryProvider = TimePackageOfferFiltersRepository_Factory.create(multiSourceRemoteConfigRepositoryProvider, provideGsonProvider);
      this.timePackagePlanRemoteSourceProvider = TimePackagePlanRemoteSource_Factory.create(defaultTimePackagePlansSourceProvider, timePackageOfferFiltersRepositoryProvider, provideBillingServiceProvider);
      // Time package repository from log service, cache and remote source; not cached.
      this.timePackageOffersRepositoryProvider = TimePackageOffersRepository_Factory.create(logServiceImplProvider, timePackageOfferCacheProvider, timePackagePlanRemoteSourceProvider);
      this.premiumSaverImpProvider = PremiumSaverImp_Factory.create(bindSettingRepositoryProvider, provideIODispatcherProvider, logServiceImplProvider);
      // Cached; VPNCommonManager and VPNCommonService share one stats mediator.
      this.vPNStatsMediatorProvider = DoubleCheck.provider(VPNStatsMediator_Factory.create());
      this.multiSourceAppConfigRemoteSourceProvider = DoubleCheck.provider(MultiSourceAppConfigRemoteSource_Factory.create(multiSourceRemoteConfigRepositoryProvider, provideGsonProvider, provideIODispatcherProvider, provideCoroutineScopeProvider));
      this.provideAppConfigDaoProvider = DoubleCheck.provider(AppConfigDaoModule_ProvideAppConfigDaoFactory.create(appConfigDaoModuleParam, provideDbProvider2));
      this.roomAppConfigLocalSourceProvider = DoubleCheck.provider(RoomAppConfigLocalSource_Factory.create(provideAppConfigDaoProvider, provideIODispatcherProvider));
      // Closes the app-config chain of remote source, DAO, Room local source and repository, each
      // cached; the repository takes remote before local.
      this.appConfigRepositoryThroughoutCacheProvider = DoubleCheck.provider(AppConfigRepositoryThroughoutCache_Factory.create(multiSourceAppConfigRemoteSourceProvider, roomAppConfigLocalSourceProvider, provideSupervisorScopeProvider, provideIODispatcherProvider, logServiceImplProvider));
      this.vConfigRepositoryProvider = DoubleCheck.provider(VConfigRepository_Factory.create(multiSourceRemoteConfigRepositoryProvider, provideGsonProvider, provideCoroutineScopeProvider, provideIODispatcherProvider));
      // Not cached, so PremiumEnforcement and each paywall reader build their own from remote
      // config and Gson.
      this.paywallsConfigRepositoryProvider = PaywallsConfigRepository_Factory.create(multiSourceRemoteConfigRepositoryProvider, provideGsonProvider);
      // Reads the paywall config on the line above and is cached.
      this.premiumEnforcementProvider = DoubleCheck.provider(PremiumEnforcement_Factory.create(paywallsConfigRepositoryProvider, bindSettingRepositoryProvider, premiumStatusRepositoryProvider, provideSupervisorScopeProvider, provideIODispatcherProvider, provideDefaultDispatcherProvider, logServiceImplProvider));
      // Needs AdsService and premium enforcement, both assigned above. Cached and shared by
      // VPNCommonManager, the location screens, ConnectByLinkUseCase and VPNCommonService.
      this.locationRestrictionsManagerProvider = DoubleCheck.provider(LocationRestrictionsManager_Factory.create(appConfigRepositoryThroughoutCacheProvider, vConfigRepositoryProvider, provideAdsServiceProvider, bindSettingRepositoryProvider, premiumStatusRepositoryProvider, premiumEnforcementProvider, provideSupervisorScopeProvider, provideDefaultDispatcherProvider, logServiceImplProvider));
      this.vPNCommonManagerProvider = DoubleCheck.provider(VPNCommonManager_Factory.create(provideContextProvider, logServiceImplProvider, vPNStatsMediatorProvider, provideDefaultDispatcherProvider, onActivityResultMediatorImpProvider, locationRestrictionsManagerProvider, provideCoroutineScopeProvider));
      // The VPN adapter wraps the cached VPNCommonManager, so both are single per graph.
      this.provideVPNServiceAdapterProvider = DoubleCheck.provider(VPNServiceModule_ProvideVPNServiceAdapterFactory.create(vPNServiceModuleParam, vPNCommonManagerProvider));
      this.provideVipTimePackageDaoProvider = BillingServiceProviders_ProvideVipTimePackageDaoFactory.create(billingServiceProvidersParam, provideDbProvider2);
      // Not cached; it is built when PurchaseManager is first obtained, and it reads the VPN
      // adapter from the line above.
      this.vipTimePackageSpentManagerProvider = VipTimePackageSpentManager_Factory.create(provideCoroutineScopeProvider, provideIODispatcherProvider, provideDefaultDispatcherProvider, bindSettingRepositoryProvider, provideVPNServiceAdapterProvider, provideVipTimePackageDaoProvider, logServiceImplProvider, premiumStatusRepositoryProvider);
      // Eight arguments. PurchaseManager is cached, so MyApplication, HomeFragment and
      // MainActivity share it.
      this.purchaseManagerProvider = DoubleCheck.provider(PurchaseManager_Factory.create(subscriptionOffersRepositoryProvider, timePackageOffersRepositoryProvider, provideBillingServiceProvider, premiumSaverImpProvider, logServiceImplProvider, provideCoroutineScopeProvider, provideIODispatcherProvider, vipTimePackageSpentManagerProvider));
      this.connectConfigRemoteSourceProvider = ConnectConfigRemoteSource_Factory.create(retrofitFabricProvider, logServiceImplProvider);
      this.provideDaoProvider = LocationConfigModule_ProvideDaoFactory.create(locationConfigModuleParam, provideDbProvider2);
      // The remote and local connect-config sources are not cached. initialize2 reads both fields
      // when it builds ConnectConfigRepository, so they must be set by the end of this method.
      this.connectConfigLocalSourceProvider = ConnectConfigLocalSource_Factory.create(provideDaoProvider);
    }

    /**
     * Second half of the setup, called right after initialize. It reads fields assigned there,
     * such as provideDbProvider2, logServiceImplProvider and both connect-config sources, so
     * swapping the two calls would pass nulls.
     */
    private void initialize2(ContextModule contextModule, AppExecutorsModule appExecutorsModule, AdsModule adsModule, NetworkModule networkModule, AppModule appModule, VPNServiceModule vPNServiceModule, ThrottlingDetectorModule throttlingDetectorModule, DatastoreModule datastoreModule, WireguardModule wireguardModule, CoroutineModule coroutineModule, SettingsDaoModule settingsDaoModule, RoomDataBaseModule roomDataBaseModule, AnalyticModule analyticModule, LoggerAppModule loggerAppModule, LoggerModule loggerModule, LogEventsDaoModule logEventsDaoModule, LoggerDbModule loggerDbModule, AuthenticatorModule authenticatorModule, AppConfigDaoModule appConfigDaoModule, ConfigDbModule configDbModule, RetrofitFabricModule retrofitFabricModule, RetrofitDbModule retrofitDbModule, LocationConfigModule locationConfigModule, BillingServiceProviders billingServiceProviders, SubscriptionOffersDaoModule subscriptionOffersDaoModule, TimePackageOfferDaoDaoModule timePackageOfferDaoDaoModule, SupportModule supportModule, InstallReferrerClientModule installReferrerClientModule, AppSpecificProviders appSpecificProviders) {
        Provider provider = LocationConfigModule_ProvideDaoExternalFactory.create(locationConfigModule, this.provideDbProvider2);
        this.provideDaoExternalProvider = provider;
        // Cached; ConnectConfigRepository and ConnectByLinkUseCase share this external source.
        this.connectConfigExternalSourceProvider = DoubleCheck.provider(ConnectConfigExternalSource_Factory.create(provider));
        // Takes the remote, local and external sources plus settings, premium status and log
        // service.
        this.connectConfigRepositoryProvider = DoubleCheck.provider(ConnectConfigRepository_Factory.create(this.connectConfigRemoteSourceProvider, this.connectConfigLocalSourceProvider, this.connectConfigExternalSourceProvider, this.bindSettingRepositoryProvider, this.premiumStatusRepositoryProvider, this.logServiceImplProvider));
        this.configDatastoreRepositoryProvider = DoubleCheck.provider(ConfigDatastoreRepository_Factory.create(this.providePreferencesDataStoreProvider));
        // Cached; DebugFragment and VPNCommonService receive the same LogSaver.
        this.provideLogSaverProvider = DoubleCheck.provider(WireguardModule_ProvideLogSaverFactory.create(wireguardModule, this.provideContextProvider));
        // Uncached OpenVPN protocol provider; ProtocolManager reaches it through the service-type
        // map.
        this.protocolOpenVPNProvider = ProtocolOpenVPN_Factory.create(this.provideContextProvider, this.provideCoroutineScopeProvider, this.logServiceImplProvider, this.provideDefaultDispatcherProvider, this.deviceConnectionStateObserverProvider, this.provideCompletedJobProvider, this.provideGlobalConstMediatorProvider);
        // Cached; the WireGuard, Xray and ByeDPI protocols and the throttling detector share it.
        this.trafficAnalyzeParametersRepoProvider = DoubleCheck.provider(TrafficAnalyzeParametersRepo_Factory.create(this.screenLockedInfoProvider));
        // Uncached tunnel mediator; ProtocolWG reads it.
        this.tunnelMediatorProvider = TunnelMediator_Factory.create(this.provideCoroutineScopeProvider, this.provideDefaultDispatcherProvider);
        // The single-thread dispatcher is read by GoBackendManager alone, and that manager is
        // cached, so WireGuard protocol instances share it.
        Provider provider2 = DoubleCheck.provider(CoroutineModule_ProvideSingleThreadDispatcherFactory.create(coroutineModule));
        this.provideSingleThreadDispatcherProvider = provider2;
        Provider provider3 = DoubleCheck.provider(GoBackendManager_Factory.create(this.provideContextProvider, provider2));
        this.goBackendManagerProvider = provider3;
        // Eleven arguments; the VConfig repository and global-constant mediator come from
        // initialize.
        this.protocolWGProvider = ProtocolWG_Factory.create(this.provideContextProvider, this.provideCoroutineScopeProvider, this.logServiceImplProvider, this.provideDefaultDispatcherProvider, this.trafficAnalyzeParametersRepoProvider, this.tunnelMediatorProvider, provider3, this.deviceConnectionStateObserverProvider, this.vConfigRepositoryProvider, this.provideCompletedJobProvider, this.provideGlobalConstMediatorProvider);
        HttpsURLConnectionPingerWithProxy_Factory pingerWithProxyFactory = HttpsURLConnectionPingerWithProxy_Factory.create(this.multiSourceRemoteConfigRepositoryProvider, this.logServiceImplProvider, this.provideIODispatcherProvider);
        this.httpsURLConnectionPingerWithProxyProvider = pingerWithProxyFactory;
        // The Shadowsocks protocol receives the plain pinger factory, which is not cached.
        this.protocolSSProvider = ProtocolSS_Factory.create(this.provideCoroutineScopeProvider, this.logServiceImplProvider, this.provideIODispatcherProvider, pingerWithProxyFactory, this.deviceConnectionStateObserverProvider, this.provideCompletedJobProvider, this.provideGlobalConstMediatorProvider);
        this.httpsURLConnectionPingerWithProxyXRayProvider = HttpsURLConnectionPingerWithProxyXRay_Factory.create(this.multiSourceRemoteConfigRepositoryProvider, this.logServiceImplProvider, this.provideIODispatcherProvider);
        this.throttlingConfigRepositoryProvider = ThrottlingConfigRepository_Factory.create(this.multiSourceRemoteConfigRepositoryProvider, this.provideGsonProvider, this.provideCoroutineScopeProvider, this.provideIODispatcherProvider);
        Provider provider4 = ThrottlingDetectorModule_ProvideThrottlingRejectedUrlsDaoFactory.create(throttlingDetectorModule, this.provideDbProvider2);
        this.provideThrottlingRejectedUrlsDaoProvider = provider4;
        ThrottlingRejectedUrlsRepository_Factory rejectedUrlsRepositoryFactory = ThrottlingRejectedUrlsRepository_Factory.create(provider4, this.provideCoroutineScopeProvider, this.provideIODispatcherProvider);
        this.throttlingRejectedUrlsRepositoryProvider = rejectedUrlsRepositoryFactory;
        // The rejected-URL repository is uncached and read by the throttling detector, which also
        // gets an inline InternetChecker factory. The detector itself is uncached, and Xray is its
        // one reader.
        this.vpnThrottlingDetectorProvider = VpnThrottlingDetector_Factory.create(this.provideIODispatcherProvider, this.provideDefaultDispatcherProvider, this.logServiceImplProvider, this.throttlingConfigRepositoryProvider, this.trafficAnalyzeParametersRepoProvider, rejectedUrlsRepositoryFactory, InternetChecker_Factory.create());
        this.parserProvider = Parser_Factory.create(this.baseServiceMediatorImplProvider, this.provideGlobalConstMediatorProvider);
        // The V2Ray manager is cached, over an uncached Parser.
        Provider provider5 = DoubleCheck.provider(V2RayServiceManager_Factory.create(this.parserProvider, this.provideSupervisorScopeProvider, this.provideIODispatcherProvider, this.logServiceImplProvider, this.provideCompletedJobProvider));
        this.v2RayServiceManagerProvider = provider5;
        // Eleven arguments, the last being the cached V2Ray manager.
        this.protocolXrayProvider = ProtocolXray_Factory.create(this.logServiceImplProvider, this.vConfigRepositoryProvider, this.httpsURLConnectionPingerWithProxyXRayProvider, this.trafficAnalyzeParametersRepoProvider, this.deviceConnectionStateObserverProvider, this.provideSupervisorScopeProvider, this.provideCompletedJobProvider, this.provideDefaultDispatcherProvider, this.deviceInfoNoLogProvider, this.vpnThrottlingDetectorProvider, provider5);
        BlockDetectRepository_Factory blockDetectRepositoryFactory = BlockDetectRepository_Factory.create(this.multiSourceRemoteConfigRepositoryProvider, this.provideGsonProvider, this.provideCoroutineScopeProvider, this.provideIODispatcherProvider, this.provideDefaultDispatcherProvider);
        this.blockDetectRepositoryProvider = blockDetectRepositoryFactory;
        // Uncached detector built from the block-detect factory; ProtocolByeDPI is its one reader.
        // VPNCommonService gets a different one from serviceBlockDetector().
        ServiceBlockDetector_Factory serviceBlockDetectorFactory = ServiceBlockDetector_Factory.create(this.logServiceImplProvider, blockDetectRepositoryFactory, this.provideSupervisorScopeProvider, this.provideDefaultDispatcherProvider);
        this.serviceBlockDetectorProvider = serviceBlockDetectorFactory;
        // The ByeDPI engine (byedpi.ByeDpiTunnel) is built from the context on each get().
        Provider byeDpiManagerFactory = () -> new ByeDpiTunnel((Context) this.provideContextProvider.get());
        // The lambda captures this and reads provideContextProvider when get() runs, not when the
        // lambda is defined, and nothing caches its result.
        this.byeDpiManagerProvider = byeDpiManagerFactory;
        // Nine arguments, including the block detector factory and the ByeDPI lambda.
        this.protocolByeDPIProvider = ProtocolByeDPI_Factory.create(this.logServiceImplProvider, this.trafficAnalyzeParametersRepoProvider, this.deviceConnectionStateObserverProvider, this.provideSupervisorScopeProvider, this.provideCompletedJobProvider, this.provideDefaultDispatcherProvider, serviceBlockDetectorFactory, byeDpiManagerFactory, this.provideGlobalConstMediatorProvider);
        // Protocol providers keyed by their service type
        LinkedHashMap map = DaggerCollections.newLinkedHashMapWithExpectedSize(5);
        // Five entries keyed by ServiceType and inserted in this order, which LinkedHashMap keeps.
        // A repeated key would overwrite the earlier entry's value.
        Preconditions.checkNotNull(ServiceType.openVPN, "key");
        Preconditions.checkNotNull(this.protocolOpenVPNProvider, "provider");
        map.put(ServiceType.openVPN, this.protocolOpenVPNProvider);
        Preconditions.checkNotNull(ServiceType.wireguard, "key");
        Preconditions.checkNotNull(this.protocolWGProvider, "provider");
        map.put(ServiceType.wireguard, this.protocolWGProvider);
        Preconditions.checkNotNull(ServiceType.shadowsocks, "key");
        Preconditions.checkNotNull(this.protocolSSProvider, "provider");
        map.put(ServiceType.shadowsocks, this.protocolSSProvider);
        Preconditions.checkNotNull(ServiceType.xray, "key");
        Preconditions.checkNotNull(this.protocolXrayProvider, "provider");
        map.put(ServiceType.xray, this.protocolXrayProvider);
        Preconditions.checkNotNull(ServiceType.byeDPI, "key");
        Preconditions.checkNotNull(this.protocolByeDPIProvider, "provider");
        map.put(ServiceType.byeDPI, this.protocolByeDPIProvider);
        // The map is wrapped unmodifiable and held by an InstanceFactory, so ProtocolManager
        // receives the same map of providers on each get(); the protocols themselves are created
        // only when their providers are asked.
        Provider build = InstanceFactory.create(Collections.unmodifiableMap(map));
        this.mapOfServiceTypeAndProviderOfVPNProtocolProvider = build;
        // Cached; VPNCommonService is its one reader.
        this.protocolManagerProvider = DoubleCheck.provider(ProtocolManager_Factory.create(this.logServiceImplProvider, build));
        this.provideDefaultNavOptionsProvider = DoubleCheck.provider(CoroutineModule_ProvideDefaultNavOptionsFactory.create(coroutineModule));
        // NavOptions and its Builder come from CoroutineModule and are cached, so the Builder is
        // one object shared by every screen and paywall source that takes it.
        this.provideDefaultNavOptionsBuilderProvider = DoubleCheck.provider(CoroutineModule_ProvideDefaultNavOptionsBuilderFactory.create(coroutineModule));
        // SupportModule retrier from RetrofitFabric and log service; not cached.
        this.provideWebserviceRetrierProvider = SupportModule_ProvideWebserviceRetrierFactory.create(supportModule, this.retrofitFabricProvider, this.logServiceImplProvider);
        // NetworkModule retrier from RetrofitFabric, executors, log service and the main
        // dispatcher; cached.
        this.provideWebserviceRetrierProvider2 = DoubleCheck.provider(NetworkModule_ProvideWebserviceRetrierFactory.create(networkModule, this.retrofitFabricProvider, this.provideAppExecutorsProvider, this.logServiceImplProvider, this.provideMainDispatcherProvider));
        // Not cached; MainActivityComponentImpl's notification helper reads it, while other code
        // calls notificationBuilderFactory() directly.
        this.notificationBuilderFactoryProvider = NotificationBuilderFactory_Factory.create(this.provideContextProvider);
        // Cached; DebugFragment is its one reader.
        this.provideNetworkDispatcherProvider = DoubleCheck.provider(CoroutineModule_ProvideNetworkDispatcherFactory.create(coroutineModule));
    }

    /**
     * Sets the ads service, coroutine scope and IO dispatcher on an AppOpenManager passed in by
     * the caller.
     */
    private AppOpenManager injectAppOpenManager(AppOpenManager appOpenManager) {
        AppOpenManager_MembersInjector.injectAdsService(appOpenManager, (AdsService) this.provideAdsServiceProvider.get());
        AppOpenManager_MembersInjector.injectCoroutineScope(appOpenManager, (CoroutineScope) this.provideCoroutineScopeProvider.get());
        AppOpenManager_MembersInjector.injectIoDispatcher(appOpenManager, (CoroutineDispatcher) this.provideIODispatcherProvider.get());
        return appOpenManager;
    }

    /**
     * Nine members. The first get() on a cached provider builds that object and its chain, so this
     * call may be where AdsService, PurchaseManager and the database are first created. The
     * emulator detector and the weakly held install-referrer client are new objects on each call.
     */
    private MyApplication injectMyApplication(MyApplication myApplication) {
        MyApplication_MembersInjector.injectCoroutineScope(myApplication, (CoroutineScope) this.provideCoroutineScopeProvider.get());
        MyApplication_MembersInjector.injectIoDispatcher(myApplication, (CoroutineDispatcher) this.provideIODispatcherProvider.get());
        MyApplication_MembersInjector.injectAppOpenManagerHoldReference(myApplication, (AppOpenManager) this.appOpenManagerProvider.get());
        MyApplication_MembersInjector.injectLogService(myApplication, (LogService) this.logServiceImplProvider.get());
        MyApplication_MembersInjector.injectAppMetrics(myApplication, (AppMetricsCollector) this.appMetricsCollectorProvider.get());
        MyApplication_MembersInjector.injectDb(myApplication, (AppDatabase) this.provideDbProvider2.get());
        MyApplication_MembersInjector.injectEmulatorDetector(myApplication, emulatorDetector());
        MyApplication_MembersInjector.injectInstallReferrerClient(myApplication, weakReferenceOfInstallReferrerClientImpl());
        MyApplication_MembersInjector.injectPurchase(myApplication, (PurchaseManager) this.purchaseManagerProvider.get());
        return myApplication;
    }

    /**
     * A new client per call, with Context from a direct module call.
     */
    private InstallReferrerClientImpl installReferrerClientImpl() {
      return new InstallReferrerClientImpl((ConfigStore) bindSettingRepositoryProvider.get(), (LogService) logServiceImplProvider.get(), ContextModule_ProvideContextFactory.provideContext(contextModule), (CoroutineScope) provideCoroutineScopeProvider.get(), (CoroutineDispatcher) provideIODispatcherProvider.get());
    }

    /**
     * The module turns the new client into the WeakReference that MyApplication receives.
     */
    private WeakReference<InstallReferrerClientImpl> weakReferenceOfInstallReferrerClientImpl(
        ) {
      return InstallReferrerClientModule_ProvideFactory.provide(installReferrerClientModule, installReferrerClientImpl());
    }

    /**
     * Stores the four modules that later methods call directly, then runs the two setup passes.
     */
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
      this.installReferrerClientModule = installReferrerClientModuleParam;
      this.contextModule = contextModuleParam;
      this.appModule = appModuleParam;
      this.appExecutorsModule = appExecutorsModuleParam;
      // initialize must finish before initialize2, which reads the fields it assigns.
      initialize(contextModuleParam, appExecutorsModuleParam, adsModuleParam, networkModuleParam, appModuleParam, vpnServiceModuleParam, throttlingDetectorModuleParam, datastoreModuleParam, wireguardModuleParam, coroutineModuleParam, settingsDaoModuleParam, roomDataBaseModuleParam, analyticModuleParam, loggerAppModuleParam, loggerModuleParam, logEventsDaoModuleParam, loggerDbModuleParam, authenticatorModuleParam, appConfigDaoModuleParam, configDbModuleParam, retrofitFabricModuleParam, retrofitDbModuleParam, locationConfigModuleParam, billingServiceProvidersParam, subscriptionOffersDaoModuleParam, timePackageOfferDaoDaoModuleParam, supportModuleParam, installReferrerClientModuleParam, appSpecificProvidersParam);
      initialize2(contextModuleParam, appExecutorsModuleParam, adsModuleParam, networkModuleParam, appModuleParam, vpnServiceModuleParam, throttlingDetectorModuleParam, datastoreModuleParam, wireguardModuleParam, coroutineModuleParam, settingsDaoModuleParam, roomDataBaseModuleParam, analyticModuleParam, loggerAppModuleParam, loggerModuleParam, logEventsDaoModuleParam, loggerDbModuleParam, authenticatorModuleParam, appConfigDaoModuleParam, configDbModuleParam, retrofitFabricModuleParam, retrofitDbModuleParam, locationConfigModuleParam, billingServiceProvidersParam, subscriptionOffersDaoModuleParam, timePackageOfferDaoDaoModuleParam, supportModuleParam, installReferrerClientModuleParam, appSpecificProvidersParam);
    }

    /**
     * Static accessors that hand child components a given impl's fields. Each returns whatever the
     * field holds, so it is meaningful once the constructor has run, which is the case for
     * children built through the factory methods below.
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

    public static Provider getProvideGlobalConstMediatorProvider(AppComponentImpl impl) {
      return impl.provideGlobalConstMediatorProvider;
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

    public static Provider getAdsDisableControllerProvider(AppComponentImpl impl) {
      return impl.adsDisableControllerProvider;
    }

    public static Provider getAppConfigRepositoryThroughoutCacheProvider(AppComponentImpl impl) {
      return impl.appConfigRepositoryThroughoutCacheProvider;
    }

    public static AppExecutorsModule getAppExecutorsModule(AppComponentImpl impl) {
      return impl.appExecutorsModule;
    }

    public static Provider getAppInfoRepositoryImplProvider(AppComponentImpl impl) {
      return impl.appInfoRepositoryImplProvider;
    }

    public static Provider getAppMetricsCollectorProvider(AppComponentImpl impl) {
      return impl.appMetricsCollectorProvider;
    }

    public static Provider getAppOpenManagerProvider(AppComponentImpl impl) {
      return impl.appOpenManagerProvider;
    }

    public static Provider getAuthenticatorProvider(AppComponentImpl impl) {
      return impl.authenticatorProvider;
    }

    public static Provider getBindSettingRepositoryProvider(AppComponentImpl impl) {
      return impl.bindSettingRepositoryProvider;
    }

    public static Provider getConnectConfigExternalSourceProvider(AppComponentImpl impl) {
      return impl.connectConfigExternalSourceProvider;
    }

    /**
     * Unlike its neighbours, this returns a new NotificationBuilderFactory rather than a provider.
     */
    public static NotificationBuilderFactory getNotificationBuilderFactory(AppComponentImpl impl) {
      return impl.notificationBuilderFactory();
    }

    public static Provider getProvideCoroutineScopeProvider(AppComponentImpl impl) {
      return impl.provideCoroutineScopeProvider;
    }

    /**
     * Every DAO provider in the child components reads the AppDatabase through this getter.
     */
    public static Provider getProvideDbProvider2(AppComponentImpl impl) {
      return impl.provideDbProvider2;
    }

    public static Provider getProvideDefaultDispatcherProvider(AppComponentImpl impl) {
      return impl.provideDefaultDispatcherProvider;
    }

    public static Provider getProvideDefaultNavOptionsBuilderProvider(AppComponentImpl impl) {
      return impl.provideDefaultNavOptionsBuilderProvider;
    }

    public static Provider getProvideDefaultNavOptionsProvider(AppComponentImpl impl) {
      return impl.provideDefaultNavOptionsProvider;
    }

    public static Provider getProvideGsonProvider(AppComponentImpl impl) {
      return impl.provideGsonProvider;
    }

    public static Provider getProvideIODispatcherProvider(AppComponentImpl impl) {
      return impl.provideIODispatcherProvider;
    }

    public static Provider getProvideLogSaverProvider(AppComponentImpl impl) {
      return impl.provideLogSaverProvider;
    }

    public static Provider getProvideMainDispatcherProvider(AppComponentImpl impl) {
      return impl.provideMainDispatcherProvider;
    }

    public static Provider getProvideNetworkDispatcherProvider(AppComponentImpl impl) {
      return impl.provideNetworkDispatcherProvider;
    }

    /**
     * Returns the billing-side webservice, not the Authenticator's.
     */
    public static Provider getProvideSubscriptionWebserviceProvider(AppComponentImpl impl) {
      return impl.provideSubscriptionWebserviceProvider;
    }

    public static Provider getProvideSupervisorScopeProvider(AppComponentImpl impl) {
      return impl.provideSupervisorScopeProvider;
    }

    public static Provider getProvideVPNServiceAdapterProvider(AppComponentImpl impl) {
      return impl.provideVPNServiceAdapterProvider;
    }

    public static Provider getProvideVipTimePackageDaoProvider(AppComponentImpl impl) {
      return impl.provideVipTimePackageDaoProvider;
    }

    /**
     * The SupportModule retrier; getProvideWebserviceRetrierProvider2 returns the NetworkModule
     * one.
     */
    public static Provider getProvideWebserviceRetrierProvider(AppComponentImpl impl) {
      return impl.provideWebserviceRetrierProvider;
    }

    public static Provider getProvideWebserviceRetrierProvider2(AppComponentImpl impl) {
      return impl.provideWebserviceRetrierProvider2;
    }

    public static Provider getPurchaseManagerProvider(AppComponentImpl impl) {
      return impl.purchaseManagerProvider;
    }

    public static Provider getRetrofitFabricProvider(AppComponentImpl impl) {
      return impl.retrofitFabricProvider;
    }

    public static Provider getTestConfigCashManagerProvider(AppComponentImpl impl) {
      return impl.testConfigCashManagerProvider;
    }

    public static Provider getUserFlowSaverProvider(AppComponentImpl impl) {
      return impl.userFlowSaverProvider;
    }

    public static Provider getVpnMetricsCollectorProvider(AppComponentImpl impl) {
      return impl.vpnMetricsCollectorProvider;
    }

    /**
     * A new factory per call, over Context from the stored module.
     */
    private NotificationBuilderFactory notificationBuilderFactory() {
      return new NotificationBuilderFactory(ContextModule_ProvideContextFactory.provideContext(contextModule));
    }

    /**
     * New per call; VPNCommonService injection is its one caller.
     */
    private VpnNotificationManager vpnNotificationManager() {
      return new VpnNotificationManager(notificationBuilderFactory(), (PremiumStatusRepository) premiumStatusRepositoryProvider.get(), ContextModule_ProvideContextFactory.provideContext(contextModule), (CoroutineScope) provideCoroutineScopeProvider.get(), (CoroutineDispatcher) provideDefaultDispatcherProvider.get());
    }

    /**
     * New per call, and it builds a new BlockDetectRepository each time.
     */
    private ServiceBlockDetector serviceBlockDetector() {
      return new ServiceBlockDetector((LogService) logServiceImplProvider.get(), blockDetectRepository(), (CoroutineScope) provideSupervisorScopeProvider.get(), (CoroutineDispatcher) provideDefaultDispatcherProvider.get());
    }

    /**
     * Sixteen members. Fourteen come from DoubleCheck providers; the notification manager and
     * service block detector are built fresh on each injection. The slot named
     * injectLocationRepository receives the ConnectConfigRepository.
     */
    private VPNCommonService injectVPNCommonService(VPNCommonService instance) {
      VPNCommonService_MembersInjector.injectLocationRepository(instance, (ConnectConfigRepository) connectConfigRepositoryProvider.get());
      VPNCommonService_MembersInjector.injectConfigRepository(instance, (ConfigDatastoreRepository) configDatastoreRepositoryProvider.get());
      VPNCommonService_MembersInjector.injectSettingRepository(instance, (ConfigStore) bindSettingRepositoryProvider.get());
      VPNCommonService_MembersInjector.injectPremiumRepo(instance, (PremiumStatusRepository) premiumStatusRepositoryProvider.get());
      VPNCommonService_MembersInjector.injectCurrentLocationRepo(instance, (LocationRestrictionsManager) locationRestrictionsManagerProvider.get());
      VPNCommonService_MembersInjector.injectLogService(instance, (LogService) logServiceImplProvider.get());
      VPNCommonService_MembersInjector.inject_scopeFlow(instance, (CoroutineScope) provideSupervisorScopeProvider.get());
      VPNCommonService_MembersInjector.injectIoDispatcher(instance, (CoroutineDispatcher) provideIODispatcherProvider.get());
      VPNCommonService_MembersInjector.injectDefaultDispatcher(instance, (CoroutineDispatcher) provideDefaultDispatcherProvider.get());
      VPNCommonService_MembersInjector.injectLogSaver(instance, (LogSaver) provideLogSaverProvider.get());
      VPNCommonService_MembersInjector.injectVpnStatsMediator(instance, (VPNStatsMediator) vPNStatsMediatorProvider.get());
      VPNCommonService_MembersInjector.injectDeviceConnectionState(instance, (DeviceConnectionStateObserver) deviceConnectionStateObserverProvider.get());
      VPNCommonService_MembersInjector.injectNotifications(instance, vpnNotificationManager());
      VPNCommonService_MembersInjector.injectProtocolManager(instance, (ProtocolManager) protocolManagerProvider.get());
      VPNCommonService_MembersInjector.injectMetrics(instance, (VpnMetricsCollector) vpnMetricsCollectorProvider.get());
      VPNCommonService_MembersInjector.injectServiceBlockDetector(instance, serviceBlockDetector());
      return instance;
    }

    /**
     * Four members for VpnQsTileService, all cached in this component.
     */
    private VpnQsTileService injectVpnQsTileService(VpnQsTileService instance) {
      VpnQsTileService_MembersInjector.injectLogService(instance, (LogService) logServiceImplProvider.get());
      VpnQsTileService_MembersInjector.injectDefaultDispatcher(instance, (CoroutineDispatcher) provideDefaultDispatcherProvider.get());
      VpnQsTileService_MembersInjector.injectVpnService(instance, (VPNServiceInterface) provideVPNServiceAdapterProvider.get());
      VpnQsTileService_MembersInjector.injectPremiumStatusRepository(instance, (PremiumStatusRepository) premiumStatusRepositoryProvider.get());
      return instance;
    }

    @Override
    public void inject(VpnQsTileService tileService) {
      injectVpnQsTileService(tileService);
    }

    /**
     * Three cached members: VPN adapter, coroutine scope and default dispatcher.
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

    /**
     * Each call returns a new factory tied to this impl; the factories hold no other state.
     */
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
}
