/*
 * Interstitial screen ad that enforces a minimum interval between impressions. selectLoader takes
 * the interval from remote settings, and onAdDismissed stamps the shared lastShownTime.
 * getLoadTimeout combines both into a wait that show() and isReady() treat as a cooldown.
 */
package com.velvovik.internal.content.screen;

import android.content.Context;

import com.velvovik.internal.main.MainAdAdapter;
import com.velvovik.internal.services.AdsService;
import com.velvovik.mediation.core.AdContent;

import unnamed.Preconditions;

public final class InterstitialAd2 extends ScreenAd {

    public int minInterval;

    @Override
    public final void onAdDismissed(AdContent ad) {
        ad.getClass();

        // Stamped before super so the interval is measured from dismissal.
        lastShownTime.set(System.currentTimeMillis());
        super.onAdDismissed(ad);
    }

    @Override
    public final int getLoadTimeout() {
        int cooldown = AdsService.getDefaultCooldown();
        int minInterval = this.minInterval;
        // Negative intervals count as zero, which falls through to the default cooldown.
        if (minInterval <= -1) {
            Preconditions.INSTANCE.getClass();
            minInterval = 0;
        }
        if (minInterval > 0) {
            // Example: with an interval of 30 and a dismissal 12 s ago, this gives 30000 − 12000 =
            // 18000 ms, and the longer of this wait and the default cooldown wins.
            long waitForMs = lastShownTime.get() + (minInterval * 1000L) - System.currentTimeMillis();
            if (waitForMs > 0) {
                return Math.max(cooldown, (int) waitForMs);
            }
        }
        return cooldown;
    }

    @Override
    public final void selectLoader(MainAdAdapter instance) {
        super.selectLoader(instance);
        if (instance.isInitialized()) {
            this.minInterval = instance.manager.settings.interstitialInterval;
            if (minInterval > 0) {
                AdsService.log(3, this, "Min interval locked to " + minInterval + " by remote configuration");
            }
        }
    }

    public InterstitialAd2(Context context, String contextId, int format) {
        super(context, contextId, format);
    }
}
