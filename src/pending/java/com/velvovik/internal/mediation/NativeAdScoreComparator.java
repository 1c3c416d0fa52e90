package com.velvovik.internal.mediation;

import com.velvovik.internal.content.nativead.AdContentRequest;

import unnamed.Function2;

public final class NativeAdScoreComparator implements Function2 {

    // Orders by descending cost per mille; null entries compare as equal.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        AdContentRequest p0 = (AdContentRequest) obj;
        AdContentRequest p1 = (AdContentRequest) obj2;
        // Arguments are swapped so higher cost per mille sorts first, e.g. 2.0 before 1.5.
        return p0 == null || p1 == null ? 0 : Double.compare(p1.costPerMille, p0.costPerMille);
    }
}
