/*
 * Two tests. The first drives the home screen with the full app: it selects ByeDPI through the
 * service and reads the switcher back, then taps WireGuard, connects, and checks both the selected
 * and the active protocol. The second builds ProtocolManager from a provider map and a logger that
 * records event names. It counts provider calls to show each type is built once, and that a type
 * missing from the map gives null and one logged event.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import android.os.Bundle
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.services.vpn.ConnectionState
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import com.lordavex.fast.simplevpnpro.ui.home.HomeFragment
import com.lordavex.logger.api.LogService
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 18 from home: a protocol tapped on the home screen's switcher is the one the next connect
 * runs, and the switcher shows the current choice. ProtocolManager, under it, hands out one
 * protocol per type and none for a type the graph does not provide.
 */
@RunWith(RobolectricTestRunner::class)
class ProtocolChoiceTest : MainScreenTest() {

    /**
     * The application is set for this test only, since only it starts MainScreenRig and the app
     * graph; the other test builds ProtocolManager by hand.
     */
    @Test
    @Config(application = TestMyApplication::class)
    fun theProtocolPickedOnHomeIsTheOneTheConnectRuns() = MainScreenRig().use { rig ->
        rig.openPremiumWindow()
        rig.awaitScreen(R.id.nav_home)
        val switcher = (rig.screen as HomeFragment).binding.customSwitch
        // The user had chosen ByeDPI (the backend's auto choice too): the switcher shows it.
        rig.call { rig.activity.vpnService.selectProtocol(ServiceType.byeDPI) }
        rig.awaitTrue("ByeDPI checked") { switcher.byedpi.isChecked }

        switcher.wireguard.performClick()
        // The click reaches selectedProtocol asynchronously, so it is polled rather than read
        // once.
        rig.awaitTrue("WireGuard selected") { rig.call { rig.activity.vpnService.selectedProtocol.first() } == ServiceType.wireguard }
        (rig.screen as HomeFragment).connectButton.performClick()
        rig.awaitState(ConnectionState.connected)
        // The service names the protocol it runs.
        assertEquals(ServiceType.wireguard, rig.call { rig.activity.vpnService.activeProtocol.first() })
    }

    /**
     * Filled by the logger below; JUnit makes a new test-class instance for each test method, so
     * the list starts empty in every test.
     */
    private val events = mutableListOf<String>()

    private val log = object : LogService {
        override fun logCrash(errThread: Thread?, error: Throwable?) = Unit
        override fun analyticLog(event: String, remote: Boolean) { events += event }
        override fun analyticLog(event: String, payload: Bundle, remote: Boolean) { events += event }
        override fun logError(case: String, error: Throwable?, remote: Boolean) = Unit
        override fun analyticLog(tag: String, event: String, remote: Boolean) { events += event }
        override fun analyticLog(tag: String, event: String, payload: String?, remote: Boolean) { events += event }
        override fun analyticLog(tag: String, event: String, vararg payload: Pair<String, Any>) { events += event }
        override fun analyticLog(tag: String, event: String, payload: Bundle, remote: Boolean) { events += event }
        override fun logError(tag: String, case: String, error: Throwable?, remote: Boolean) = Unit
    }

    @Test
    fun oneInstancePerProvidedTypeAndNoneForOthers() = runBlocking {
        // Counts provider calls: with one cached instance per type, three gets over two types
        // should build exactly two.
        var built = 0
        val providers: Map<ServiceType, Provider<VPNProtocol>> = mapOf(
            ServiceType.wireguard to Provider { built++; VPNProtocolStub() },
            ServiceType.byeDPI to Provider { built++; VPNProtocolStub() },
        )
        val manager = ProtocolManager(log, providers)

        val wg = manager.get(ServiceType.wireguard)
        assertSame(wg, manager.get(ServiceType.wireguard))
        assertNotSame(wg, manager.get(ServiceType.byeDPI))
        assertEquals(2, built)

        // xray has no entry in the map, so get returns null and logs one event; the exact list
        // also shows that the earlier gets logged nothing.
        assertNull(manager.get(ServiceType.xray))
        assertEquals(listOf("No protocol provider for xr"), events)
    }
}
