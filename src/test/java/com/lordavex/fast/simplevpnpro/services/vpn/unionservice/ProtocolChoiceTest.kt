package com.lordavex.fast.simplevpnpro.services.vpn.unionservice

import android.os.Bundle
import com.lordavex.fast.simplevpnpro.services.vpn.ServiceType
import com.lordavex.logger.api.LogService
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 18, service side: ProtocolManager hands out one protocol per type from the graph's
 * providers and none for a type the graph does not provide.
 */
@RunWith(RobolectricTestRunner::class)
class ProtocolChoiceTest {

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

        assertNull(manager.get(ServiceType.xray))
        assertEquals(listOf("No protocol provider for xr"), events)
    }
}
