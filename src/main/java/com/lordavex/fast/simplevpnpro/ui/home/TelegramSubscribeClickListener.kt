/*
 * On click, hands the fragment's activity and the stored URL to the view model's
 * subscribeToTelegram.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import android.view.View

internal class TelegramSubscribeClickListener(
    private val fragment: HomeFragment,
    private val url: String
) : View.OnClickListener {

    override fun onClick(v: View) = fragment.viewModel.subscribeToTelegram(fragment.activity, url)
}
