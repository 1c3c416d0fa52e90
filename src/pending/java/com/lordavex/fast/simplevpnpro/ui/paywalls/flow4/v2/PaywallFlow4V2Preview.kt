/*
 * Shows PaywallFlow4V2Screen with mock inputs: mock data wrapped by rememberAutoUpdatingFlow, two
 * boolean states starting false, and empty handlers for every callback.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.lordavex.fast.simplevpnpro.services.purchases.subscriptionoffers.SubscriptionOffer
import com.lordavex.fast.simplevpnpro.ui.rememberAutoUpdatingFlow

object PaywallFlow4V2Preview {
    @Composable
    operator fun invoke(it: Modifier) {
        val autoUpdatingFlow = rememberAutoUpdatingFlow(
            flow = createMockData()
        )
        // remember keeps each flag's state across recompositions, so a value the screen sets is
        // not reset to false.
        val firstFlag = remember { mutableStateOf(false) }
        val secondFlag = remember { mutableStateOf(false) }

        // Arguments are positional, so their order must match the screen's parameter order.
        PaywallFlow4V2Screen(
            autoUpdatingFlow,
            firstFlag,
            secondFlag,
            ::onNoOpFirst,
            ::onNoOpSecond,
            ::onNoOpOfferSelected,
            ::onNoOpThird
        )
    }

    private fun onNoOpFirst() {}
    private fun onNoOpSecond() {}
    private fun onNoOpThird() {}
    private fun onNoOpOfferSelected(offer: SubscriptionOffer) {}
}
