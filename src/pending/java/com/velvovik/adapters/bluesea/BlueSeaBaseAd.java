/*
 * One adapter class serves three SDKs, chosen by constructor and recorded in adType. Type 0 is a
 * BlueSea ad answered through onAdLoaded(Ad), type 1 an InMobi interstitial started in its
 * constructor, and type 2 a Talmevex ad answered through the Talmevex onAdLoaded. Each load
 * callback takes the pending request from listener and clears it, so only the first answer counts.
 * A direct load wraps and delivers the ad at once. A bid load sets the price, parks the SDK ad in
 * loadedAd and waits for j (notify win, clear, deliver) or e (notify loss, destroy).
 */
package com.velvovik.adapters.bluesea;

import com.dalmeria.sdk.Ad;
import com.dalmeria.sdk.AdError;
import com.dalmeria.sdk.AdLoadCallback;
import com.dalmeria.sdk.BSXAdView;
import com.dalmeria.sdk.InterstitialAd;
import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.adapters.inmobi.InMobiUtils;
import com.velvovik.adapters.inmobi.InterstitialListener;
import com.velvovik.adapters.talmevex.TalmevexBannerAd;
import com.velvovik.adapters.talmevex.TalmevexNativeAd;
import com.velvovik.internal.services.k;
import com.velvovik.mediation.core.b;
import com.velvovik.mediation.core.c;
import com.velvovik.mediation.core.d;
import com.velvovik.mediation.core.e;
import com.velvovik.mediation.core.i;
import com.velvovik.mediation.core.u;
import com.inmobi.ads.InMobiInterstitial;
import com.talmevex.adsdk.api.adview.VideoController;
import com.talmevex.adsdk.api.banner.BannerAd;
import com.talmevex.adsdk.api.base.AdBid;
import com.talmevex.adsdk.api.nativead.NativeAd;

import unnamed.AdError2;
import unnamed.BannerSize;
import unnamed.CharsetUtil;
import unnamed.DisposeTask;
import unnamed.InterstitialLoadTask;
import unnamed.NetworkId;

/**
 * adType picks the backing SDK by constructor: 0 for BlueSea (no-arg), 1 for InMobi interstitial,
 * 2 for Talmevex. Every override switches on it, so a new type needs a case in each.
 */
public class BlueSeaBaseAd extends b implements c, e,
        AdLoadCallback, com.talmevex.adsdk.api.base.AdLoadCallback {

    public final byte adType;
    /**
     * Holds the pending request for types 0 and 2, but type 1 keeps its InterstitialListener here,
     * which j casts back.
     */
    public Object listener;
    /**
     * Holds the SDK ad awaiting an auction result, or the InMobiInterstitial for type 1. For types
     * 0 and 2, j and e clear it, so destroy won't touch an ad already delivered or destroyed.
     */
    public Object loadedAd;

    public BlueSeaBaseAd(u request, long adPlacementId) {
        super();
        adType = 1;
        // The listener is tied to both the request and this adapter before the interstitial is
        // created with it.
        InterstitialListener listener = new InterstitialListener();
        this.listener = listener;
        listener.request = request;
        listener.adapter = this;
        InMobiInterstitial ad = new InMobiInterstitial(k.f_3.c(), adPlacementId, listener);
        loadedAd = ad;
        ad.setExtras(InMobiUtils.createExtras(request));
        String bid = ((com.velvovik.internal.content.nativead.c) request).n;
        // Loading starts one of three ways. If the request's n is non-null, its bytes in
        // CharsetUtil.DEFAULT_CHARSET go to load(byte[]). Otherwise a request of type d only
        // preloads through the preload manager, and any other request calls plain load.
        if (bid != null) {
            byte[] bytes = bid.getBytes(CharsetUtil.DEFAULT_CHARSET);
            ad.load(bytes);
        } else {
            boolean isBid = request instanceof d;
            if (isBid) {
                ad.getPreloadManager().preload();
            } else {
                ad.load();
            }
        }
    }

    /**
     * The Talmevex request is held as listener until a load or error callback clears it.
     */
    public BlueSeaBaseAd(i request) {
        super();
        adType = 2;
        this.listener = request;
    }

    /**
     * Type 0 starts with listener and loadedAd null; until listener is set, onAdLoaded(Ad) just
     * destroys whatever ad it receives.
     */
    public BlueSeaBaseAd() {
        super();
        adType = 0;
    }

    @Override
    public final String b() {
        // Every adType returns the same text.
        switch (adType) {
            case 0:
            case 1:
            case 2:
            default:
                return "Not used";
        }
    }

    @Override
    public final void destroy() {
        switch (adType) {
            case 0:
                // loadedAd is cleared before the dispose task is built, so a repeated destroy
                // finds null and schedules nothing more.
                super.destroy();
                listener = null;
                Ad ad = (Ad) loadedAd;
                if (ad != null) {
                    loadedAd = null;
                    com.velvovik.sdk.base.b.c(new DisposeTask(ad, (byte) 7));
                }
                break;
            case 1:
            default:
                super.destroy();
                break;
            case 2:
                super.destroy();
                com.talmevex.adsdk.api.base.Ad mxAd = (com.talmevex.adsdk.api.base.Ad) loadedAd;
                if (mxAd != null) {
                    mxAd.destroy();
                }
                loadedAd = null;
                break;
        }
    }

    @Override
    public final boolean isExpired() {
        switch (adType) {
            case 0:
                // Types 0 and 2 also ask the parked SDK ad, and with nothing parked only the base
                // check counts. Type 1 never asks the interstitial.
                return super.isExpired() || (loadedAd instanceof Ad
                        && ((Ad) loadedAd).isExpired());
            case 2:
                return super.isExpired() || (loadedAd instanceof com.talmevex.adsdk.api.base.Ad
                        && ((com.talmevex.adsdk.api.base.Ad) loadedAd).hasExpired());
            case 1:
            default:
                return super.isExpired();
        }
    }

    @Override
    public final void e(double cpm, int reason, int winnerNetworkId) {
        switch (adType) {
            case 0:
                // Type 0 reports the loss with the winner's name from NetworkId.nameOf and then
                // destroys the ad. Type 1 has nothing to report.
                Ad ad = (Ad) loadedAd;
                if (ad != null) {
                    ad.notifyAdLoss(NetworkId.nameOf(winnerNetworkId), cpm, reason);
                    ad.destroy();
                }
                loadedAd = null;
                break;
            case 1:
                break;
            case 2:
            default:
                com.talmevex.adsdk.api.base.Ad mxAd = (com.talmevex.adsdk.api.base.Ad) loadedAd;
                if (mxAd != null) {
                    // loadedAd is cleared first so a later destroy won't destroy this ad again. A
                    // missing AdBid skips the notice, but the ad is still destroyed.
                    loadedAd = null;
                    AdBid mxBid = mxAd.getBid();
                    if (mxBid != null) {
                        mxBid.notifyLoss(cpm, NetworkId.nameOf(winnerNetworkId), reason);
                    }
                    mxAd.destroy();
                }
                break;

        }
    }

    @Override
    public final void j(com.velvovik.internal.content.nativead.c request,
                        double cpm, int networkId) {
        switch (adType) {
            case 0:
                Ad ad = (Ad) loadedAd;
                if (ad == null) {
                    request.u(new AdError2(0, "Bid ad is null"));
                    return;
                }
                // Clearing loadedAd before delivery keeps this adapter's destroy from disposing
                // the ad the request now holds.
                loadedAd = null;
                ad.notifyAdWin(NetworkId.nameOf(networkId), cpm);
                deliverAd(request, ad);
                break;
            case 1:
                InMobiInterstitial iAd = (InMobiInterstitial) loadedAd;
                // Type 1 points its listener at the winning request and passes the stored
                // interstitial to an InterstitialLoadTask.
                InterstitialListener iListener = (InterstitialListener) listener;
                iListener.request = (u) request;
                com.velvovik.sdk.base.b.c(new InterstitialLoadTask(iAd, (byte) 2));
                break;
            case 2:
            default:
                com.talmevex.adsdk.api.base.Ad mxAd = (com.talmevex.adsdk.api.base.Ad) loadedAd;
                if (mxAd == null) {
                    request.u(new AdError2("Ad or bid not found"));
                    return;
                }
                loadedAd = null;
                AdBid mxBid = mxAd.getBid();
                // The win notice is skipped when the ad carries no AdBid, but the ad is still
                // delivered.
                if (mxBid != null) {
                    mxBid.notifyWin(cpm, NetworkId.nameOf(networkId));
                }
                deliverNativeAd(mxAd, request);
                break;
        }
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        i request = (i) listener;
        listener = null;
        if (request == null) {
            ad.destroy();
            return;
        }

        // A positive price sets the CPM at precision 1; a zero or negative price leaves both
        // values unchanged.
        double cpm = ad.getPrice();
        if (cpm > 0) {
            setCostPerMille(cpm);
            setRevenuePrecision(1);
        }

        if (request instanceof d) {
            // The check reads getCostPerMille rather than the fresh price, so a CPM already set on
            // this adapter also lets the ad through. A kept ad takes its unit id from the
            // request's o.
            if (getCostPerMille() > 0.0) {
                setUnitId(((com.velvovik.internal.content.nativead.c) request).o);
                loadedAd = ad;
                ((com.velvovik.internal.bidding.e) request).g0(this, null);
            } else {
                ad.destroy();
                ((com.velvovik.internal.content.nativead.c) request).u(new AdError2(10,
                        "BlueSea placement did not return a bidding price"));
            }
        } else {
            // Direct loads skip the price check and deliver with whatever price is currently set.
            deliverAd(request, ad);
        }
    }

    public final void deliverAd(i request, Ad ad) {
        com.velvovik.internal.content.nativead.c iRequest =
                (com.velvovik.internal.content.nativead.c) request;
        // A view becomes a BlueSeaViewAd sent through the banner request's g0. Any other ad is
        // cast to InterstitialAd, so an ad of neither kind fails the cast. Both wrappers take the
        // request's o as unit id, plus this adapter's price and precision.
        if (ad instanceof BSXAdView) {
            BSXAdView adView = (BSXAdView) ad;
            BlueSeaViewAd drawAd = new BlueSeaViewAd(adView);
            drawAd.setUnitId(iRequest.o);
            drawAd.setCostPerMille(getCostPerMille());
            drawAd.setRevenuePrecision(getRevenuePrecision());
            ((com.velvovik.internal.content.banner.b) iRequest).g0(drawAd, null);
            return;
        }
        InterstitialAd bsxAd = (InterstitialAd) ad;
        BlueSeaInterstitialAd wrapper = new BlueSeaInterstitialAd(bsxAd);
        wrapper.setUnitId(iRequest.o);
        wrapper.setCostPerMille(getCostPerMille());
        wrapper.setRevenuePrecision(getRevenuePrecision());
        ((u) iRequest).o(wrapper);
    }

    @Override
    public final void onAdLoadError(AdError error) {
        // Errors are mapped through AdUtils.mapAdError, and listener is cleared even when no load
        // was pending.
        i request = (i) listener;
        if (request != null) {
            AdError2 e = AdUtils.mapAdError(error);
            ((com.velvovik.internal.content.nativead.c) request).u(e);
        }
        listener = null;
    }


    @Override
    public final void onAdLoaded(com.talmevex.adsdk.api.base.Ad ad) {
        // Unlike the BlueSea callback, a load with no pending request returns here without
        // destroying the ad.
        i request = (i) listener;
        if (request == null) {
            return;
        }
        listener = null;
        setCreativeId(ad.getCreativeId());
        com.velvovik.internal.content.nativead.c iRequest =
                (com.velvovik.internal.content.nativead.c) request;
        setUnitId(iRequest.o);

        if (ad instanceof BannerAd) {
            BannerSize adSize = ((com.velvovik.internal.content.banner.b) iRequest).s;
            BannerAd banner = (BannerAd) ad;
            int width = banner.getWidth();
            int height = banner.getHeight();
            // Oversized banners, such as 728x90 against a 320x50 slot, get error 10. The ad is
            // parked in loadedAd so that destroy, as type 2, destroys it, and anything that throws
            // is swallowed.
            if (width > adSize.width || height > adSize.height) {
                iRequest.u(new AdError2(10,
                        "Loaded invalid ad size: " + width + "x" + height));
                loadedAd = ad;
                try {
                    destroy();
                } catch (Throwable ignored) {
                }
                return;
            }
        }

        if (request instanceof d) {
            // A bid load needs an AdBid. Its bidding price becomes the CPM at precision 1, and the
            // ad waits in loadedAd.
            AdBid bid = ad.getBid();
            if (bid == null) {
                iRequest.u(new AdError2(10, "Not bid ad unit"));
                ad.destroy();
                return;
            }
            setCostPerMille(bid.getBiddingPrice());
            setRevenuePrecision(1);
            loadedAd = ad;
            ((com.velvovik.internal.bidding.e) request).g0(this, null);
        } else {
            // Direct loads take the request's m as CPM at precision 2 and deliver at once, leaving
            // nothing parked.
            setCostPerMille(iRequest.m);
            setRevenuePrecision(2);
            loadedAd = null;
            deliverNativeAd(ad, request);
        }
    }

    public final void deliverNativeAd(com.talmevex.adsdk.api.base.Ad mxAd, i request) {
        // Native ads become a TalmevexNativeAd, with any video muted according to the request's
        // O(). Either wrapper gets this adapter's unit id, creative id, price and precision.
        if (mxAd instanceof NativeAd) {
            TalmevexNativeAd adCopy = new TalmevexNativeAd((NativeAd) mxAd);
            adCopy.setUnitId(getUnitId());
            adCopy.setCreativeId(getCreativeId());
            adCopy.setCostPerMille(getCostPerMille());
            adCopy.setRevenuePrecision(getRevenuePrecision());

            com.velvovik.internal.content.nativead.c iRequest = (com.velvovik.internal.content.nativead.c) request;
            VideoController controller = ((NativeAd) mxAd).getVideoController();
            if (controller != null) {
                controller.mute(iRequest.O());
            }
            iRequest.g0(adCopy, null);
            return;
        }
        TalmevexBannerAd adCopy = new TalmevexBannerAd(mxAd);
        adCopy.setUnitId(getUnitId());
        adCopy.setCreativeId(getCreativeId());
        adCopy.setCostPerMille(getCostPerMille());
        adCopy.setRevenuePrecision(getRevenuePrecision());
        com.velvovik.internal.content.nativead.c iRequest = (com.velvovik.internal.content.nativead.c) request;
        // The banner wrapper goes through the banner request's g0 or through o, depending on
        // com.velvovik.internal.a.b applied to the request's i_3.
        if (com.velvovik.internal.a.b(iRequest.i_3)) {
            ((com.velvovik.internal.content.banner.b) iRequest).g0(adCopy, null);
        } else {
            ((u) iRequest).o(adCopy);
        }
    }

    @Override
    public final void onError(com.talmevex.adsdk.api.base.AdError error) {
        i request = (i) listener;
        if (request != null) {
            // Errors are mapped through AdUtils.mapTalmevexError, and the listener is cleared
            // either way.
            AdError2 e = AdUtils.mapTalmevexError(error);
            ((com.velvovik.internal.content.nativead.c) request).u(e);
        }
        listener = null;
    }
}
