/*
 * Wraps a loaded Vungle NativeAd as the host's MediationNativeAd. The constructor copies the ad's
 * texts, rating, icon and media properties into the base class, and empty strings become null. A
 * MediaView is created lazily by whichever of createMediaContentView or onRenderedInView runs
 * first, then reused. onRenderedInView registers that view, the icon and the host's clickable
 * views with the SDK, and onDetachFromView unregisters them. SDK click, impression and failure
 * events are forwarded to getListener() once VungleNativeLoadListener has made this object the
 * ad's listener.
 */
package com.velvovik.adapters.vungle;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.mediation.MediationNativeAd;
import com.velvovik.sdk.nativead.NativeAdContainer;
import com.vungle.ads.BaseAd;
import com.vungle.ads.BaseAdListener;
import com.vungle.ads.NativeAd;
import com.vungle.ads.VungleError;
import com.vungle.ads.internal.ui.view.MediaView;

import java.util.ArrayList;

public final class VungleNativeAd extends MediationNativeAd
        implements BaseAdListener {

    public final NativeAd nativeAd;
    /**
     * Null until the first of createMediaContentView or onRenderedInView builds it. Both then
     * return or register the same instance.
     */
    public MediaView mediaView;

    public VungleNativeAd(NativeAd nativeAd) {
        super();
        this.nativeAd = nativeAd;

        String headline = nativeAd.getAdTitle();
        // An empty title is stored as null so that the host treats it as absent; the same rule
        // applies to the body, call to action, advertiser and icon.
        setHeadline(headline.length() == 0 ? null : headline);

        String body = nativeAd.getAdBodyText();
        setBody(body.length() == 0 ? null : body);

        // The call-to-action text is read only when the ad reports one; otherwise it is left
        // unset.
        if (nativeAd.hasCallToAction()) {
            String callToAction = nativeAd.getAdCallToActionText();
            setCallToAction(callToAction.length() == 0 ? null : callToAction);
        }

        setStarRating(nativeAd.getAdStarRating());

        String advertiser = nativeAd.getAdSponsoredText();
        setAdvertiser(advertiser.length() == 0 ? null : advertiser);

        String iconUri = nativeAd.getAppIcon();
        // The icon string is parsed into a Uri only when it is not empty.
        setIconUri(iconUri.length() == 0 ? null : Uri.parse(iconUri));

        setMediaContentAspectRatio(nativeAd.getMediaAspectRatio());
        // AdChoices and media content are always declared present, while the video flag comes from
        // the ad.
        setHasAdChoices(true);
        setHasMediaContent(true);
        setHasVideoContent(nativeAd.hasVideoContent());
        setMediaContentHeightRequired(0);
    }

    @Override
    public View createMediaContentView(Context context) {
        MediaView mediaView = this.mediaView;
        if (mediaView == null) {
            // The aspect ratio is refreshed from the ad each time a new media view is built.
            mediaView = new MediaView(context, null, 0, 6, null);
            setMediaContentAspectRatio(nativeAd.getMediaAspectRatio());
            this.mediaView = mediaView;
        }
        return mediaView;
    }

    @Override
    public void onClick(View v) {
        // A click on a host view triggers the SDK's call-to-action handling.
        nativeAd.performCTA();
    }

    @Override
    public void onRenderedInView(ViewGroup nativeGroup,
                                 ViewGroup mediaGroup,
                                 NativeAdContainer nativeAdView,
                                 com.velvovik.mediation.api.MediationAdListener listener) {
        Context context = nativeGroup.getContext();
        MediaView mediaView = this.mediaView;
        if (mediaView == null) {
            mediaView = new MediaView(context, null, 0, 6, null);
            setMediaContentAspectRatio(nativeAd.getMediaAspectRatio());
            this.mediaView = mediaView;
        }
        com.velvovik.sdk.nativead.NativeAdView view = (com.velvovik.sdk.nativead.NativeAdView) nativeAdView;
        // The media view is appended to the list of clickable views returned by the host view, and
        // that list is then passed to the SDK.
        ArrayList<View> clickableViews = view.getClickableViews();
        clickableViews.add(mediaView);
        // mediaGroup must be a FrameLayout, or the cast throws.
        nativeAd.registerViewForInteraction((FrameLayout) mediaGroup, mediaView,
                view.getIconView(), clickableViews);
    }

    @Override
    public void onDetachFromView(ViewGroup nativeGroup,
                                 ViewGroup mediaGroup,
                                 NativeAdContainer view) {
        super.onDetachFromView(nativeGroup, mediaGroup, view);
        // The host's own detach work runs first, and then the SDK stops tracking the views.
        nativeAd.unregisterView();
    }

    // ///////////////////////////////////////////////////////////////////////////
    // LISTENER IMPLEMENT PLAY
    // ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onAdLoaded(BaseAd baseAd) {
        // Do nothing
    }

    @Override
    public void onAdStart(BaseAd baseAd) {
        // Do nothing
    }

    @Override
    public void onAdEnd(BaseAd baseAd) {
        // Do nothing
    }

    @Override
    public void onAdClicked(BaseAd baseAd) {
        com.velvovik.mediation.api.MediationAdListener listener = getListener();
        if (listener != null) listener.onAdClicked(this);
    }

    @Override
    public void onAdFailedToLoad(BaseAd baseAd, VungleError error) {
        // This listener is attached only after a successful load, so any load failure seen here is
        // reported as a failure to show.
        onAdFailedToPlay(baseAd, error);
    }

    @Override
    public void onAdFailedToPlay(BaseAd baseAd, VungleError error) {
        com.velvovik.mediation.api.MediationAdListener listener = getListener();
        if (listener != null)
            listener.onAdFailedToShow(AdUtils.mapVungleError(error), this);
    }

    @Override
    public void onAdLeftApplication(BaseAd baseAd) {
        // Do nothing
    }

    @Override
    public void onAdImpression(BaseAd baseAd) {
        com.velvovik.mediation.api.MediationAdListener listener = getListener();
        if (listener != null) listener.onAdImpression(this);
    }
}
