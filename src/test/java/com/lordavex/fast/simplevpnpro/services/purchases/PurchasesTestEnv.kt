package com.lordavex.fast.simplevpnpro.services.purchases

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.provider.Settings
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import backend.SubscriptionEndpoint
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.RemoteConfigBackendStandIn
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lordavex.api_url.ApiUrlProvider
import com.lordavex.api_url.DSelector
import com.lordavex.app_updated_info.AppUpdatedInfo
import com.lordavex.common.AppExecutors
import com.lordavex.common.ConfigKeys
import com.lordavex.common.boundresource.Resourcer
import com.lordavex.device_info.api.DeviceConnectionStateObserver
import com.lordavex.device_info.impl.CpuArchitectureAnalyzer
import com.lordavex.device_info.impl.DeviceInfoNoLog
import com.lordavex.fast.simplevpnpro.core.paywallsconfig.PaywallsConfigRepository
import com.lordavex.fast.simplevpnpro.repositories.settings.SettingRepositoryImp
import com.lordavex.fast.simplevpnpro.services.HelperShowPrivacy
import com.lordavex.fast.simplevpnpro.services.UserFlowSaver
import com.lordavex.fast.simplevpnpro.services.metrics.PaywallMetricsCollector
import com.lordavex.fast.simplevpnpro.ui.paywalls.v3.GetPremiumViewModelV3
import com.lordavex.fast.simplevpnpro.services.activityresultmediator.OnActivityResultMediatorImp
import com.lordavex.fast.simplevpnpro.services.authenticator.Authenticator
import com.lordavex.fast.simplevpnpro.services.authenticator.AuthenticatorWebserviceRetrier
import com.lordavex.fast.simplevpnpro.services.purchases.billing.BillingService
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.BillingQuasavia
import com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia.SubscriptionWebserviceRetrier
import com.lordavex.fast.simplevpnpro.services.purchases.manager.PurchaseManager
import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.PremiumSaverImp
import com.lordavex.fast.simplevpnpro.services.purchases.premiumsaver.VipTimePackageSpentManager
import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.Offer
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
import com.lordavex.fast.simplevpnpro.services.room.AppDatabase
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionQuality
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import com.lordavex.fast.simplevpnpro.services.vpn.VPNServiceInterface
import com.lordavex.fast.simplevpnpro.utils.app_scpecific.AppSpecificProviders
import com.lordavex.fast.simplevpnpro.utils.app_scpecific.BaseServiceMediatorImpl
import com.lordavex.fast.simplevpnpro.utils.app_scpecific.BuildInfoImpl
import com.lordavex.premium_status.PremiumStatusRepository
import com.lordavex.remote_config.api.ConfigSourceTypes
import com.lordavex.remote_config.api.FirebaseConfigRepository
import com.lordavex.remote_config.impl.MultiSourceRemoteConfigRepository
import com.lordavex.remote_config.impl.fb.FirebaseSource
import com.lordavex.retrofit_fabric.RetrofitFabric
import com.lordavex.retrofit_fabric.bad_urls_repo.RetrofitBadUrlsRepository
import com.lordavex.retrofit_fabric.database.RetrofitDbModule
import com.lordavex.retrofit_fabric.settings_repo.RetrofitSettingsRepository
import com.lordavex.testsupport.bindRoomInvalidationService
import com.lordavex.testsupport.testAppInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ru.quasavia.sdk.ui.PaymentActivity

/**
 * The purchase services joined as the graph joins them (each webservice on its own RetrofitFabric,
 * BillingQuasavia, PurchaseManager with its offer repositories, Authenticator), on an in-memory app
 * database, pointed through remote config at the loopback backend stand-in.
 */
class PurchasesTestEnv(extraConfig: Map<String, String> = emptyMap()) : AutoCloseable {
    val app: Application = ApplicationProvider.getApplicationContext()
    val backend: BackendStandIn = BackendStandIn.start()
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val log = RecordingLogService()
    private val gson = Gson()
    private val buildInfo = BuildInfoImpl()

    init {
        bindRoomInvalidationService(app)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val apiData = JsonObject().apply {
            add("hosts", JsonArray().apply { add(JsonObject().apply { addProperty("url", backend.host()) }) })
            add("certificates", JsonArray().apply { add(backend.certificatePem()) })
        }
        // The offers a paywall sells: its tag, the base offer and the trial offer of the user flow.
        val offers = listOf("paywall", "ru_standard").joinToString(",") {
            """{"tag":"$it","targets":[{"userFlow":"default","baseOffer":{"id":"podpiska_month","idTrial":"podpiska_week","offerId":""}},
               {"userFlow":"default","baseOffer":{"id":"podpiska_year","idTrial":"","offerId":""}}]}"""
        }
        RemoteConfigBackendStandIn.publish(mapOf(
            "api_data" to apiData.toString(),
            ConfigKeys.ALLOWED_OFFERS_V3.key to "[$offers]",
            ConfigKeys.ALLOWED_TIME_PACKAGE_OFFERS.key to """[{"tag":"paywall","productId":"time_package_day"}]""",
        ) + extraConfig)
    }

    val db: AppDatabase = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    private val retrofitDb = RetrofitDbModule().provideDb(app)
    val settings = SettingRepositoryImp(db.settingDao(), scope)
    val premiumStatus = PremiumStatusRepository(settings, scope, Dispatchers.IO, Dispatchers.Default)
    private val appInfo = testAppInfo()
    private val firebase = FirebaseSource(FirebaseConfigRepository(scope, Dispatchers.Default, AppUpdatedInfo(app, settings)), Dispatchers.IO)
    val remoteConfig = MultiSourceRemoteConfigRepository(firebase, mapOf(ConfigSourceTypes.FB to firebase), scope, Dispatchers.Default, gson, buildInfo)
    private val deviceInfo = DeviceInfoNoLog(CpuArchitectureAnalyzer(app))
    private val urls = ApiUrlProvider(remoteConfig, premiumStatus, DSelector(deviceInfo, appInfo), scope, Dispatchers.IO, gson,
        AppSpecificProviders().provide1(), BaseServiceMediatorImpl(), buildInfo)
    private val badUrls = RetrofitBadUrlsRepository(retrofitDb.retrofitBadUrlsDao(), scope, Dispatchers.IO, buildInfo)

    /** The graph gives every webservice a fabric of its own (it is unscoped). */
    private fun fabric() = RetrofitFabric(scope, Dispatchers.IO, deviceInfo, appInfo, DeviceConnectionStateObserver(app, scope, Dispatchers.Default),
        RetrofitSettingsRepository(badUrls, scope, Dispatchers.IO, urls, remoteConfig), buildInfo)

    val webservice = SubscriptionWebserviceRetrier(fabric(), AppExecutors(), log)
    val paywallsConfig = PaywallsConfigRepository(remoteConfig, gson)
    val userFlowSaver = UserFlowSaver(settings)
    private val activityResults = OnActivityResultMediatorImp()
    val authenticator = Authenticator(app, settings, AuthenticatorWebserviceRetrier(fabric(), log), scope,
        Dispatchers.Main, Dispatchers.Default, log, appInfo)

    fun billingQuasavia() = BillingQuasavia(webservice, authenticator, log, Dispatchers.IO, Dispatchers.Main, scope, Job(),
        activityResults, settings, FirebaseAnalytics.getInstance(app), premiumStatus, appInfo, userFlowSaver, buildInfo)

    /** PurchaseManager over the given billing, as PurchasesModule builds it. */
    fun purchaseManager(billing: BillingService) = PurchaseManager(
        SubscriptionOffersRepository(
            OffersLocalSource(db.offerDao(), Dispatchers.IO),
            SubscriptionOffersRemoteSource(
                DefaultSubscriptionOffersSource(userFlowSaver, settings, premiumStatus, gson, log, settings, buildInfo),
                FirebaseSubscriptionOffersFiltersRepository(remoteConfig, gson), billing),
            premiumStatus),
        TimePackageOffersRepository(log, TimePackageOfferCache(db.timePackagePlanDao(), Dispatchers.IO),
            TimePackagePlanRemoteSource(DefaultTimePackagePlansSource(gson, log, settings, buildInfo),
                TimePackageOfferFiltersRepository(remoteConfig, gson), billing)),
        billing, PremiumSaverImp(settings, Dispatchers.IO, log), log, scope, Dispatchers.IO,
        VipTimePackageSpentManager(scope, Dispatchers.IO, Dispatchers.Default, settings, NoVpn, db.vipTimePackageDao(), log, premiumStatus),
    )

    /** The graph's premium screen's view model (GetPremiumV3Fragment's). */
    fun premiumScreen(manager: PurchaseManager) = GetPremiumViewModelV3(manager, log,
        HelperShowPrivacy(app, log, manager, scope, Dispatchers.Default, Dispatchers.Main, userFlowSaver, AppSpecificProviders().provide1()),
        Dispatchers.Default, Dispatchers.Main, PaywallMetricsCollector(log, userFlowSaver, scope, Dispatchers.Default), userFlowSaver)

    /**
     * Registers a new user (a fresh address per call: the sign-in stand-in keeps its accounts) through
     * the app's own e-mail sign-up and waits for the backend's device token; the password is "secret".
     */
    fun signUp(activity: Activity): Authenticator.User {
        awaitOnMainLooper { authenticator.signUpCustom(activity, "${java.util.UUID.randomUUID()}@example.org", "secret") }
        return awaitOnMainLooper { withTimeout(15_000) { authenticator.getUserState().first { it.isSuccess }.asSuccess().data } }
    }

    /** The backend's record of the only device registered so far. */
    fun device(): JsonObject = backend.state().`object`("subscription_devices").entrySet().single().value.asJsonObject

    /**
     * Plays MainActivity's part for the payment SDK: waits for the SDK's payment screen, lets the test
     * (as the payment provider) settle its invoice when [paid], runs the screen (the stand-in answers
     * with a failed transaction) and hands its result to the activity-result mediator.
     */
    fun returnFromPaymentScreen(activity: Activity, paid: Boolean = false) {
        val end = System.currentTimeMillis() + 20_000
        while (shadowOf(activity).peekNextStartedActivityForResult() == null) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "no payment screen started" }
            Thread.sleep(10)
        }
        val started = shadowOf(activity).nextStartedActivityForResult
        check(started.intent.component?.className == PaymentActivity::class.java.name)
        if (paid) {
            val invoice = device().getAsJsonArray("invoices").last().asJsonObject.get("id").asLong
            SubscriptionEndpoint.settleInvoice(backend.state(), invoice, true, "")
        }
        val payment = shadowOf(Robolectric.buildActivity(PaymentActivity::class.java, started.intent).setup().get())
        activityResults.onActivityResult(started.requestCode, payment.resultCode, payment.resultIntent, activity)
    }

    /** Buys [offer] through PurchaseManager; the invoice is paid when [paid]. */
    fun buy(activity: Activity, manager: PurchaseManager, offer: Offer, paid: Boolean): Resourcer<Boolean> {
        val purchase = scope.async { manager.makePurchase(offer, activity, PurchaseExtraInfo("default", "", "paywall")) }
        returnFromPaymentScreen(activity, paid)
        return awaitOnMainLooper { purchase.await() }
    }

    override fun close() {
        FirebaseAuth.getInstance().signOut()
        scope.cancel()
        db.close()
        retrofitDb.close()
        backend.close()
    }
}

/** Waits for work that hands its callbacks to the main thread, running the main looper meanwhile. */
fun <T> awaitOnMainLooper(timeoutMs: Long = 20_000, block: suspend () -> T): T {
    val deferred = CoroutineScope(Dispatchers.IO).async { block() }
    val end = System.currentTimeMillis() + timeoutMs
    while (!deferred.isCompleted) {
        shadowOf(Looper.getMainLooper()).idle()
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(5)
    }
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    return deferred.getCompletionExceptionOrNull()?.let { throw it } ?: deferred.getCompleted()
}

/** A VPN service that is never connected; only its state is read by the time-package accounting. */
object NoVpn : VPNServiceInterface {
    override val state = MutableStateFlow(ConnectionState.disconnected)
    override val connectBytes = MutableStateFlow<VPNServiceInterface.ConnectBytes?>(null)
    override val connectDuration = MutableStateFlow(0L)
    override val activeProtocol = MutableStateFlow<ServiceType?>(null)
    override val selectedProtocol = MutableStateFlow<ServiceType?>(null)
    override val connectionQuality = MutableStateFlow<ConnectionQuality?>(null)
    override val remoteIP = MutableStateFlow<String?>(null)
    override suspend fun selectProtocol(type: ServiceType) {}
    override suspend fun tryToConnect(activity: Activity?) {}
    override suspend fun connect(activity: Activity) {}
    override suspend fun disconnect() {}
}
