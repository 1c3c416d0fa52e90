package com.lordavex.fast.simplevpnpro.ui.testconfig

import com.lordavex.common.boundresource.Resourcer
import kotlinx.coroutines.flow.FlowCollector

/**
 * A custom [FlowCollector] that intercepts `Resourcer<Boolean>` emissions,
 * transforms them into `Resourcer<TestConfigForView>` using [TestConfigForView],
 * and forwards them to the downstream [collector].
 *
 * @param collector The downstream collector that receives the transformed `Resourcer<TestConfigForView>` values.
 */
class TestConfigForViewCollector(
    private val collector: FlowCollector<Resourcer<TestConfigForView>>
) : FlowCollector<Resourcer<Boolean>> {

    override suspend fun emit(value: Resourcer<Boolean>) {
        // Each emission passes through Resourcer.map with the TestConfigForView constructor,
        // giving exactly one downstream emission per input.
        collector.emit(value.map(transform = ::TestConfigForView))
    }
}
