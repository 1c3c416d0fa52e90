package com.lordavex.remote_config.impl.test

import com.lordavex.remote_config.api.RemoteConfigRepository
import kotlinx.coroutines.flow.Flow
import tk.p0_2

class TestSource(
    cashManager: TestConfigCashManager
): RemoteConfigRepository {


    /**
     * Built from configFlow, whose values are null outside the test environment.
     */
    override val remoteConfigFlow: Flow<TestConfig?> = p0_2(cashManager.configFlow, 2)

}
