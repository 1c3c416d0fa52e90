/*
 * Click handler that asks the fragment's view model to open the paywall, passing the fragment
 * along.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import android.view.View

internal class PaywallClickListener(private val fragment: HomeFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.viewModel.navigateToPaywallFromConnectButton(fragment)
    }
}
