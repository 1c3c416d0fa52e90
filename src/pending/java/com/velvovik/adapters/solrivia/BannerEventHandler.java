/*
 * Forwards one banner event to the listener of the owning BannerBidAd, choosing the listener
 * method by an event code fixed at construction. BannerBidAd.createView builds one handler each
 * for codes 0, 1 and 2.
 */
package com.velvovik.adapters.solrivia;

import androidx.annotation.NonNull;

import com.velvovik.mediation.api.AdListener;

import unnamed.Action;
import unnamed.Unit;

public final class BannerEventHandler implements Action {

    // 0: displayed, 1: clicked, other: closed
    public final byte eventType;
    public final BannerBidAd owner;

    public BannerEventHandler(@NonNull BannerBidAd owner, byte eventType) {
        this.eventType = eventType;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        BannerBidAd owner = this.owner;
        switch (eventType) {
            case 0: {
                // The listener is read again on every event and skipped when it is null, so an
                // event with no listener attached is simply lost.
                AdListener listener = owner.getListener();
                if (listener != null) {
                    listener.onAdShown(owner);
                }
                break;
            }
            case 1: {
                AdListener listener = owner.getListener();
                if (listener != null) {
                    listener.onAdClicked(owner);
                }
                break;
            }
            // Codes 2 and 5, for example, both end up as onAdClosed.
            default: {
                AdListener listener = owner.getListener();
                if (listener != null) {
                    listener.onAdClosed(owner);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
