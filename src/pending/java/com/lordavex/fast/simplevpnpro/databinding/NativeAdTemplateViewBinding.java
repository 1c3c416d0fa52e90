/*
 * Maps the native_ad_template_view layout onto typed fields, including a NativeAdView and a
 * MediaView from the Google Mobile Ads SDK next to ordinary text, button, image and rating
 * widgets. inflate places the layout into a given parent and delegates to bind with that parent.
 * bind looks up twelve ids one after another and either returns a fully populated binding or
 * throws on the first id it cannot find, so callers receive every view or none.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lordavex.fast.simplevpnpro.R;
import com.lordavex.fast.simplevpnpro.ui.FixedAspectRatioFrameLayout;

public final class NativeAdTemplateViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView adNotificationView;

    @NonNull
    public final ConstraintLayout background;

    @NonNull
    public final TextView body;

    @NonNull
    public final Button cta;

    @NonNull
    public final ImageView icon;

    /**
     * Both the MediaView and its FixedAspectRatioFrameLayout wrapper are required; binding fails
     * if either id is missing from the layout.
     */
    @NonNull
    public final MediaView mediaView;

    @NonNull
    public final FixedAspectRatioFrameLayout mediaViewFixedRatio;

    @NonNull
    public final ConstraintLayout middle;

    /**
     * Kept as a field separate from rootView; getRoot returns the view bind received, not this
     * one.
     */
    @NonNull
    public final NativeAdView nativeAdView;

    @NonNull
    public final TextView primary;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final TextView secondary;

    /**
     * Parameters follow the field order; bind passes rootView first and then the twelve views it
     * found, so reordering either side would silently swap same-typed views such as primary,
     * secondary and body.
     */
    private NativeAdTemplateViewBinding(@NonNull View rootView,
            @NonNull TextView adNotificationView, @NonNull ConstraintLayout background,
            @NonNull TextView body, @NonNull Button cta, @NonNull ImageView icon,
            @NonNull MediaView mediaView, @NonNull FixedAspectRatioFrameLayout mediaViewFixedRatio,
            @NonNull ConstraintLayout middle, @NonNull NativeAdView nativeAdView,
            @NonNull TextView primary, @NonNull RatingBar ratingBar, @NonNull TextView secondary) {
        this.rootView = rootView;
        this.adNotificationView = adNotificationView;
        this.background = background;
        this.body = body;
        this.cta = cta;
        this.icon = icon;
        this.mediaView = mediaView;
        this.mediaViewFixedRatio = mediaViewFixedRatio;
        this.middle = middle;
        this.nativeAdView = nativeAdView;
        this.primary = primary;
        this.ratingBar = ratingBar;
        this.secondary = secondary;
    }

    /**
     * After inflate this is the caller's parent, since that is what inflate passes to bind.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NativeAdTemplateViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The @NonNull annotation does not stop a null at run time, so the check makes a null
        // parent fail with the message "parent" before inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Two-argument inflate attaches the layout to parent; the returned view is dropped and
        // bind searches from parent instead.
        inflater.inflate(R.layout.native_ad_template_view, parent);
        return bind(parent);
    }

    @NonNull
    public static NativeAdTemplateViewBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup so that, after a break, it identifies exactly the view
        // that was absent.
        int id;
        // The only exit besides the return is a break on a null lookup, which skips the
        // constructor and lands on the throw after the block.
        missingId: {
            id = R.id.ad_notification_view;
            TextView adNotificationView = ViewBindings.findChildViewById(rootView, id);
            if (adNotificationView == null) {
                break missingId;
            }

            id = R.id.background;
            ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.body;
            TextView body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            id = R.id.cta;
            Button cta = ViewBindings.findChildViewById(rootView, id);
            if (cta == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.mediaView;
            MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
            if (mediaView == null) {
                break missingId;
            }

            id = R.id.media_view_fixed_ratio;
            FixedAspectRatioFrameLayout mediaViewFixedRatio = ViewBindings.findChildViewById(rootView, id);
            if (mediaViewFixedRatio == null) {
                break missingId;
            }

            id = R.id.middle;
            ConstraintLayout middle = ViewBindings.findChildViewById(rootView, id);
            if (middle == null) {
                break missingId;
            }

            id = R.id.native_ad_view;
            NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdView == null) {
                break missingId;
            }

            id = R.id.primary;
            TextView primary = ViewBindings.findChildViewById(rootView, id);
            if (primary == null) {
                break missingId;
            }

            id = R.id.ratingBar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.secondary;
            TextView secondary = ViewBindings.findChildViewById(rootView, id);
            if (secondary == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned non-null views.
            return new NativeAdTemplateViewBinding(rootView, adNotificationView, background, body,
                    cta, icon, mediaView, mediaViewFixedRatio, middle, nativeAdView, primary,
                    ratingBar, secondary);
        }
        // Example: a layout without native_ad_view passes the first eight lookups, leaves id at
        // R.id.native_ad_view, and the exception text appends that id's package-qualified resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
