package com.lordavex.fast.simplevpnpro.ui.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each subscription offer of the upstream flow to the data shown in the special offer banner.
class SpecialOfferFlow(
    private val upstream: Flow<*>,
    private val viewModel: HomeViewModel
) : Flow<HomeViewModel.SpecialOfferData> {

    /**
     * Each collection collects the upstream anew through its own collector, so no value is shared
     * between collectors.
     */
    override suspend fun collect(collector: FlowCollector<HomeViewModel.SpecialOfferData>) {
        upstream.collect(SpecialOfferMappingCollector(
            collector,
            viewModel
        ))
    }
}
