/*
 * Load request for screen ads that carries the adLoader read by ScreenAd, starts with priority 0,
 * and forwards prepared ads to onAdLoaded with a null second argument.
 */
package com.velvovik.internal.content.screen;

import com.velvovik.internal.content.nativead.AdContentRequest;
import com.velvovik.mediation.core.AdPreparedListener;
import com.velvovik.mediation.core.PreparedAd;
import com.velvovik.mediation.core.ScreenAdRequest;
import com.velvovik.mediation.core.ScreenAdSource;

import unnamed.TypedHolder;

public final class ScreenAdContent extends AdContentRequest implements ScreenAdRequest, AdPreparedListener, ScreenAdSource {

    public TypedHolder adLoader;

    public ScreenAdContent(int format, String contextId) {
        // checkFormat runs inside the super call because nothing may come before that call in a
        // constructor.
        super(checkFormat(format), contextId);
        priority = 0;
    }

    // Format 0 is rejected before the request is created
    private static int checkFormat(int format) {
        if (format == 0) throw null;
        return format;
    }

    @Override
    public final void onAdPrepared(PreparedAd ad) {
        ad.getClass();
        onAdLoaded(ad, null);
    }
}
