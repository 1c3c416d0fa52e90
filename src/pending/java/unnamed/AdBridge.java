/*
 * Two-argument function that forwards an int and a second argument to one of three static methods
 * of the ad base class, chosen by kind.
 */
package unnamed;

import com.solrivia.mobile.interstitialads.InterstitialAdBase;

public final class AdBridge implements SuspendFunction2 {
    public final byte kind;
    public final InterstitialAdBase ad;

    public AdBridge(InterstitialAdBase ad, byte kind) {
        this.kind = kind;
        this.ad = ad;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // The first argument must be an Integer; any other type throws ClassCastException, and
        // null throws NullPointerException on unboxing.
        int value = (Integer) arg1;
        switch (this.kind) {
            case 0: {
                return InterstitialAdBase.a(this.ad, value, (Integer) arg2);
            }
            case 1: {
                return InterstitialAdBase.c(this.ad, value, (String) arg2);
            }
            // Any kind other than 0 or 1 lands here, and the second argument must then be a
            // String.
            default: {
                return InterstitialAdBase.e(this.ad, value, (String) arg2);
            }
        }
    }
}
