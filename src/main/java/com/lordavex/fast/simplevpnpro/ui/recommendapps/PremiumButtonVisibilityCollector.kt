/*
 * Flow collector that maps each premium flag to the button's visibility, so a later false shows
 * the button again.
 */
package com.lordavex.fast.simplevpnpro.ui.recommendapps

import android.view.View
import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector

internal class PremiumButtonVisibilityCollector(
    private val premiumButton: View
) : FlowCollector<Boolean> {
    // Hides the premium button once premium is enabled
    override suspend fun emit(value: Boolean): Unit = premiumButton
        .also { it.isVisible = !value }.let {  }
}
