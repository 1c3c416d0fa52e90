/*
 * Four flags, one per subscription action button, bundled as one value.
 */
package com.lordavex.fast.simplevpnpro.ui.subscription

data class ButtonPresence(
    val buyHours: Boolean, val restoreRecurrent: Boolean,
    val restoreRecurrentAvailable: Boolean, val cancelRecurrent: Boolean
)
