/*
 * Chooses which special-offer banner to show from the remaining offer time, and whether a
 * countdown appears. A live offer shows its banner and hides the Telegram banner, while an expired
 * one switches to the after-timeout banner.
 */
package com.lordavex.fast.simplevpnpro.ui.home

import android.view.View
import android.widget.TextView
import com.lordavex.common.getAsClockText
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Duration

internal class SpecialOfferTimerCollector(
    private val offerBanner: View,
    private val offerBannerAfter: View,
    private val tgSubscribeBanner: View,
    private val remainTime: TextView
) : FlowCollector<Duration?> {

    override suspend fun emit(value: Duration?) {
        // Null means there is no offer, so both offer banners are hidden and the Telegram banner
        // is left as it is.
        if (value == null) {
            offerBanner.visibility = View.GONE
            offerBannerAfter.visibility = View.GONE
            return
        }

        // For example, 90 seconds left shows the live banner with a countdown, while 0.5 seconds
        // has zero whole seconds, so the after-timeout banner shows instead; negative values do
        // the same.
        if (value.inWholeSeconds > 0) {
            offerBanner.visibility = View.VISIBLE
            offerBannerAfter.visibility = View.GONE
            // The Telegram banner is hidden only while the offer is live, and this collector never
            // shows it again.
            tgSubscribeBanner.visibility = View.GONE

            // An offer without an end shows no countdown
            if (value != Duration.INFINITE) {
                remainTime.visibility = View.VISIBLE
                remainTime.text = value.getAsClockText()
            } else {
                remainTime.visibility = View.GONE
            }

        } else {
            offerBanner.visibility = View.GONE
            offerBannerAfter.visibility = View.VISIBLE
        }
    }
}
