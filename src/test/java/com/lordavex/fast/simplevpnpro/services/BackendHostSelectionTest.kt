package com.lordavex.fast.simplevpnpro.services

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lordavex.api_url.ApiUrlProvider
import com.lordavex.api_url.Host
import com.lordavex.fast.simplevpnpro.R
import com.lordavex.fast.simplevpnpro.TestMyApplication
import com.lordavex.fast.simplevpnpro.ui.MainScreenRig
import com.lordavex.fast.simplevpnpro.ui.MainScreenTest
import com.lordavex.retrofit_fabric.misc.DnsAPI
import com.lordavex.retrofit_fabric.settings_repo.RetrofitSettings
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import org.junit.AfterClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 35: the app talks to the API hosts the remote config names (api_data, through api_url and
 * retrofit_fabric). This app starts with a host that fails every connection, which becomes the host
 * in use; once the config names the backend as well, the clock check's request leaves the failing
 * host for the next one, the backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestMyApplication::class)
class BackendHostSelectionTest : MainScreenTest() {

    companion object {
        /** A loopback host that takes each connection and closes it at once. */
        private val failingHost = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        private val failingHostConnections = AtomicInteger()
        private lateinit var withBackend: String
        private lateinit var withUnnamedHost: String

        @JvmStatic @BeforeClass
        fun startWithTheFailingHost() {
            thread(isDaemon = true) { while (!failingHost.isClosed) runCatching { failingHost.accept().close(); failingHostConnections.incrementAndGet() } }
            val backendData = JsonParser.parseString(TestMyApplication.apiData).asJsonObject
            val failing = JsonObject().apply { addProperty("url", "${failingHost.inetAddress.hostAddress}:${failingHost.localPort}") }
            TestMyApplication.apiData = backendData.deepCopy().apply { getAsJsonArray("hosts").apply { remove(0); add(failing) } }.toString()
            // The backend by a name its certificate does not carry, reached at its address (forcedIps).
            val (address, port) = backendData.getAsJsonArray("hosts")[0].asJsonObject["url"].asString.split(":")
            val unnamed = JsonObject().apply { addProperty("url", "api.test:$port"); add("forcedIps", JsonArray().apply { add(address) }) }
            withUnnamedHost = backendData.deepCopy().apply { getAsJsonArray("hosts").apply { remove(0); add(unnamed); add(failing) } }.toString()
            withBackend = backendData.apply { getAsJsonArray("hosts").add(failing) }.toString()
        }

        @JvmStatic @AfterClass
        fun closeTheFailingHost() = failingHost.close()
    }

    private val rig = MainScreenRig()

    @After
    fun close() = rig.close()

    private fun timeRequests() = rig.backend.state().requests().count { it == "GET /api/open/server/time" }

    @Test
    fun aFailingHostIsLeftForTheNextOne() {
        rig.awaitScreen(R.id.nav_home)
        rig.awaitTrue("the app at the failing host") { failingHostConnections.get() > 0 }

        TestMyApplication.publishConfig(mapOf(ApiUrlProvider.KEY_API_DATA to withBackend))
        rig.navigate(R.id.nav_problems)

        rig.awaitTrue("the server time from the backend") { timeRequests() == 1 }
    }

    @Test
    fun aHostTheCertificateDoesNotNameIsRefused() {
        rig.awaitScreen(R.id.nav_home)
        val before = timeRequests()
        TestMyApplication.publishConfig(mapOf(ApiUrlProvider.KEY_API_DATA to withUnnamedHost))
        rig.awaitTrue("the config naming api.test") { FirebaseRemoteConfig.getInstance().getString(ApiUrlProvider.KEY_API_DATA) == withUnnamedHost }
        rig.navigate(R.id.nav_problems)

        // The clock check's three tries, a second apart, go to the failing host and api.test.
        val settled = System.nanoTime() + 5_000_000_000
        rig.awaitTrue("the clock check tried") { System.nanoTime() > settled }
        assertEquals(before, timeRequests())
    }

    /** A forced address that can't be read leaves the lookup to the fallback addresses (api_ips), as a failed system lookup does. */
    @Test
    fun aMalformedForcedAddressFallsBackToTheFallbackAddresses() {
        val fallback = InetAddress.getLoopbackAddress()
        val settings = RetrofitSettings(Host("api.test", listOf("10.0.0"), emptyMap()), emptyList(), listOf(fallback), false)

        assertEquals(listOf(fallback), DnsAPI(settings).lookup("api.test"))
    }
}
