/*
 * Wraps a load listener and a throwable as a Runnable, so that the interstitial or rewarded load
 * helper can be called later on whatever thread runs it.
 */
package com.unity3d.ads;

public final class b implements Runnable {
    public final byte c;
    public final LoadListener d;
    public final Throwable e;

    public b(LoadListener listener, Throwable throwable, byte type) {
        this.c = type;
        this.d = listener;
        this.e = throwable;
    }

    @Override
    public final void run() {
        byte type = this.c;
        Throwable throwable = this.e;
        LoadListener listener = this.d;
        switch (type) {
            case 0:
                InterstitialAd$Companion$load$1.i(listener, throwable);
                return;
            // Any type other than 0 takes the rewarded path.
            default:
                RewardedAd$Companion$load$1.i(listener, throwable);
                return;
        }
    }
}
