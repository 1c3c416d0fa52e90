package com.lordavex.fast.simplevpnpro

import android.content.ComponentName
import android.content.IntentFilter
import android.os.Binder
import android.os.Parcel
import android.provider.Settings
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.RemoteConfigBackendStandIn
import com.lordavex.api_url.ApiUrlProvider
import com.lordavex.common.ConfigKeys
import com.lordavex.testsupport.bindRoomInvalidationService
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import org.robolectric.Shadows.shadowOf

/**
 * MyApplication as a device starts it. Robolectric creates no manifest providers before
 * Application.onCreate (robolectric issue #8461), so this does FirebaseInitProvider's work first, and
 * gives the host what a device has: Room's invalidation service bound as the merged manifest would,
 * an installed native library directory, a published ads config and API host on the remote-config
 * server (the host is a closed local port: every request fails as with the backend out of reach), and a
 * Play Store billing service to bind (it answers every call "billing unavailable", so all stays unpaid).
 */
class TestMyApplication : MyApplication() {
    override fun onCreate() {
        // A device's runtime has a last handler for uncaught exceptions, which Crashlytics hands them
        // on to; without one Crashlytics exits the test JVM. Here it reports them.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Uncaught in ${thread.name}: ${e.stackTraceToString()}") }
        }
        FirebaseApp.initializeApp(this)
        // A device always has its ANDROID_ID (Robolectric leaves it null); the app registers the device by it.
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5c1e7a90d2b34f68")
        bindRoomInvalidationService(this)
        applicationInfo.nativeLibraryDir = File(dataDir, "lib/arm64").path
        bindPlayBillingService()
        publishConfig()
        super.onCreate()
    }

    private fun bindPlayBillingService() {
        val component = ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService")
        shadowOf(packageManager).apply {
            addServiceIfNotPresent(component)
            addIntentFilterForService(component, IntentFilter("com.android.vending.billing.InAppBillingService.BIND"))
        }
        val store = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
                    reply?.writeNoException()
                    reply?.writeInt(BILLING_UNAVAILABLE)
                    return true
                }
                return super.onTransact(code, data, reply, flags)
            }
        }
        shadowOf(this).setComponentNameAndServiceForBindService(component, store)
    }

    companion object {
        /** api_data published instead of the closed port, when a test sets it before the app starts. */
        var apiData: String? = null

        /** Publishes the remote config the app starts with (ads off, [apiData] or else a closed port), and [extra] over it. */
        fun publishConfig(extra: Map<String, String> = emptyMap()) = RemoteConfigBackendStandIn.publish(
            mapOf(ConfigKeys.ADS_CONFIG.key to ADS_OFF, ApiUrlProvider.KEY_API_DATA to (apiData ?: unreachableApiData())) + extra
        )

        private fun unreachableApiData(): String {
            val port = ServerSocket(0).use { it.localPort }
            val host = "${InetAddress.getLoopbackAddress().hostAddress}:$port"
            return """{"hosts":[{"url":"$host","forcedIps":[],"headers":{}}],"certificates":[]}"""
        }

        private const val BILLING_UNAVAILABLE = 3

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
