package com.lordavex.fast.simplevpnpro.ui

import androidx.compose.runtime.Composable

@Suppress("EnumEntryName", "FunctionName", "PrivatePropertyName")
internal object RejectBuySubsDialogLambda2 {
    // Shows the reject screen with no-op callbacks
    @Composable
    operator fun invoke() {
        // Both callbacks are empty, so taps on this screen do nothing.
        RejectBuySubsScreen({}, {})
    }
}
