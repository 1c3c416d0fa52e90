/*
 * Turns one Mintegral Campaign into a mediation native ad: the constructor copies text, rating,
 * image URLs and drawables, and works out the media aspect ratio and the video flag. Missing
 * images are fetched through the campaign with loadSuccess and loadError as callbacks. The pending
 * NativeLoadRequest is told the ad loaded only after those fetches finish. When rendered, the
 * clickable views are registered with the handler that is present and a timer may run; detaching
 * unregisters them. destroy releases the media view and both handlers and drops the campaign,
 * which makes isExpired true.
 */
package com.velvovik.adapters.mintegral;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.velvovik.internal.content.AdParams;
import com.velvovik.internal.content.nativead.AdContentRequest;
import com.velvovik.mediation.core.NativeLoadRequest;
import com.velvovik.sdk.base.TaskScheduler;
import com.velvovik.sdk.nativead.NativeViewGroup;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.OnImageLoadListener;
import com.mbridge.msdk.out.OnMBMediaViewListener;
import com.mbridge.msdk.widget.MBAdChoice;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdError2;
import unnamed.DisposeTask;
import unnamed.StringUtils2;
import unnamed.Unreachable;

public final class NativeAd2 extends com.velvovik.mediation.MediationNativeAd implements OnMBMediaViewListener, OnImageLoadListener {

    public NativeLoadRequest loadListener;
    public com.velvovik.sdk.base.CancelableRunnable restoreTimer;
    public MBMediaView mediaView;
    public MBNativeHandler nativeHandler;
    public MBBidNativeHandler bidHandler;
    public final int restoreMs;
    public final boolean muted;
    public Campaign campaign;

    public NativeAd2(Campaign campaign, NativeLoadRequest adRequest, MBNativeHandler nativeHandler, MBBidNativeHandler bidHandler) {
        this.nativeHandler = nativeHandler;
        this.bidHandler = bidHandler;
        this.loadListener = adRequest;
        this.campaign = campaign;

        // If placement not mark as muted, should be sound on.
        muted = ((AdContentRequest) adRequest).isMuted();
        // Read from the request's parameters under native_restore_ms; it is the delay used for
        // restoreTimer in onRenderedInView.
        restoreMs = ((AdParams) adRequest).getIntParameter(500, "native_restore_ms");

        setHeadline(campaign.getAppName());
        setBody(campaign.getAppDesc());
        setCallToAction(campaign.getAdCall());
        setStarRating(campaign.getRating());
        setReviewCount(campaign.getNumberRating());
        setAdLabel(null);
        // URL fields become URIs only when isValidUrl accepts them, so blank or literal null
        // strings leave the URI unset.
        if (isValidUrl(campaign.getIconUrl())) {
            setIconUri(Uri.parse(campaign.getIconUrl()));
        }
        if (isValidUrl(campaign.getImageUrl())) {
            setMediaImageUri(Uri.parse(campaign.getImageUrl()));
        }
        setIcon(campaign.getIconDrawable());
        setMediaImage(campaign.getBigDrawable());

        setHasAdChoices(true);
        // A first guess: the ad has video content when the campaign is a CampaignEx with a usable
        // encoded video URL; the block below may override it.
        setHasVideoContent(
                campaign instanceof CampaignEx &&
                        isValidUrl(((CampaignEx) campaign).getVideoUrlEncode())
        );
        setMediaContentAspectRatio(1.7777778f);
        setMediaContentHeightRequired(0);

        // A parseable video resolution wins and sets video content; otherwise a parseable image
        // size sets the ratio and clears the flag. If neither parses, the default ratio and the
        // URL-based guess stay.
        if (campaign instanceof CampaignEx) {
            CampaignEx info = (CampaignEx) campaign;
            if (parseAspectRatio(info.getVideoResolution())) {
                setHasVideoContent(true);
            } else if (parseAspectRatio(info.getImageSize())) {
                setHasVideoContent(false);
            }
        }
    }

    public static boolean isValidUrl(String url) {
        // Rejects null, empty or whitespace-only text and the literal string null.
        return url != null && StringUtils2.trim(url).toString().length() > 0 && !url.equals("null");
    }

    // Parses a "WIDTHxHEIGHT" size into the media aspect ratio.
    public final boolean parseAspectRatio(String text) {
        try {
            if (text == null || text.length() == 0) return false;
            // When the split yields two pieces, e.g. 1280 and 720, the ratio becomes 1280 / 720 ≈
            // 1.78. Any other count returns false and keeps the previous ratio, and a non-numeric
            // piece throws into the catch, which also returns false.
            List<String> sizes = StringUtils2.split(text, new char[]{'x'}, 6);
            if (sizes.size() == 2) {
                setMediaContentAspectRatio(
                        Float.parseFloat(sizes.get(0))
                                / Float.parseFloat(sizes.get(1))
                );
                return true;
            }
            return false;
        } catch (Throwable ignored) {
            return false;
        }
    }

    @Override
    public final View createAdChoicesContentView(Context context) {
        Campaign campaign = this.campaign;
        if (campaign != null) {
            // Returns null after destroy, since the campaign is cleared there.
            MBAdChoice choice = new MBAdChoice(context);
            choice.setCampaign(campaign);
            return choice;
        }
        return null;
    }

    @Override
    public final View createMediaContentView(Context context) {
        MBMediaView mediaView = this.mediaView;
        // The media view is created once and cached, and later calls return the same view; with no
        // campaign and no cached view the result is null.
        if (mediaView == null && this.campaign != null) {
            mediaView = new MBMediaView(context);
            // Sound follows the request's muted flag read in the constructor.
            mediaView.setVideoSoundOnOff(!muted);
            mediaView.setOnMediaViewListener(this);
            mediaView.setAllowVideoRefresh(false);
            mediaView.setNativeAd(this.campaign);

            this.mediaView = mediaView;
        }
        return mediaView;
    }

    @Override
    public final void destroy() {
        super.destroy();
        MBMediaView view = mediaView;
        if (view != null) {
            view.destory();
        }
        mediaView = null;

        MBBidNativeHandler bidHandler = this.bidHandler;
        if (bidHandler != null) {
            // The loader registered itself as this handler's listener; clearing that listener
            // before release stops further callbacks from reaching the loader for this ad.
            bidHandler.setAdListener(null);
            bidHandler.bidRelease();
            this.bidHandler = null;
        }
        MBNativeHandler nativeHandler = this.nativeHandler;
        if (nativeHandler != null) {
            nativeHandler.setAdListener(null);
            nativeHandler.release();
            this.nativeHandler = null;
        }
        campaign = null;
    }

    @Override
    public final boolean isExpired() {
        // Clearing campaign in destroy makes the ad report expired whatever the base class says.
        return super.isExpired() || campaign == null;
    }

    @Override
    public final void loadSuccess(Drawable drawable, int assetId) {
        NativeLoadRequest loadListener = this.loadListener;
        // A null request means the result was already reported, so late image callbacks are
        // ignored.
        if (loadListener == null) return;

        Campaign campaign = this.campaign;
        if (campaign == null) {
            AdError2 adError = new AdError2(0, "Loaded ad is lost");
            ((AdContentRequest) loadListener).onAdFailedToLoad(adError);
            return;
        }

        // With asset id 2 the icon is set, and if a media image URI still has no drawable, the
        // image load is chained and reporting waits for its callback. Any id outside the cases,
        // such as 100 from loadError, skips the switch and reports the ad loaded with the images
        // it has. The campaign's own drawable is preferred over the delivered one.
        switch (assetId) {
            case 3 -> {
                Drawable bigDrawable = campaign.getBigDrawable();
                setMediaImage(bigDrawable != null ? bigDrawable : drawable);
            }
            case 2 -> {
                Drawable iconDrawable = campaign.getIconDrawable();
                setIcon(iconDrawable != null ? iconDrawable : drawable);

                if (getMediaImageUri() != null && getMediaImage() == null) {
                    campaign.loadImageUrlAsyncWithBlock(this);
                    return;
                }
            }
        }

        ((AdContentRequest) loadListener).onAdLoaded(this, null);
        this.loadListener = null;
    }

    @Override
    public final void loadError(String errorMessage) {
        // An image failure is not a load failure: it reports the ad loaded with whatever images
        // are already set.
        loadSuccess(null, 100);
    }

    @Override
    public final void onDetachFromView(ViewGroup wrapper, ViewGroup externalView, com.velvovik.sdk.nativead.NativeAdContent content) {
        super.onDetachFromView(wrapper, externalView, content);

        com.velvovik.sdk.base.CancelableRunnable timer = this.restoreTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.restoreTimer = null;

        Campaign campaign = this.campaign;
        if (campaign != null) {
            MBBidNativeHandler handler = this.bidHandler;
            if (handler != null) {
                // Both handlers are unregistered when present, while registration uses only one of
                // them.
                handler.unregisterView(null, ((NativeViewGroup) content).getClickableViews(), campaign);
            }
            MBNativeHandler handler1 = this.nativeHandler;
            if (handler1 != null) {
                handler1.unregisterView(null, ((NativeViewGroup) content).getClickableViews(), campaign);
            }
        }
    }

    @Override
    public final void onRenderedInView(
            ViewGroup root,
            ViewGroup externalView,
            com.velvovik.sdk.nativead.NativeAdContent content,
            com.velvovik.mediation.api.MediationAdListener listener
    ) {
        Campaign campaign = this.campaign;
        // Rendering requires a live campaign; after destroy this path ends in Unreachable.fail.
        if (campaign == null) {
            Unreachable.fail();
            return;
        }
        // The timer only starts when a media view was created and the ad has video content.
        if (this.mediaView != null && getHasVideoContent()) {
            // Cancelled once the video starts or the view is detached.
            this.restoreTimer = TaskScheduler.timer.setMapTimer(this.restoreMs, new DisposeTask(this, (byte) 13));
        }
        ArrayList<View> views = ((NativeViewGroup) content).getClickableViews();
        MBBidNativeHandler bidHandler = this.bidHandler;
        // The bid handler takes precedence; the plain handler registers only when no bid handler
        // is present.
        if (bidHandler != null) {
            bidHandler.registerView(root, views, campaign);
        } else {
            MBNativeHandler handler1 = this.nativeHandler;
            if (handler1 != null) {
                handler1.registerView(root, views, campaign);
            }
        }
    }

    @Override
    public final void onEnterFullscreen() {
    }

    @Override
    public final void onExitFullscreen() {
    }

    @Override
    public final void onStartRedirection(Campaign campaign, String url) {
    }

    @Override
    public final void onFinishRedirection(Campaign campaign, String url) {
    }

    @Override
    public final void onRedirectionFailed(Campaign campaign, String url) {
    }

    @Override
    public final void onVideoAdClicked(Campaign campaign) {
        com.velvovik.mediation.api.MediationAdListener listener = getListener();
        if (listener != null) listener.onAdClicked(this);
    }

    @Override
    public final void onVideoStart() {
        com.velvovik.sdk.base.CancelableRunnable timer = this.restoreTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.restoreTimer = null;
    }
}
