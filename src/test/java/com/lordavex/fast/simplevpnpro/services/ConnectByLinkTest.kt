package com.lordavex.fast.simplevpnpro.services

import android.content.Intent
import android.net.Uri
import android.util.Base64
import com.google.gson.JsonObject
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import com.wireguard.android.backend.GoBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Job 43: a simplevpn: link, which the manifest routes to MainActivity, carries one location
 * config (Base64 JSON); ConnectByLinkUseCase saves it for its location, makes that location
 * current and connects with WireGuard, and the tunnel runs the link's config, not the one the
 * backend has for the location (10.8.0.2/32). A malformed link is dropped and the next one works.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class ConnectByLinkTest : MainScreenTest() {

    private var rig: MainScreenRig? = null

    @After
    fun close() {
        rig?.close()
    }

    private fun link(address: String): String {
        val config = JsonObject().apply {
            addProperty("id", 1)
            addProperty("name", "From a link")
            addProperty("text", "[Interface]\nPrivateKey = BwcHBwcHBwcHBwcHBwcHBwcHBwcHBwcHBwcHBwcHBwc=\nAddress = $address\n\n" +
                "[Peer]\nPublicKey = CAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAg=\nEndpoint = 127.0.0.1:51820\nAllowedIPs = 0.0.0.0/0\n")
            addProperty("protocol", "wg")
        }
        return "simplevpn:" + Base64.encodeToString(config.toString().toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
    }

    /** The intent a browser sends for [link], to the activity the manifest's filter picks. */
    private fun opened(link: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(MainActivity::class.java.name, target.name)
        return intent.setClassName(target.packageName, target.name)
    }

    private fun tunnelAddress() =
        GoBackend.instance?.currentConfig?.`interface`?.addresses?.joinToString { "${it.address.hostAddress}/${it.mask}" }

    @Test
    fun theTunnelRunsTheLinksConfig() {
        val rig = MainScreenRig(intent = opened(link("10.77.0.5/32"))).also { rig = it }
        rig.openPremiumWindow()
        rig.awaitState(ConnectionState.connected)
        assertEquals("10.77.0.5/32", tunnelAddress())
    }

    @Test
    fun aRecreatedScreenDoesNotFollowItsLinkAgain() {
        val rig = MainScreenRig(intent = opened(link("10.77.0.5/32"))).also { rig = it }
        rig.openPremiumWindow()
        rig.awaitState(ConnectionState.connected)
        rig.call { rig.activity.vpnService.disconnect() }
        rig.awaitState(ConnectionState.disconnected)
        // A rotation recreates the screen from the same intent; the user's disconnect stands.
        rig.controller.recreate()
        val settled = System.nanoTime() + 10_000_000_000
        val state = rig.await("a new connection or 10 s") {
            rig.state().takeIf { it != ConnectionState.disconnected || System.nanoTime() > settled }
        }
        assertEquals(ConnectionState.disconnected, state)
    }

    @Test
    fun aMalformedLinkLeavesTheNextLinkWorking() {
        val rig = MainScreenRig(intent = opened("simplevpn:%%not-a-config%%")).also { rig = it }
        rig.openPremiumWindow()
        rig.controller.newIntent(opened(link("10.77.0.9/32")))
        rig.awaitState(ConnectionState.connected)
        assertEquals("10.77.0.9/32", tunnelAddress())
    }
}
