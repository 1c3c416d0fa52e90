package com.lordavex.fast.simplevpnpro.ui

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import backend.SubscriptionEndpoint
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.lordavex.common.ConfigKeys
import com.lordavex.common.currentTimeMillis
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.MyApplication
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.services.vpn.BlockDetectConfig
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.TargetConfig
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.VPNCommonService
import com.lordavex.testsupport.apiData
import com.lordavex.testsupport.awaitOnMainLooper
import java.util.UUID
import javax.net.ssl.SSLContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowVpnService

/**
 * MainActivity as Android starts it, over MyApplication's graph, its API host the backend
 * stand-in (published by TestMyApplication before the app starts, see [startBackend]). Starts
 * of VPNCommonService reach one service instance, as on a device, while [await] waits. [config]
 * adds remote-config entries to (or replaces) those published here; [intent] is the one Android
 * starts MainActivity with (a link, or LoadingActivity's start).
 */
class MainScreenRig(config: Map<String, String> = emptyMap(), intent: Intent? = null) : AutoCloseable {

    val app: MyApplication = ApplicationProvider.getApplicationContext()
    val backend: BackendStandIn get() = standIn!!

    init {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The user has granted the VPN permission before (else connect waits on the permission dialog).
        ShadowVpnService.setPrepareResult(null)
        // The remote config as a device gets it, with the parts a connect waits for: v_config (the free
        // connection's minutes), paywalls_config (the premium window's minutes, published from the start
        // by TestMyApplication) and b_det (the block detector's targets, here the backend's address).
        val target = listOf(TargetConfig("Backend", listOf(backend.host()), true, emptyList()))
        TestMyApplication.publishConfig(mapOf(ConfigKeys.V_CONFIG.key to """{"defaultConnectionDurationMinutes":30}""",
            ConfigKeys.BLOCK_DETECT_CONFIG.key to Gson().toJson(BlockDetectConfig(target, target))) + config)
    }

    val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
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
    fun <T : Any> await(what: String, probe: () -> T?): T =
        awaitOnMainLooper(what, detail = { "; state ${state()}; backend saw ${backend.state().requests()}" }) {
            deliverServiceStarts()
            probe()
        }

    fun awaitTrue(what: String, probe: () -> Boolean) = await(what) { true.takeIf { probe() } }

    fun awaitState(expected: ConnectionState) = awaitTrue("state $expected") { state() == expected }

    /** Signs a new user up through the app's own e-mail sign-up; returns the device token the backend gave the app. */
    fun signUp(): String {
        activity.lifecycleScope.launch { activity.authenticator.signUpCustom(activity, "${UUID.randomUUID()}@example.org", "secret") }
        return await("the device token") { call { activity.settingRepository.getString("subscription_device_token", "").first() }.ifBlank { null } }
    }

    /** An invoice of an earlier payment start of the device, settled by the payment provider (paid unless [failReason]). */
    fun settledInvoice(deviceToken: String, id: Long, productId: String, sum: Double, failReason: String? = null) {
        val devices = backend.state().`object`("subscription_devices")
        devices.getAsJsonObject(deviceToken).getAsJsonArray("invoices").add(Gson().toJsonTree(mapOf("id" to id, "kind" to "subscription",
            "product_id" to productId, "item_count" to 1, "date" to currentTimeMillis(), "sum" to sum, "status" to "created", "fail_reason" to "")))
        backend.state().put("subscription_devices", devices)
        SubscriptionEndpoint.settleInvoice(backend.state(), id, failReason == null, failReason.orEmpty())
    }

    /** The rows of [list] as its adapter binds them: all of them, however few the list's size shows. */
    fun rows(list: RecyclerView): List<View> {
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map { adapter.createViewHolder(list, adapter.getItemViewType(it)).apply { adapter.bindViewHolder(this, it) }.itemView }
    }

    /** Taps the Compose button in [composeView] that reads [text] (in any case), through its click action. */
    fun tapCompose(composeView: View, text: String) = awaitTrue("the button $text") {
        val root = (composeView as ViewGroup).getChildAt(0) as RootForTest
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text.equals(text, ignoreCase = true) } == true }
            ?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() == true
    }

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
         * Starts the backend and has TestMyApplication publish it as the API host (api_data) the
         * app starts with, before the test's application is created: call from @BeforeClass.
         */
        fun startBackend() {
            // The stand-in's TLS is the JDK's (made before Robolectric puts Conscrypt first, which cannot
            // set up the JDK's binary-curve tables): set those up now, as the first handshake would.
            SSLContext.getDefault().createSSLEngine()
            TestMyApplication.apiData = BackendStandIn.start().also { standIn = it }.apiData()
        }

        fun stopBackend() {
            standIn?.close()
            TestMyApplication.apiData = null
        }
    }

    override fun close() {
        // As the user would, a connection under way or up is ended first, so none reaches the next test.
        if (state() != ConnectionState.disconnected && state() != ConnectionState.error) {
            awaitState(ConnectionState.connected)
            call { activity.vpnService.disconnect() }
            awaitState(ConnectionState.disconnected)
        }
        service?.destroy()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // The sign-in stand-in keeps its user for the next test otherwise.
        FirebaseAuth.getInstance().signOut()
    }
}
