/*
 * Shows the remaining-time row with clock text for a non-null duration and hides the row for null.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import android.view.View
import com.lordavex.common.getAsClockText
import kotlin.time.Duration

suspend fun updateRemainTime(
    homeFragment: HomeFragment,
    remainTime: Duration?
) {
    if (remainTime == null) {
        homeFragment.binding.containerConnectionInfo.remainTimeLayout.root.visibility =
            View.GONE
    } else {
        homeFragment.binding.containerConnectionInfo.remainTimeLayout.root.visibility =
            View.VISIBLE
        // Showing a time hides the static control container, and a null value does not make it
        // visible again.
        homeFragment.binding.containerConnectionInfo.staticControlContainer.root.visibility =
            View.GONE
        // At exactly zero the label becomes INVISIBLE, not GONE, so it keeps its space in the
        // layout.
        homeFragment.binding.containerConnectionInfo.remainTimeLayout.remainTimeLabelTV.visibility =
            if (remainTime == Duration.ZERO) View.INVISIBLE else View.VISIBLE
        homeFragment.binding.containerConnectionInfo.remainTimeLayout.remainTimeTV.text =
            remainTime.getAsClockText()
    }
}
