/*
 * Shows or hides the debug menu item from the live feature-toggle stream. Each toggle list is
 * reduced to one toggle. The item is visible only when billing is cloud payment, the alt-tunnel
 * flavor is on and that toggle is enabled. This call suspends while the toggle flow keeps
 * emitting.
 */
package com.lordavex.fast.simplevpnpro

import android.view.MenuItem
import com.lordavex.fast.simplevpnpro.services.purchases.billing.BillingType
import com.lordavex.fast.simplevpnpro.utils.AppFlavors
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.map

suspend fun MainActivity.observeDebugMenuItem(menuItemDebug: MenuItem) {
    featureTogglesRepo.featureToggles
        .map { toggles ->
            // The feature toggle with id 3 gates the debug menu item
            toggles.find { it.id == 3L }
        }
        .collect { altTunnelToggle ->
            withContext(mainDispatcher) {
                // A missing toggle counts as disabled, so the item is hidden.
                val enabled = altTunnelToggle?.enabled ?: false
                withContext(mainDispatcher) {
                    menuItemDebug.isVisible = billingService.type == BillingType.CLOUD_PAYMENT
                            && AppFlavors.altTunnelEnabled()
                            && enabled
                }
            }
        }
}
