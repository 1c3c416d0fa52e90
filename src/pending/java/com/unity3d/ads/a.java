/*
 * Defers a DurationProvider call to one of three static helpers, chosen by the stored type byte,
 * and casts the target to the ad class that helper expects.
 */
package com.unity3d.ads;

import unnamed.DurationProvider;

public final class a implements DurationProvider {
    public final byte c;
    public final Object d;

    public a(Object target, byte type) {
        this.c = type;
        this.d = target;
    }

    @Override
    public final Object invoke() {
        byte type = this.c;
        Object target = this.d;
        switch (type) {
            case 0:
                return BannerAd$1$1$2.a((BannerAd) target);
            case 1:
                return InterstitialAd$1$1$2.a((InterstitialAd) target);
            // Every byte other than 0 or 1 goes to the rewarded helper, so the target must then be
            // a RewardedAd.
            default:
                return RewardedAd$1$1$2.a((RewardedAd) target);
        }
    }
}
