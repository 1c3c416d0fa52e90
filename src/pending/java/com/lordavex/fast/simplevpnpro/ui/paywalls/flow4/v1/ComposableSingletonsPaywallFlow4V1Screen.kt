/*
 * Holds three composable lambdas as single shared instances: two run in a RowScope and emit a
 * button label, and the third ignores its Modifier and draws the preview content.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.flow4.v1

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ComposableSingletonsPaywallFlow4V1Screen {
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        PaywallFlow4V1SubscribeWeekButtonText()
    }

    internal val `lambda-2`: @Composable RowScope.() -> Unit = {
        PaywallFlow4V1TryFreeButtonText()
    }

    internal val `lambda-3`: @Composable (Modifier) -> Unit = {
        PaywallFlow4V1ScreenPreviewContent()
    }
}
