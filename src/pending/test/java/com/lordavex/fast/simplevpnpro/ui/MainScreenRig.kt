package com.lordavex.fast.simplevpnpro.ui

import android.Manifest
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.google.firebase.remoteconfig.RemoteConfigBackendStandIn
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lordavex.common.ConfigKeys
import com.lordavex.common.currentTimeMillis
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.MyApplication
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.VPNCommonService
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * MainActivity as Android starts it, over MyApplication's graph, its API host the backend
 * stand-in (published through remote config before the app starts, see [startBackend]). Starts
 * of VPNCommonService reach one service instance, as on a device, while [await] waits.
 */
class MainScreenRig : AutoCloseable {

    val app: MyApplication = ApplicationProvider.getApplicationContext()
    val backend: BackendStandIn get() = standIn!!

    init {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity: MainActivity get() = controller.get()
    val nav get() = activity.findNavController(R.id.nav_host_fragment)
    private var service: ServiceController<VPNCommonService>? = null
    private var startId = 0

    val navHost: Fragment get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!

    /** The screen the navigation shows. */
    val screen: Fragment get() = navHost.childFragmentManager.primaryNavigationFragment!!

    /** The last shown fragment of type [T] among the navigation's screens and dialogs. */
    inline fun <reified T : Fragment> shown(): T? = navHost.childFragmentManager.fragments.filterIsInstance<T>().lastOrNull()

    /** Navigates as the app does and lets the new screen come up. */
    fun navigate(id: Int) {
        nav.navigate(id)
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun <T> call(block: suspend () -> T): T = runBlocking { withTimeout(30_000) { block() } }

    fun state(): ConnectionState = call { activity.vpnService.state.first() }

    /** The temporary premium window the home screen opens (PremiumEnforcement), for 30 minutes. */
    fun openPremiumWindow() {
        activity.settingRepository.set("premium_enforcement_delay_time", 30 * 60_000L)
        activity.settingRepository.set("premium_enforcement_start_time", currentTimeMillis())
    }

    /** Polls [probe] while the main looper (and its clock) runs and service starts are delivered. */
    fun <T : Any> await(what: String, probe: () -> T?): T {
        val end = System.nanoTime() + 30_000_000_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            deliverServiceStarts()
            probe()?.let { return it }
            check(System.nanoTime() < end) { "timed out waiting for $what; state ${state()}; backend saw ${backend.state().requests()}" }
            Thread.sleep(10)
        }
    }

    fun awaitTrue(what: String, probe: () -> Boolean) = await(what) { true.takeIf { probe() } }

    fun awaitState(expected: ConnectionState) = awaitTrue("state $expected") { state() == expected }

    fun awaitScreen(id: Int) = awaitTrue("screen ${app.resources.getResourceEntryName(id)}") {
        nav.currentDestination?.id == id
    }

    private fun deliverServiceStarts() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            if (intent.component?.className != VPNCommonService::class.java.name) continue
            val controller = service ?: Robolectric.buildService(VPNCommonService::class.java, intent).create()
            service = controller
            controller.withIntent(intent).startCommand(0, ++startId)
        }
    }

    companion object {
        private var standIn: BackendStandIn? = null

        /**
         * Starts the backend and publishes the remote config the app starts with (as the real
         * server holds it), before the test's application is created: call from @BeforeClass.
         */
        fun startBackend() {
            val backend = BackendStandIn.start().also { standIn = it }
            val apiData = JsonObject().apply {
                add("hosts", JsonArray().apply { add(JsonObject().apply { addProperty("url", backend.host()) }) })
                add("certificates", JsonArray().apply { add(backend.certificatePem()) })
            }
            val adsOff = """{"startAdEnable":false,"openAdEnable":false,"pageAdEnable":false,"connectAdEnable":false,
                "disconnectAdEnable":false,"useAppOpenAds":false,"disableYaMediation":true,"disableCASMediation":true}"""
            RemoteConfigBackendStandIn.publish(mapOf(
                "api_data" to apiData.toString(), ConfigKeys.CONFIG_VERSION.key to "1", ConfigKeys.ADS_CONFIG.key to adsOff,
            ))
        }

        fun stopBackend() {
            standIn?.close()
        }
    }

    override fun close() {
        service?.destroy()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
