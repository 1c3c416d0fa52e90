/*
 * Runnable that passes a token listener to one of two UnityAds static methods: type 0 calls b, and
 * any other value calls f.
 */
package com.unity3d.ads;

public final class c implements Runnable {
    public final byte c;
    public final IUnityAdsTokenListener d;

    public c(IUnityAdsTokenListener listener, byte type) {
        this.c = type;
        this.d = listener;
    }

    @Override
    public final void run() {
        byte type = this.c;
        IUnityAdsTokenListener listener = this.d;
        switch (type) {
            case 0:
                UnityAds.b(listener);
                return;
            default:
                UnityAds.f(listener);
                return;
        }
    }
}
