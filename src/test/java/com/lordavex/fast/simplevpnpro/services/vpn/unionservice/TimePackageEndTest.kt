package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import com.lordavex.fast.simplevpnpro.services.vpn.VpnAppRig
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 17 at the service: VPNCommonService ends the connection once the time package runs out
 * without premium (VPNCommonService.startDisconnectIfNeedJob).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class TimePackageEndTest {

    private val rig = VpnAppRig()
    private val vpn = rig.vpn

    @After
    fun close() = rig.close()

    @Test
    fun aTimePackageRunningOutEndsTheConnection() {
        rig.grantTime()
        rig.call { vpn.selectProtocol(ServiceType.wireguard) }
        rig.call { vpn.tryToConnect(null) }
        rig.awaitState(ConnectionState.connected)

        // The time package is used up: no premium and no time left.
        rig.settings.set("v_c_remain_time", 0L)
        rig.awaitState(ConnectionState.disconnected)
    }
}
