/*
 * Checks that BlockDetectRepository keeps reading remote configs after one it cannot use. The fake
 * repository first emits a b_det value holding only a direct list, then a full config. The proxy
 * group asked for ByeDPI must come from that second config.
 */
package com.lordavex.fast.simplevpnpro.services.vpn

import com.google.gson.Gson
import com.lordavex.common.ConfigKeys
import com.lordavex.remote_config.api.RemoteConfig
import com.lordavex.remote_config.api.RemoteConfigRepository
import com.lordavex.remote_config.impl.test.TestConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The block-detect targets come from the remote config (key b_det): a config that lacks one of its
 * lists is passed over, and the next config still applies.
 */
@RunWith(RobolectricTestRunner::class)
class BlockDetectRepositoryTest {

    private val scope = CoroutineScope(SupervisorJob())

    @After
    fun close() = scope.cancel()

    @Test
    fun aConfigWithoutAProxyListLeavesTheNextOneApplying() = runBlocking {
        val next = BlockDetectConfig(
            direct = emptyList(),
            proxy = listOf(TargetConfig("Proxy", listOf("10.0.0.1:443"), true, emptyList())),
        )
        val configs = object : RemoteConfigRepository {
            // The first JSON has no proxy key, so Gson leaves that non-null Kotlin field null; the
            // repository has to pass over it and still take the later value rather than fail.
            override val remoteConfigFlow: Flow<RemoteConfig> = flowOf("""{"direct":[]}""", Gson().toJson(next))
                .map { TestConfig(mapOf(ConfigKeys.BLOCK_DETECT_CONFIG.key to it)) }
        }
        // The scope is cancelled in close, which ends any collection the repository starts in it;
        // SupervisorJob keeps one failing child from cancelling the others.
        val repository = BlockDetectRepository(configs, Gson(), scope, Dispatchers.IO, Dispatchers.Default)

        assertEquals(listOf("Proxy"), repository.fetchProxyEndpointGroup(ServiceType.byeDPI).map { it.type })
    }
}
