/*
 * Wraps onViewAllPlansClick in a new lambda that calls it when invoked.
 */
package com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer

@Suppress("FunctionName")
private fun PurchaseSectionViewAllPlansClick(onViewAllPlansClick: () -> Unit) = {
    onViewAllPlansClick()
}
