package com.lordavex.fast.simplevpnpro.services

import android.content.Intent
import android.net.Uri
import android.util.Base64
import com.google.gson.JsonObject
import com.lordavex.fast.simplevpnpro.MainActivity
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.services.connectconfig.ConfigType
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import com.lordavex.fast.simplevpnpro.services.vpn.VpnAppRig
import com.lordavex.fast.simplevpnpro.services.vpn.unionservice.VPNCommonService
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 43: a simplevpn: link opened in MainActivity carries one location config (Base64 JSON);
 * ConnectByLinkUseCase stores it as an external WireGuard config, selects WireGuard and connects.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class ConnectByLinkTest {

    private val rig = VpnAppRig()

    @After
    fun close() = rig.close()

    @Test
    fun aLinkStoresItsConfigAndConnectsWithWireGuard() {
        rig.grantTime()
        val config = JsonObject().apply {
            addProperty("id", 7)
            addProperty("name", "From a link")
            addProperty("text", "[Interface]\nPrivateKey = BwcHBwcHBwcHBwcHBwcHBwcHBwcHBwcHBwcHBwcHBwc=\n")
            addProperty("protocol", "wg")
        }
        val link = Base64.encodeToString(config.toString().toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("simplevpn:$link"))).create()

        val start = rig.await("the VPN service start", deliver = false) {
            generateSequence { shadowOf(rig.app).nextStartedService }
                .firstOrNull { it.component?.className == VPNCommonService::class.java.name }
        }
        assertEquals(VPNCommonService.ACTION_CONNECT, start.action)
        assertEquals("wg", start.getStringExtra(VPNCommonService.PROTOCOL_TYPE_KEY))
        assertEquals(ServiceType.wireguard, rig.call { rig.vpn.selectedProtocol.first() })
        val saved = rig.call { rig.app.db.externalLocationConfigDao().load(7, ConfigType.WIREGUARD.ordinal).first() }
        assertEquals("From a link", saved.single().name)
    }
}
