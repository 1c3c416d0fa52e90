/*
 * Feeds the paywall screen a remembered mock-data flow, a state that starts as false, and empty
 * callbacks.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v1

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import com.lordavex.fast.simplevpnpro.ui.rememberAutoUpdatingFlow

// Renders the paywall with mock data and no-op callbacks.
@Composable
internal fun PaywallFlow4V1ScreenPreviewContent() {
    // Each callback is wrapped in remember so that one lambda instance is kept across
    // recompositions; the fifth accepts a SubscriptionOffer and ignores it.
    PaywallFlow4V1Screen(
        rememberAutoUpdatingFlow(createMockData()),
        remember { mutableStateOf(false) },
        remember { {} },
        remember { {} },
        remember { { _: SubscriptionOffer -> } },
        remember { {} }
    )
}
