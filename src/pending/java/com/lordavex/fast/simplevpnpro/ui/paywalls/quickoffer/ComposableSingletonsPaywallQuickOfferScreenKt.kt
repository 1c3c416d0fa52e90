/*
 * Holds composable lambdas that render parts of the quick-offer paywall with mock pricing and
 * do-nothing callbacks. The full screen gets its pricing through
 * rememberAutoUpdatingFlow(createMockData()) and two remembered boolean states that start false.
 * The purchase section takes createMockData directly. The description gets only a size modifier.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import com.lordavex.fast.simplevpnpro.ui.rememberAutoUpdatingFlow

object ComposableSingletonsPaywallQuickOfferScreenKt {
    /**
     * The Modifier argument is ignored. Each remember call keeps its own boolean state, starting
     * at false, across recompositions.
     */
    internal val lambda1: @Composable (Modifier) -> Unit =
        {
            val pricing = rememberAutoUpdatingFlow(createMockData())

            PaywallQuickOfferScreen(
                pricing,
                remember { mutableStateOf(value = false) },
                remember { mutableStateOf(value = false) },
                {},
                {},
                { _ -> },
                {},
                {},
            )
        }

    /**
     * Same body as lambda1, kept as a separate instance.
     */
    internal val lambda2: @Composable (Modifier) -> Unit =
        {
            val pricing = rememberAutoUpdatingFlow(createMockData())

            PaywallQuickOfferScreen(
                pricing,
                remember { mutableStateOf(value = false) },
                remember { mutableStateOf(value = false) },
                {},
                {},
                { _ -> },
                {},
                {},
            )
        }

    /**
     * Mock pricing goes straight in here, without the flow wrapper the full screen uses.
     */
    internal val lambda3: @Composable (Modifier) -> Unit =
        {
            PurchaseSection(
                pricing = createMockData(),
                onPayClick = {},
                onRestoreClick = {},
            )
        }

    /**
     * fillMaxWidth and fillMaxHeight take fractions, so wRatioToRoot(306) and hRatioToRoot(332)
     * give Float ratios. A new Modifier is built instead of the passed one.
     */
    internal val lambda4: @Composable (Modifier) -> Unit =
        {
            Description(
                Modifier
                    .fillMaxWidth(wRatioToRoot(306))
                    .fillMaxHeight(hRatioToRoot(332)),
            )
        }

    /**
     * Same sizing and content as lambda4.
     */
    internal val lambda5: @Composable (Modifier) -> Unit =
        {
            Description(
                Modifier
                    .fillMaxWidth(wRatioToRoot(306))
                    .fillMaxHeight(hRatioToRoot(332)),
            )
        }
}
