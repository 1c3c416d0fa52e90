/*
 * Mirrors each Boolean emitted by a collected flow onto one menu item's visibility: true shows it,
 * false hides it.
 */
package com.lordavex.fast.simplevpnpro

import android.view.MenuItem
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionMenuCollector(
    private val menuItemSubscription: MenuItem
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        menuItemSubscription.isVisible = value
    }
}
