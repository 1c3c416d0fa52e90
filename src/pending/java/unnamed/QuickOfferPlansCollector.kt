package unnamed

import androidx.lifecycle.Lifecycle
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.PaywallQuickOfferAllPlansDialog

/**
 * Runs a [QuickOfferPlansBlock] for [dialog] on the view lifecycle of [fragment] at the RESUMED state.
 */
class QuickOfferPlansCollector(val fragment: PaywallQuickOfferAllPlansDialog, val dialog: PaywallQuickOfferAllPlansDialog, val priceType: Byte) {

    /**
     * fragment supplies the view lifecycle and dialog is passed to the block. Both have the same
     * type.
     */
    suspend fun collect() {
        fragment.viewLifecycleOwner.lifecycle.u(
            Lifecycle.State.RESUMED,
            QuickOfferPlansBlock(dialog, priceType)
        )
    }
}
