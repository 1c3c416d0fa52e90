// Stand-in for the Yandex Mobile Ads SDK, served by no registry: only the members the app calls.
// It loads nothing from a network; loads and shows answer through the caller's listeners.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;
import com.yandex.mobile.ads.StandIn;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;

/** An empty frame; loadAd answers loaded (with an impression) or no fill through the listener. */
public class BannerAdView extends FrameLayout {
    private BannerAdEventListener listener;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdSize(BannerAdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        StandIn.post(() -> {
            BannerAdEventListener listener = this.listener;
            if (listener == null) return;
            if (StandIn.fill) {
                listener.onAdLoaded();
                listener.onImpression(null);
            } else {
                listener.onAdFailedToLoad(new AdRequestError(AdRequestError.NO_FILL, "No fill (stand-in)"));
            }
        });
    }
}
