/*
 * Manages a FrameLayout container inside a NativeAdView and binds a NativeAdContent's assets into
 * that view. bindAd detaches any previous ad, clears old click listeners, ensures the container is
 * a child of the view and fills each asset. It then either registers the ad at once through
 * trackView or leaves the registration armed for a later trackView call. The pendingRegistration
 * flag links the two methods: bindAd clears it, and trackView sets it again before registering, so
 * each bind registers at most once. resolveLayoutParams turns WRAP_CONTENT dimensions into the
 * pixel size of adSize.
 */
package com.velvovik.internal.content.nativead;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.internal.content.ContentException;
import com.velvovik.internal.services.AdsService;
import com.velvovik.mediation.Loggable;
import com.velvovik.mediation.NativeAdContent;
import com.velvovik.mediation.api.AdListener;
import com.velvovik.sdk.android.R;
import com.velvovik.sdk.nativead.NativeAdView;

import java.util.Iterator;

import unnamed.AdError;
import unnamed.BannerSize;
import unnamed.Checks;

public final class NativeAdViewRenderer implements Loggable {

    /**
     * Created once per renderer and reused for every ad it binds.
     */
    public final FrameLayout container;

    /**
     * When set, supplies pixel dimensions for WRAP_CONTENT and decides the short-ad body rule in
     * bindAd.
     */
    public BannerSize adSize;

    /**
     * Holds the ad currently bound, or null after a detach.
     */
    public NativeAdContent adContent;

    /**
     * true means there is nothing left to register. It starts true so trackView does nothing
     * before the first bind.
     */
    public boolean pendingRegistration;

    public NativeAdViewRenderer(Context context) {
        container = new FrameLayout(context);
        pendingRegistration = true;
    }

    @Override
    public final String getLogTag() {
        return "Native Ad View";
    }

    public final void trackView(NativeAdView nativeAd) {
        NativeAdContent adContent = this.adContent;
        View container = this.container;
        // The flag is set back to true before any check, so later calls return early even when
        // this attempt is skipped or fails.
        if (!pendingRegistration) {
            pendingRegistration = true;
            if (adContent != null) {
                AdListener listener =
                        adContent.getListener();
                if (listener != null) {
                    // An expired ad is reported through onAdExpired and never rendered.
                    if (adContent.isExpired()) {
                        listener.onAdExpired(adContent);
                    } else {
                        try {
                            adContent.onRenderedInView(
                                    nativeAd, container, nativeAd, listener);
                        } catch (UnsupportedOperationException e) {
                            listener.onAdFailed(
                                    new AdError(0,
                                            "The ad may have already been destroyed"),
                                    adContent);
                            return;
                        } catch (Throwable error) {
                            // Other failures report their own message, or the default text when
                            // the message is null.
                            String message = error.getMessage();
                            if (message == null) {
                                message = "The Native ad render failed";
                            }
                            listener.onAdFailed(new ContentException(message, error),
                                    adContent);
                            return;
                        }
                        // The container attachment below runs only when the registration
                        // above did not throw.
                        ViewGroup parent;
                        ViewParent viewParent = container.getParent();
                        if (viewParent instanceof ViewGroup) {
                            parent = (ViewGroup) viewParent;
                        } else {
                            parent = null;
                        }
                        // When the container has no parent, it goes into the ad view's first child
                        // if that child is a ViewGroup, otherwise into the ad view itself.
                        if (parent == null) {
                            View adChildView = nativeAd.getChildAt(0);
                            ViewGroup target = null;
                            if (adChildView instanceof ViewGroup) {
                                target = (ViewGroup) adChildView;
                            }
                            if (target != null) {
                                target.addView(container);
                            } else {
                                nativeAd.addView(container);
                            }
                        } else if (!parent.equals(nativeAd)) {
                            // When some other group holds the container, that group's background
                            // is made transparent.
                            parent.setBackgroundColor(Color.TRANSPARENT);
                        }
                        listener.onAdRendered(adContent);
                        return;
                    }
                    return;
                }
                // A missing listener means no callback can be sent, so the skip is only logged at
                // level 5 when that level is loggable.
                if (AdUtils.isLoggable(this, 5)) {
                    AdsService.log(5, this,
                            adContent.getSourceName() +
                                    ": Track Native Ad View skipped with " +
                                    "mediation ad listener lost");
                }
            }
        }
    }

    public final FrameLayout.LayoutParams resolveLayoutParams(
            ViewGroup.LayoutParams layoutParams
    ) {
        // Any width or height that is not WRAP_CONTENT becomes -1 (MATCH_PARENT), so a given width
        // of 300 becomes -1.
        if (layoutParams != null) {
            int resolvedWidth = -1;
            int resolvedHeight = -1;

            int width = layoutParams.width;
            if (width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                resolvedWidth = width;
                BannerSize adSize = this.adSize;
                if (adSize != null) {
                    Context context = container.getContext();
                    int width3 = adSize.width;
                    DisplayMetrics displayMetrics =
                            context.getResources().getDisplayMetrics();
                    // The ad width in dp is rounded to pixels: 320 at density 2.0 gives 640.
                    // Without an adSize the width stays WRAP_CONTENT.
                    resolvedWidth =
                            (int) (width3 * displayMetrics.density + 0.5f);
                }
            }

            int height3 = layoutParams.height;
            if (height3 == ViewGroup.LayoutParams.WRAP_CONTENT) {
                BannerSize adSize = this.adSize;
                if (adSize != null) {
                    resolvedHeight = adSize.heightInPixels(container.getContext());
                } else {
                    resolvedHeight = height3;
                }
            }

            return new FrameLayout.LayoutParams(
                    resolvedWidth, resolvedHeight
            );
        }
        // A null argument yields MATCH_PARENT in both directions.
        return new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
    }

    public final void bindAd(
            NativeAdView nativeAd,
            NativeAdContent ad,
            int adChoicesPlacement
    ) {
        NativeAdContent previosAd = this.adContent;

        if (previosAd != null) {
            // Binding an equal ad again returns at once, leaving listeners, assets and
            // pendingRegistration untouched.
            if (previosAd.equals(ad)) {
                return;
            }
            try {
                if (this.adContent == previosAd) {
                    // The field is cleared before onDetachFromView, so it no longer points at the
                    // old ad even if the detach throws.
                    this.adContent = null;
                    if (AdUtils.isLoggable(this, 2)) {
                        AdsService.log(2, this,
                                previosAd.getSourceName() + ": Detach Ad Content");
                    }
                    previosAd.onDetachFromView(nativeAd, container, nativeAd);
                }
            } catch (AssertionError e) {
                throw e;
            } catch (Throwable t) {
                AdsService.log(6, this,
                        "Detach from view error " + Log.getStackTraceString(t));
            }
        }

        adContent = ad;

        // Removes click listeners from the ad view and each clickable view, so the previous ad's
        // handlers cannot fire for the new one.
        if (nativeAd.hasOnClickListeners()) {
            nativeAd.setOnClickListener(null);
        }
        Iterator<View> clickableIterator = nativeAd.getClickableViews()
                .iterator();
        while (clickableIterator.hasNext()) {
            View clickView = clickableIterator.next();
            if (clickView.hasOnClickListeners()) {
                clickView.setOnClickListener(null);
            }
        }

        FrameLayout container = this.container;
        // If the container is not a direct child of the ad view, the view is emptied and the
        // container is moved from any other parent into it.
        if (!Checks.isEqual(container.getParent(), nativeAd)) {
            nativeAd.removeAllViewsInLayout();
            nativeAd.requestLayout();
            AdUtils.removeFromParent(container);
            nativeAd.addView(container);
        }

        // Each asset group is bound in its own try, so one failing group is logged and the rest
        // are still filled.
        try {
            AdUtils.bindAdChoices(nativeAd, container, adChoicesPlacement, ad);
        } catch (AssertionError e) {
            throw e;
        } catch (Throwable t) {
            AdsService.log(6, this, "Populate Ad Choices asset " +
                    Log.getStackTraceString(t));
        }

        try {
            AdUtils.bindMediaView(nativeAd, ad);
        } catch (AssertionError e) {
            throw e;
        } catch (Throwable t) {
            AdsService.log(6, this, "Populate Ad Media asset " +
                    Log.getStackTraceString(t));
        }

        try {
            AdUtils.bindNativeTexts(nativeAd, ad);
        } catch (AssertionError e) {
            throw e;
        } catch (Throwable t) {
            AdsService.log(6, this, "Populate Ad Text assets " +
                    Log.getStackTraceString(t));
        }

        try {
            AdUtils.bindIcon(nativeAd, ad);
        } catch (AssertionError e) {
            throw e;
        } catch (Throwable t) {
            AdsService.log(6, this, "Populate Ad Icon assets " +
                    Log.getStackTraceString(t));
        }

        try {
            View starRatingAsset = nativeAd.getStarRatingView();
            Double starRating = ad.getStarRating();
            if (starRatingAsset != null) {
                // Ratings below 3.0 or missing hide the view. For example, 2.9 is hidden, while
                // 4.5 is shown and set on a RatingBar.
                if (starRating == null || starRating < 3.0) {
                    starRatingAsset.setVisibility(View.GONE);
                } else {
                    starRatingAsset.setVisibility(View.VISIBLE);
                    if (starRatingAsset instanceof RatingBar) {
                        ((RatingBar) starRatingAsset)
                                .setRating((float) (double) starRating);
                    }
                }
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Throwable t) {
            AdsService.log(6, this, "Populate Ad Star Rating assets " +
                    Log.getStackTraceString(t));
        }


        BannerSize adSize = this.adSize;
        // For ad sizes shorter than 50, the body view is shown only when the ad has non-empty body
        // text.
        if (adSize != null && adSize.height < 50) {
            View bodyView = nativeAd.findViewById(R.id.cas_native_body);
            if (bodyView != null) {
                String body = ad.getBody();
                if (body != null && !body.isEmpty()) {
                    bodyView.setVisibility(View.VISIBLE);
                } else {
                    bodyView.setVisibility(View.GONE);
                }
            }
        }

        // Clearing the flag arms the next trackView call for this ad.
        pendingRegistration = false;

        // Registration happens now only if the view is in a window. Otherwise it waits for a later
        // trackView call.
        if (nativeAd.isAttachedToWindow()) {
            trackView(nativeAd);
        } else {
            AdsService.log(3, this,
                    "The ad registration postponed until the view is attached " +
                            "to the window");
        }
    }
}
