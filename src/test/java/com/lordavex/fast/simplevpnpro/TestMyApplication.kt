package com.lordavex.fast.simplevpnpro

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import android.provider.Settings
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.RemoteConfigBackendStandIn
import com.lordavex.api_url.ApiUrlProvider
import com.lordavex.common.ConfigKeys
import com.lordavex.testsupport.bindRoomInvalidationService
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * MyApplication as a device starts it. Robolectric creates no manifest providers before
 * Application.onCreate (robolectric issue #8461), so this does FirebaseInitProvider's work first and
 * creates androidx.startup's provider, and gives the host what a device has: Room's invalidation
 * service bound as the merged manifest would, an installed native library directory, a network that
 * reaches the internet, the Play Store's billing and install referrer services, and the remote config
 * the start reads published on the remote-config server: ads, API host (unless a test publishes one, a
 * closed local port: every request fails as with the backend out of reach) and paywalls (the start
 * paywall's close button waits for them).
 */
class TestMyApplication : MyApplication() {
    override fun onCreate() {
        // A device's runtime has a last handler for uncaught exceptions, which Crashlytics hands them
        // on to; without one Crashlytics exits the test JVM. Here it reports them.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Uncaught in ${thread.name}: ${e.stackTraceToString()}") }
        }
        FirebaseApp.initializeApp(this)
        createStartupProvider()
        // A device always has its ANDROID_ID (Robolectric leaves it null); the app registers the device by it.
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5c1e7a90d2b34f68")
        bindRoomInvalidationService(this)
        applicationInfo.nativeLibraryDir = File(dataDir, "lib/arm64").path
        // A device on a network that reaches the internet (Robolectric's default network has no capabilities).
        val connectivity = getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        installPlayStore()
        publishConfig()
        super.onCreate()
    }

    /**
     * The manifest's androidx.startup InitializationProvider, created as Android creates it before
     * onCreate: its ProcessLifecycleInitializer attaches the process lifecycle (ProcessLifecycleOwner) to
     * this app. A Robolectric sandbox keeps the library's statics from test to test while each test's app
     * is a new process, so the startup's record of what ran and the process lifecycle (activity counts,
     * observers of earlier apps) start afresh first, as they do in a new process.
     */
    private fun createStartupProvider() {
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val process = ProcessLifecycleOwner.get()
        mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true, "registry" to LifecycleRegistry(process))
            .forEach { (name, value) -> ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(process, value) }
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    /**
     * The Play Store as a device has it: its billing service, bound by the billing intent only, answers
     * every call "billing unavailable" (so all stays unpaid); its install referrer service answers an
     * organic install's referrer, the Play Store's own for an app not installed from a campaign.
     */
    private fun installPlayStore() {
        shadowOf(packageManager).apply {
            installPackage(PackageInfo().apply {
                packageName = PLAY_STORE
                @Suppress("DEPRECATION")
                versionCode = 83_000_000
                applicationInfo = ApplicationInfo().apply { packageName = PLAY_STORE }
            })
            addServiceIfNotPresent(BILLING)
            addServiceIfNotPresent(REFERRER)
            addIntentFilterForService(BILLING, IntentFilter(BILLING_ACTION))
            addIntentFilterForService(REFERRER, IntentFilter(REFERRER_ACTION))
        }
        val billing = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                    reply?.writeNoException()
                    reply?.writeInt(BILLING_UNAVAILABLE)
                    return true
                }
                return super.onTransact(code, data, reply, flags)
            }
        }
        val referrer = object : IGetInstallReferrerService.Stub() {
            override fun c(request: Bundle) = bundleOf(
                "install_referrer" to "utm_source=google-play&utm_medium=organic",
                "referrer_click_timestamp_seconds" to 0L,
                "install_begin_timestamp_seconds" to packageManager.getPackageInfo(packageName, 0).firstInstallTime / 1000,
            )
        }
        shadowOf(this).apply {
            setComponentNameAndServiceForBindServiceForIntent(Intent(BILLING_ACTION).setPackage(PLAY_STORE).setComponent(BILLING), BILLING, billing)
            setComponentNameAndServiceForBindServiceForIntent(Intent(REFERRER_ACTION).setComponent(REFERRER), REFERRER, referrer)
        }
    }

    companion object {
        /** api_data published instead of the closed port, when a test sets it before the app starts. */
        var apiData: String? = null

        /** Publishes the remote config the app starts with (ads off, [apiData] or else a closed port, paywalls), and [extra] over it. */
        fun publishConfig(extra: Map<String, String> = emptyMap()) = RemoteConfigBackendStandIn.publish(
            mapOf(ConfigKeys.ADS_CONFIG.key to ADS_OFF, ApiUrlProvider.KEY_API_DATA to (apiData ?: unreachableApiData()),
                ConfigKeys.PAYWALLS_CONFIG.key to """{"premiumEnforcementDelayMinutes":30}""") + extra
        )

        private fun unreachableApiData(): String {
            val port = ServerSocket(0).use { it.localPort }
            val host = "${InetAddress.getLoopbackAddress().hostAddress}:$port"
            return """{"hosts":[{"url":"$host","forcedIps":[],"headers":{}}],"certificates":[]}"""
        }

        private const val BILLING_UNAVAILABLE = 3
        private const val PLAY_STORE = "com.android.vending"
        private const val BILLING_ACTION = "com.android.vending.billing.InAppBillingService.BIND"
        private val BILLING = ComponentName(PLAY_STORE, "com.android.vending.billing.InAppBillingService")
        private const val REFERRER_ACTION = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"
        private val REFERRER = ComponentName(PLAY_STORE, "com.google.android.finsky.externalreferrer.GetInstallReferrerService")

        /** Every ad kind off, nothing cached. */
        const val ADS_OFF = """{"startAdEnable":false,"openAdEnable":false,"pageAdEnable":false,
            "connectAdEnable":false,"disconnectAdEnable":false,"appOpenCacheCount":0,
            "appOpenCacheLiveTimeMinutes":0,"interstitialCacheCount":0,"interstitialCacheLiveTimeMinutes":0,
            "nativeCacheCount":0,"nativeCacheLiveTimeMinutes":0,"rewardedCacheCount":0,"bannerCacheCount":0,
            "bannerCacheLiveTimeMinutes":0,"useAppOpenAds":false,"onStartInterstitialAwaitTimeSeconds":0,
            "onConnectInterstitialAwaitTimeSeconds":0,"onDisconnectInterstitialAwaitTimeSeconds":0,
            "bannerAwaitTimeSeconds":0,"disableYaMediation":false,"disableCASMediation":false,
            "customInterstitialCacheCount":0,"adOptionalForConnectionSwitchForNewUser":false}"""
    }
}
