/*
 * Runnable that forwards an initialization listener and a throwable to one of two UnityAds static
 * methods chosen by the type byte, so the pair is delivered on whichever thread later runs it.
 */
package com.unity3d.ads;

public final class d implements Runnable {
    public final byte c;
    public final IUnityAdsInitializationListener d;
    public final Throwable e;

    public d(IUnityAdsInitializationListener listener, Throwable throwable, byte type) {
        this.c = type;
        this.d = listener;
        this.e = throwable;
    }

    @Override
    public final void run() {
        byte type = this.c;
        Throwable throwable = this.e;
        IUnityAdsInitializationListener listener = this.d;
        switch (type) {
            // Type 0 calls e, and every other value calls d.
            case 0:
                UnityAds.e(listener, throwable);
                return;
            default:
                UnityAds.d(listener, throwable);
                return;
        }
    }
}
