/*
 * Shows the Telegram subscribe banner when a non-null value arrives and hides it on null.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class TelegramBannerCollector(
    private val tgSubscribeBanner: View,
    private val fragment: HomeFragment
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        if (value == null) {
            tgSubscribeBanner.visibility = View.GONE
            return
        }

        tgSubscribeBanner.visibility = View.VISIBLE
        // Each emission installs a new listener that carries this value as its URL, replacing the
        // previous listener.
        tgSubscribeBanner.setOnClickListener(TelegramSubscribeClickListener(fragment, value))
    }
}
