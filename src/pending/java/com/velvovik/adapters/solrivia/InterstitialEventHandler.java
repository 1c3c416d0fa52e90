/*
 * Forwards one interstitial event to the listener of the owning InterstitialBidAd, choosing the
 * listener method by an event code fixed at construction. InterstitialBidAd.showScreen creates
 * codes 0 to 2 for every ad and code 3 only for rewarded ads. The listener is read again on each
 * event and skipped when it is null.
 */
package com.velvovik.adapters.solrivia;

import androidx.annotation.NonNull;

import com.velvovik.mediation.api.AdListener;

import unnamed.Action;
import unnamed.Unit;

public final class InterstitialEventHandler implements Action {

    // 0: displayed, 1: clicked, 2: closed, other: rewarded
    public final byte eventType;
    public final InterstitialBidAd owner;

    public InterstitialEventHandler(@NonNull InterstitialBidAd owner, byte eventType) {
        this.eventType = eventType;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        InterstitialBidAd owner = this.owner;
        switch (eventType) {
            case 0: {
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
            case 2: {
                AdListener listener = owner.getListener();
                if (listener != null) {
                    listener.onAdClosed(owner);
                }
                break;
            }
            // Code 3, and any other code above 2, calls onUserEarnedReward.
            default: {
                AdListener listener = owner.getListener();
                if (listener != null) {
                    listener.onUserEarnedReward(owner);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
