/*
 * Wraps an upstream flow so that each value it emits is mapped to a VConfig, or null, by a new
 * ConfigMapCollector made for each collect call.
 */
package com.lordavex.fast.simplevpnpro.services.vpn.vconfig

import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConfigMapFlow constructor(
    private val upstream: Flow<Any?>,
    private val repository: VConfigRepository,
    private val gson: Gson
) : Flow<VConfig?> {

    override suspend fun collect(collector: FlowCollector<VConfig?>) {
        upstream.collect(ConfigMapCollector(collector, repository, gson))
    }
}
