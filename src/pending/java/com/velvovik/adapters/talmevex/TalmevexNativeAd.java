/*
 * Turns a loaded Talmevex native ad into mediation native content. The constructor copies the text
 * and image assets once and registers this object as the ad's listener. The two create methods
 * supply Talmevex's own AdChoices and media views, and onRenderedInView later binds those views,
 * together with the holder's asset views, back to the ad. Detaching closes the ad and destroy
 * releases it. Of the Talmevex callbacks, only clicks, displays and errors reach the mediation
 * listener.
 */
package com.velvovik.adapters.talmevex;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.mediation.NativeAdContent;
import com.velvovik.mediation.api.AdContentListener;
import com.velvovik.sdk.nativead.NativeAdView;
import com.velvovik.sdk.nativead.NativeAdViewHolder;
import com.talmevex.adsdk.api.adview.AdChoiceView;
import com.talmevex.adsdk.api.adview.AdMediaView;
import com.talmevex.adsdk.api.base.AdError;
import com.talmevex.adsdk.api.base.AdListener;
import com.talmevex.adsdk.api.nativead.NativeAd;
import com.talmevex.adsdk.api.nativead.NativeAdViewBinder;

/**
 * Copies the Talmevex native assets into the mediation content once, at construction, and forwards
 * click, display and error events.
 */
public final class TalmevexNativeAd extends NativeAdContent implements AdListener {

    /**
     * Kept after construction for view binding, expiry checks, closing on detach and destroy.
     */
    public final NativeAd nativeAd;

    public TalmevexNativeAd(NativeAd ad) {
        this.nativeAd = ad;
        setCreativeId(ad.getCreativeId());
        setHeadline(ad.getTitle());
        setBody(ad.getDescription());
        setAdvertiser(ad.getAdvertiser());
        setCallToAction(ad.getCallToAction());
        String iconImageUrl = ad.getIconImageUrl();
        // A missing icon or main image URL leaves the matching URI null instead of being parsed.
        setIconUri(iconImageUrl != null ? Uri.parse(iconImageUrl) : null);
        String mainImageUrl = ad.getMainImageUrl();
        setMediaImageUri(mainImageUrl != null ? Uri.parse(mainImageUrl) : null);
        int mainImageHeight = ad.getMainImageHeight();
        // The ratio is width over height: 1200 by 628 gives about 1.91. A height of zero or less
        // skips the call, which avoids dividing by zero and leaves the ratio unset.
        if (mainImageHeight > 0) {
            setMediaContentAspectRatio((float) ad.getMainImageWidth() / mainImageHeight);
        }
        setHasVideoContent(ad.getCreativeType() == NativeAd.CreativeType.VIDEO);
        // AdChoices is reported as present for every ad, which matches createAdChoicesContentView
        // building its view unconditionally.
        setHasAdChoices(true);
        // The listener is set here, at construction, rather than when the ad is rendered.
        ad.setAdListener(this);
    }

    @Override
    public View createAdChoicesContentView(Context context) {
        return new AdChoiceView(context);
    }

    @Override
    public View createMediaContentView(Context context) {
        return new AdMediaView(context);
    }

    @Override
    public void destroy() {
        super.destroy();
        nativeAd.destroy();
    }

    @Override
    public boolean isExpired() {
        return super.isExpired() || nativeAd.hasExpired();
    }

    @Override
    public void onDetachFromView(ViewGroup container,
                                 ViewGroup adView,
                                 NativeAdViewHolder holder) {
        super.onDetachFromView(container, adView, holder);
        // Every detach closes the Talmevex ad.
        nativeAd.closeAd();
    }

    @Override
    public void onRenderedInView(ViewGroup container,
                                 ViewGroup adView,
                                 NativeAdViewHolder holder,
                                 AdContentListener listener) {
        // The holder must be a NativeAdView or the cast throws. The media and AdChoices containers
        // should each hold, as their first child, the view made by the matching create method. If
        // a container is missing or its first child has another type, null is passed to the binder
        // for that slot.
        NativeAdView ch = (NativeAdView) holder;
        View mediaChild = null;
        if (ch.getMediaView() != null) {
            mediaChild = ch.getMediaView().getChildAt(0);
        }
        AdMediaView mediaView = mediaChild instanceof AdMediaView ? (AdMediaView) mediaChild : null;

        View choicesChild = null;
        if (ch.getAdChoicesView() != null) {
            choicesChild = ch.getAdChoicesView().getChildAt(0);
        }
        AdChoiceView choicesView = choicesChild instanceof AdChoiceView ? (AdChoiceView) choicesChild : null;
        // MANUAL binding mode is requested, and the headline, body, call-to-action, advertiser,
        // icon and label views are taken straight from the holder.
        NativeAdViewBinder binder = new NativeAdViewBinder.Builder(adView)
                .setAssetBindingMode(NativeAdViewBinder.AssetBindingMode.MANUAL)
                .setMediaView(mediaView)
                .setAdChoiceView(choicesView)
                .setTitleView(ch.getHeadlineView())
                .setDescriptionView(ch.getBodyView())
                .setCallToActionView(ch.getCallToActionView())
                .setDomainView(ch.getAdvertiserView())
                .setIconView(ch.getIconView())
                .setAdLabelView(ch.getAdLabelView())
                .build();
        nativeAd.registerViewForInteraction(binder);
    }

    /**
     * Opened and closed events are not forwarded to the mediation listener.
     */
    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClicked() {
        AdContentListener listener = getListener();
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdError(AdError error) {
        AdContentListener listener = getListener();
        if (listener != null) {
            listener.onAdFailedToShow(AdUtils.mapTalmevexError(error), this);
        }
    }

    @Override
    public void onAdDisplayed() {
        AdContentListener listener = getListener();
        if (listener != null) {
            listener.onAdShown(this);
        }
    }
}
