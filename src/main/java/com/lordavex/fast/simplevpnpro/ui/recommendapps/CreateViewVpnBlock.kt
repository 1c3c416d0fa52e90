/*
 * Collects isVpnConnected into a VpnStateEmitter, suspending until the flow completes or
 * collection is cancelled.
 */
package com.lordavex.fast.simplevpnpro.ui.recommendapps

class CreateViewVpnBlock(
    private val fragment: RecomendedAppsFragment,
){
    suspend operator fun invoke() {
        fragment.viewModel.isVpnConnected.collect(VpnStateEmitter(fragment))
    }
}
