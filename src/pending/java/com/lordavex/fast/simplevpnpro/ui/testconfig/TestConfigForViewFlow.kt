package com.lordavex.fast.simplevpnpro.ui.testconfig

import com.lordavex.common.boundresource.Resourcer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Transforms a `Resourcer<Boolean>` flow into a `Resourcer<TestConfigForView>` flow
 * using a [TestConfigForViewCollector].
 *
 * @param upstream The source flow of `Resourcer<Boolean>`.
 */
class TestConfigForViewFlow(
    private val upstream: Flow<Resourcer<Boolean>>
) : Flow<Resourcer<TestConfigForView>> {

    /**
     * A new collector wraps each downstream, so separate collections share no state.
     */
    override suspend fun collect(collector: FlowCollector<Resourcer<TestConfigForView>>) {
        upstream.collect(TestConfigForViewCollector(collector))
    }
}
