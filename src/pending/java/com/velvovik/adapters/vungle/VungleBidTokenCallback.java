/*
 * Passes the result of a Vungle bid-token collection to the waiting request: a token goes to
 * setBidToken, and an error becomes a load failure with code 0 and the SDK's message. The listener
 * must also be a MediationRequest, or the casts throw.
 */
package com.velvovik.adapters.vungle;

import com.velvovik.internal.content.nativead.MediationRequest;
import com.velvovik.mediation.core.BidTokenRequest;
import com.vungle.ads.BidTokenCallback;

import unnamed.AdError;

public final class VungleBidTokenCallback implements BidTokenCallback {

    public final BidTokenRequest listener;

    public VungleBidTokenCallback(BidTokenRequest listener) {
        this.listener = listener;
    }

    @Override
    public void onBidTokenCollected(String token) {
        ((MediationRequest) listener).setBidToken(token);
    }

    @Override
    public void onBidTokenError(String error) {
        ((MediationRequest) listener).onLoadFailed(new AdError(0, error));
    }
}
