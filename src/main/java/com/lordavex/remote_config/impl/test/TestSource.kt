/*
 * Exposes the cached test config as a repository flow, dropping null emissions so collectors only
 * receive present configs.
 */
package com.lordavex.remote_config.impl.test

import com.lordavex.remote_config.api.RemoteConfigRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class TestSource(
    cashManager: TestConfigCashManager
): RemoteConfigRepository {


    override val remoteConfigFlow: Flow<TestConfig> = cashManager.configFlow.filterNotNull()

}
