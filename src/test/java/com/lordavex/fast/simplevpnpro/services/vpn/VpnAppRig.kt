package com.lordavex.fast.simplevpnpro.services.vpn

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.lordavex.api_url.ApiUrlProvider
import com.lordavex.fast.simplevpnpro.MyApplication
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.services.AlwaysNotifyService
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.VPNCommonService
import com.lordavex.testsupport.apiData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowVpnService

/**
 * The app as Android starts it (MyApplication and its graph), pointed at the backend stand-in,
 * with VPNCommonManager as the graph hands it to the app's entry points. Start requests for
 * VPNCommonService are delivered to one service instance, as Android does, while awaiting.
 */
class VpnAppRig(config: Map<String, String> = emptyMap()) : AutoCloseable {

    val app: MyApplication = ApplicationProvider.getApplicationContext()
    val backend: BackendStandIn = BackendStandIn.start()
    val vpn: VPNServiceInterface = VpnControlReceiver().also { app.appComponent.inject(it) }.vpnService

    /** The graph's settings and premium status (the singletons every screen and service gets). */
    private val graph = AlwaysNotifyService().also { app.alwaysNotifyComponent.inject(it) }
    val settings = graph.settingRepository
    var vpnService: ServiceController<VPNCommonService>? = null
    private var startId = 0

    init {
        // The user has granted the VPN permission before.
        ShadowVpnService.setPrepareResult(null)
        publish(config)
    }

    /** Publishes the remote config the app starts with (TestMyApplication's), the backend as API host, plus [config]. */
    fun publish(config: Map<String, String>) {
        TestMyApplication.publishConfig(mapOf(ApiUrlProvider.KEY_API_DATA to backend.apiData()) + config)
    }

    /**
     * Premium by a time package with [millis] left (the test's own grant). The app's start-up sync
     * with the unpaid billing stand-in stores 0 left, so the grant waits until that is stored (a grant
     * before it would be overwritten later) and is repeated until it holds (the writes are not ordered).
     */
    fun grantTime(millis: Long = 60 * 60_000L): Boolean {
        await("the start-up sync's time left", deliver = false) { call { settings.getString("v_c_remain_time", "").first() }.ifEmpty { null } }
        return await("premium", deliver = false) {
            settings.set("v_c_remain_time", millis)
            call { withTimeoutOrNull(2_000) { graph.premiumStatusRepository.isPremiumActive.first { it } } }
        }
    }

    /** Runs [block] off the main thread while the main looper keeps running, as on a device. */
    fun <T> call(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { withTimeout(30_000) { block() } }
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return runCatching { runBlocking { result.await() } }.getOrElse { throw IllegalStateException("call failed", it) }
    }

    fun state(): ConnectionState = call { vpn.state.first() }

    /** Delivers pending VPNCommonService starts, as Android does, to one service instance. */
    fun deliverServiceStarts() {
        val shadow = shadowOf(app)
        while (true) {
            val intent = shadow.nextStartedService ?: return
            if (intent.component?.className != VPNCommonService::class.java.name) continue
            val controller = vpnService ?: Robolectric.buildService(VPNCommonService::class.java, intent).create()
            vpnService = controller
            controller.withIntent(intent).startCommand(0, ++startId)
        }
    }

    /** Polls [probe] while the main looper runs and service starts are delivered. */
    fun <T : Any> await(what: String, deliver: Boolean = true, probe: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (deliver) deliverServiceStarts()
            probe()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; state ${state()}" }
            Thread.sleep(10)
        }
    }

    fun awaitState(expected: ConnectionState) = await("state $expected") { state().takeIf { it == expected } }

    override fun close() {
        vpnService?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        backend.close()
    }
}
