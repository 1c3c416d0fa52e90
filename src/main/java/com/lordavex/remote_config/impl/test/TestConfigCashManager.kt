/*
 * Persists the test config as a JSON text row through the DAO and exposes it as a flow.
 * `configFlow` watches the TEST row, decodes it into a TestConfig and emits null when there is no
 * row or the build is not a test environment. It skips repeats using TestConfig's data-based
 * equality. `setTestConfigEnabled` reads the current value from that flow, shifts its version
 * through activate or deactivate, and writes it back through `saveConfig`.
 */
package com.lordavex.remote_config.impl.test

import com.lordavex.common.app_sp_int.BuildInfo
import com.lordavex.common.getClassNameTag
import com.lordavex.dagger_qualifiers.IoDispatcher
import com.lordavex.remote_config.api.ConfigSourceTypes
import com.lordavex.remote_config.impl.ConfigsRowTextsCashDao
import com.lordavex.remote_config.impl.ConfigsRowTextsDbEntity
import com.lordavex.remote_config.impl.hasErrorTextChanged
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class TestConfigCashManager(
    private val dao: ConfigsRowTextsCashDao,
    val buildInfo: BuildInfo,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) {
    private val tag: String = this.getClassNameTag()

    private val prevErrors = mutableSetOf<String?>()

    private fun logError(event: String, error: Throwable) {
        prevErrors.hasErrorTextChanged(error.message)
    }

    /**
     * Row text that fails to decode yields a TestConfig with null data, which counts as empty: its
     * version is -1 and its getters return defaults.
     */
    fun toTestConfig(entity: ConfigsRowTextsDbEntity): TestConfig = TestConfig(
        runCatching {
            Json.decodeFromString<Map<String, String>>(
                entity.rowText
            )
        }.getOrNull()
    )

    /**
     * Returns false without touching the DAO when the config cannot be encoded. Otherwise it is
     * true only when the DAO's save returns a positive value.
     */
    suspend fun saveConfig(config: TestConfig) = config.toDbEntity().let {
        if (it == null) {
            logError("saveConfig", IllegalArgumentException("Config data is null"))
            false
        } else {
            dao.save(it) > 0L
        }
    }

    /**
     * Stores the given key-value data as the test config.
     */
    suspend fun cash(data: Map<String, String>): Boolean = saveConfig(TestConfig(data))

    /**
     * Raises (enable) or lowers (disable) the stored test config's version, so it wins or loses
     * against the other sources. False when no non-empty test config is stored.
     */
    suspend fun setTestConfigEnabled(enable: Boolean): Boolean {
        // `first()` takes the current emission. That is null when no row exists or the build is
        // not a test environment.
        val config = configFlow.first() ?: return false
        // A false from activate or deactivate means the data is empty, so nothing is saved.
        if (!(if (enable) config.activate() else config.deactivate())) return false
        return saveConfig(config)
    }

    val configFlow: Flow<TestConfig?> = dao.getFlow(
        ConfigSourceTypes.TEST.ordinal
    ).map {
        // The decoded config is discarded outside a test environment. All emissions then become
        // null, and `distinctUntilChanged` collapses them into one.
        it?.let { toTestConfig(it) }
            .takeIf { buildInfo.isTestEnv }
    }.distinctUntilChanged()
        .flowOn(dispatcher)

}
