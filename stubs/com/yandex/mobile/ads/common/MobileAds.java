// Stand-in for the Yandex Mobile Ads SDK, served by no registry: only the members the app calls.
// It loads nothing from a network; loads and shows answer through the caller's listeners.
package com.yandex.mobile.ads.common;

import android.content.Context;
import com.yandex.mobile.ads.StandIn;

public final class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context, InitializationListener listener) {
        StandIn.post(listener::onInitializationCompleted);
    }
}
