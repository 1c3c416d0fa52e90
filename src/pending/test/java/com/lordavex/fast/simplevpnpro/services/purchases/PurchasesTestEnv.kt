package com.lordavex.fast.simplevpnpro.services.purchases

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.room.MultiInstanceInvalidationService
import com.google.firebase.remoteconfig.RemoteConfigBackendStandIn
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lordavex.api_url.ApiUrlProvider
import com.lordavex.api_url.DSelector
import com.lordavex.app_updated_info.AppUpdatedInfo
import com.lordavex.device_info.api.DeviceConnectionStateObserver
import com.lordavex.device_info.impl.CpuArchitectureAnalyzer
import com.lordavex.device_info.impl.DeviceInfoNoLog
import com.lordavex.fast.simplevpnpro.core.paywallsconfig.PaywallsConfigRepository
import com.lordavex.fast.simplevpnpro.utils.app_scpecific.AppSpecificProviders
import com.lordavex.fast.simplevpnpro.utils.app_scpecific.BaseServiceMediatorImpl
import com.lordavex.fast.simplevpnpro.utils.app_scpecific.BuildInfoImpl
import com.lordavex.remote_config.api.FirebaseConfigRepository
import com.lordavex.remote_config.impl.MultiSourceRemoteConfigRepository
import com.lordavex.remote_config.impl.fb.FirebaseSource
import com.lordavex.retrofit_fabric.bad_urls_repo.RetrofitBadUrlsRepository
import com.lordavex.retrofit_fabric.database.RetrofitDbModule
import com.lordavex.retrofit_fabric.settings_repo.RetrofitSettingsRepository
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.provider.Settings
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.google.firebase.analytics.FirebaseAnalytics
import com.lordavex.appinfo.api.AppInfoRepository
import com.lordavex.common.AppExecutors
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.fast.simplevpnpro.repositories.settings.SettingRepositoryImp
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver
import com.lordavex.fast.simplevpnpro.services.activityresultmediator.OnActivityResultMediatorImp
import com.lordavex.fast.simplevpnpro.services.authenticator.Authenticator
import com.lordavex.fast.simplevpnpro.services.authenticator.AuthenticatorWebserviceRetrier
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.BillingQuasavia
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.SubscriptionWebserviceRetrier
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase
import com.lordavex.premium_status.PremiumStatusRepository
import com.lordavex.retrofit_fabric.RetrofitFabric
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import com.google.gson.Gson
import com.lordavex.common.ConfigKeys
import com.lordavex.remote_config.api.ConfigSourceTypes
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface
import com.lordavex.fast.simplevpnpro.services.purchases.billing.BillingService
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager
import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.PremiumSaverImp
import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.VipTimePackageSpentManager
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffersRepository
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.filters.FirebaseSubscriptionOffersFiltersRepository
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.localsource.OffersLocalSource
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.remotesource.DefaultSubscriptionOffersSource
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.remotesource.SubscriptionOffersRemoteSource
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.TimePackageOffersRepository
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.filters.TimePackageOfferFiltersRepository
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.localsource.TimePackageOfferCache
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.remotesource.DefaultTimePackagePlansSource
import com.lordavex.fast.simplevpnpro.services.purchases.timepackageoffers.remotesource.TimePackagePlanRemoteSource

/**
 * The purchase services as the app wires them (SubscriptionWebserviceRetrier, Authenticator,
 * BillingQuasavia, premium status on the app's settings), pointed at the loopback backend
 * stand-in.
 */
@OptIn(androidx.room.ExperimentalRoomApi::class)
class PurchasesTestEnv : AutoCloseable {
    val app: Application = ApplicationProvider.getApplicationContext()
    val backend: BackendStandIn = BackendStandIn.start()
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val db: AppDatabase = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    val settings = SettingRepositoryImp(db.settingDao(), scope)
    val log = RecordingLogService()
    val buildInfo = BuildInfoImpl()
    private val retrofitDb = RetrofitDbModule().provideDb(app)

    init {
        // The app's databases share invalidations through Room's own service, which a device binds
        // from the merged manifest; here it is handed to the binder directly.
        val component = ComponentName(app, MultiInstanceInvalidationService::class.java)
        val binder = Robolectric.setupService(MultiInstanceInvalidationService::class.java).onBind(Intent().setComponent(component))
        shadowOf(app).setComponentNameAndServiceForBindService(component, binder)
        // The remote config names the backend stand-in as the API host, and the offers to sell.
        val apiData = JsonObject().apply {
            add("hosts", JsonArray().apply { add(JsonObject().apply { addProperty("url", backend.host()) }) })
            add("certificates", JsonArray().apply { add(backend.certificatePem()) })
        }
        RemoteConfigBackendStandIn.publish(mapOf(
            "api_data" to apiData.toString(),
            ConfigKeys.ALLOWED_OFFERS_V3.key to
                """[{"tag":"paywall","targets":[{"userFlow":"default","baseOffer":{"id":"podpiska_month","idTrial":"podpiska_week","offerId":""},"discountOffer":null}]}]""",
            ConfigKeys.ALLOWED_TIME_PACKAGE_OFFERS.key to """[{"tag":"paywall","productId":"time_package_day"}]""",
        ))
    }
    val premiumStatus = PremiumStatusRepository(settings, scope, Dispatchers.IO, Dispatchers.Default)
    /** The analytics ids the backend receives with a device or a payment start. */
    val appInfo = object : AppInfoRepository {
        override fun getFbClientId() = MutableStateFlow<Resourcer<String>>(Resourcer.Success("fb-client"))
        override fun getYaClientId() = MutableStateFlow<Resourcer<String>>(Resourcer.Success("ya-client"))
        override fun getFbInstallId() = MutableStateFlow<Resourcer<String>>(Resourcer.Success("fb-install"))
        override fun getActivePremiums() = premiumStatus.premiumProducts
        override fun getUserEmail() = settings.getString("email", "")
        override suspend fun getApplicationId(): String = app.packageName
        override suspend fun getAppVersion(): String = "test"
        override suspend fun getVersionCode(): Long = 1
        override suspend fun getUserId(): String = ""
    }
    private val firebase = FirebaseSource(FirebaseConfigRepository(scope, Dispatchers.Default, AppUpdatedInfo(app, settings)), Dispatchers.IO)
    val remoteConfig = MultiSourceRemoteConfigRepository(
        firebase, mapOf(ConfigSourceTypes.FB to firebase), scope, Dispatchers.Default, Gson(), buildInfo,
    )
    private val deviceInfo = DeviceInfoNoLog(CpuArchitectureAnalyzer(app))
    private val urls = ApiUrlProvider(
        remoteConfig, premiumStatus, DSelector(deviceInfo, appInfo),
        scope, Dispatchers.IO, Gson(), AppSpecificProviders().provide1(), BaseServiceMediatorImpl(), buildInfo,
    )
    val fabric = RetrofitFabric(
        scope, Dispatchers.IO, deviceInfo, appInfo,
        DeviceConnectionStateObserver(app, scope, Dispatchers.Default),
        RetrofitSettingsRepository(RetrofitBadUrlsRepository(retrofitDb.retrofitBadUrlsDao(), scope, Dispatchers.IO, buildInfo), scope, Dispatchers.IO, urls, remoteConfig),
        buildInfo,
    )
    val webservice = SubscriptionWebserviceRetrier(fabric, AppExecutors(), log)
    val paywallsConfig = PaywallsConfigRepository(remoteConfig, Gson())
    val userFlowSaver = UserFlowSaver(settings)
    val activityResults = OnActivityResultMediatorImp()

    init {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
    }

    val authenticator = Authenticator(
        app, settings, AuthenticatorWebserviceRetrier(fabric, log), scope,
        Dispatchers.Main, Dispatchers.Default, log, appInfo,
    )

    fun billingQuasavia() = BillingQuasavia(
        webservice, authenticator, log, Dispatchers.IO, Dispatchers.Main, scope, Job(),
        activityResults, settings, FirebaseAnalytics.getInstance(app), premiumStatus, appInfo,
        userFlowSaver,
        buildInfo,
    )

    val vpnService = NoVpn()
    val gson = Gson()
    val spentManager = VipTimePackageSpentManager(scope, Dispatchers.IO, Dispatchers.Default, settings, vpnService, db.vipTimePackageDao(), log, premiumStatus)

    /** PurchaseManager over the given billing backend, wired as the app's graph wires it. */
    fun purchaseManager(billing: BillingService) = PurchaseManager(
        SubscriptionOffersRepository(
            OffersLocalSource(db.offerDao(), Dispatchers.IO),
            SubscriptionOffersRemoteSource(
                DefaultSubscriptionOffersSource(userFlowSaver, settings, premiumStatus, gson, log, settings, buildInfo),
                FirebaseSubscriptionOffersFiltersRepository(remoteConfig, gson),
                billing,
            ),
            premiumStatus,
        ),
        TimePackageOffersRepository(
            log,
            TimePackageOfferCache(db.timePackagePlanDao(), Dispatchers.IO),
            TimePackagePlanRemoteSource(
                DefaultTimePackagePlansSource(gson, log, settings, buildInfo),
                TimePackageOfferFiltersRepository(remoteConfig, gson),
                billing,
            ),
        ),
        billing,
        PremiumSaverImp(settings, Dispatchers.IO, log),
        log,
        scope,
        Dispatchers.IO,
        spentManager,
    )

    /** Registers a user through the app's own e-mail sign-up and waits for the backend's device token. */
    fun signUp(activity: android.app.Activity, email: String): Authenticator.User {
        awaitOnMainLooper { authenticator.signUpCustom(activity, email, "secret-$email") }
        return awaitOnMainLooper {
            kotlinx.coroutines.withTimeout(15_000) { authenticator.getUserState().first { it.isSuccess }.asSuccess().data }
        }
    }

    /** The backend's record of the only device registered so far. */
    fun device() = backend.state().`object`("subscription_devices").entrySet().single().value.asJsonObject

    override fun close() {
        scope.cancel()
        db.close()
        retrofitDb.close()
        backend.close()
    }
}

/** Waits for work that hands its callbacks to the main thread, running the main looper meanwhile. */
fun <T> awaitOnMainLooper(timeoutMs: Long = 20_000, block: suspend () -> T): T {
    val deferred = kotlinx.coroutines.CoroutineScope(Dispatchers.IO).async { block() }
    val end = System.currentTimeMillis() + timeoutMs
    while (!deferred.isCompleted) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(5)
    }
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    return deferred.getCompletionExceptionOrNull()?.let { throw it } ?: deferred.getCompleted()
}

/** A VPN service that is never connected; only its state is read by the time-package accounting. */
class NoVpn : VPNServiceInterface {
    override val state = MutableStateFlow(ConnectionState.disconnected)
    override val connectBytes = MutableStateFlow<VPNServiceInterface.ConnectBytes?>(null)
    override val connectDuration = MutableStateFlow(0L)
    override val activeProtocol = MutableStateFlow<com.lordavex.fast.simplevpnpro.services.vpn.ServiceType?>(null)
    override val selectedProtocol = MutableStateFlow<com.lordavex.fast.simplevpnpro.services.vpn.ServiceType?>(null)
    override val connectionQuality = MutableStateFlow<com.lordavex.fast.simplevpnpro.services.vpn.ConnectionQuality?>(null)
    override val remoteIP = MutableStateFlow<String?>(null)
    override suspend fun selectProtocol(type: com.lordavex.fast.simplevpnpro.services.vpn.ServiceType) {}
    override suspend fun tryToConnect(activity: android.app.Activity?) {}
    override suspend fun connect(activity: android.app.Activity) {}
    override suspend fun disconnect() {}
}
