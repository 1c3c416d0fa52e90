/*
 * Banner ad request used for real-time bidding. loadContent fetches a bid through an RTB adapter,
 * and onBid delivers the returned bid as the loaded ad.
 */
package com.velvovik.internal.bidding;

import com.velvovik.internal.content.banner.BannerAdSettings;
import com.velvovik.internal.services.AdsService;
import com.velvovik.internal.services.ServiceSettings;
import com.velvovik.mediation.core.AdBid;
import com.velvovik.mediation.core.AdViewRequest;
import com.velvovik.mediation.core.BannerContentRequest;
import com.velvovik.mediation.core.BidCallback;
import com.velvovik.mediation.core.BidRequest;
import com.velvovik.mediation.core.NetworkAdapter;
import com.velvovik.mediation.core.RtbAd;
import com.velvovik.mediation.core.RtbAdapter;
import com.velvovik.mediation.core.RtbRequest;

import org.json.JSONException;

import unnamed.AdError;

public final class RtbBannerAd extends BannerAdSettings
        implements BidRequest, RtbRequest, AdViewRequest, BidCallback, BannerContentRequest {

    public RtbBannerAd(int size, String sizeName) {
        super(size, sizeName);
    }
    @Override
    public final ServiceSettings getServices() {
        return AdsService.serviceSettings;
    }

    @Override
    public final AdBid loadContent(NetworkAdapter data) throws JSONException {
        // When a listener holder is set, loading follows the base banner path.
        if (listenerHolder != null)
            return super.loadContent(data);
        if (data instanceof RtbAdapter) {
            // An RTB adapter with client RTB disabled fails the request and returns null, as does
            // a non-RTB adapter.
            if (((RtbAdapter) data).isClientRtbDisabled$com_velvovik_sdk_android_release()) {
                AdError error = new AdError("Client RTB disabled");
                fail(error);
                return null;
            }
            return ((RtbAdapter) data).fetchAdBid(this);
        }

        AdError error = new AdError("Fetch ad bid failed for not RTB adapter");
        fail(error);
        return null;
    }

    @Override
    public final void onBid(RtbAd bid) {
        // The RTB bid is reported as the loaded ad with no second argument.
        onAdLoaded(bid, null);
    }
}
