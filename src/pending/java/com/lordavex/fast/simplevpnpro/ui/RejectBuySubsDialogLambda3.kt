package com.lordavex.fast.simplevpnpro.ui

import androidx.compose.runtime.Composable

@Suppress("EnumEntryName", "FunctionName", "PrivatePropertyName")
internal object RejectBuySubsDialogLambda3 {
    // Shows the reject screen with no-op callbacks
    @Composable
    operator fun invoke() {
        // Both callbacks are empty lambdas, so no action is ever triggered.
        RejectBuySubsScreen({}, {})
    }
}
