// Stand-in for the Yandex Mobile Ads SDK, served by no registry: only the members the app calls.
// It loads nothing from a network; loads and shows answer through the caller's listeners.
package com.yandex.mobile.ads;

import android.os.Handler;
import android.os.Looper;

/** How the stand-in answers: a stand-in ad (fill) or no fill; a shown rewarded ad rewards or not. */
public final class StandIn {
    public static volatile boolean fill = true;
    public static volatile boolean reward = true;
    /** How long a shown full-screen ad stays "on screen" before it is dismissed. */
    public static volatile long showMillis = 300;

    private StandIn() {}

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis);
    }
}
