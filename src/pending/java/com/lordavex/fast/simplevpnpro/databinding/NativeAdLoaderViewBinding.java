/*
 * Binds the views of the native_ad_loader_view layout to typed fields. inflate adds the layout's
 * views to a caller's container and hands that container to bind, which can also be called
 * directly on a view that already holds the layout. bind resolves ten child ids in a fixed order
 * and builds the binding only when all are found, so callers can read every field without null
 * checks; the first missing id stops construction with an exception naming it.
 */
package com.lordavex.fast.simplevpnpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lordavex.fast.simplevpnpro.R;
import com.lordavex.fast.simplevpnpro.ui.FixedAspectRatioFrameLayout;

public final class NativeAdLoaderViewBinding implements ViewBinding {
    /**
     * Holds whatever view was passed to bind; through inflate that is the caller's parent, not a
     * view created from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView adNotificationView;

    @NonNull
    public final ConstraintLayout background;

    @NonNull
    public final FrameLayout body;

    @NonNull
    public final FrameLayout cta;

    @NonNull
    public final FrameLayout icon;

    @NonNull
    public final FixedAspectRatioFrameLayout mediaViewFixedRatio;

    @NonNull
    public final ConstraintLayout middle;

    @NonNull
    public final TextView primary;

    /**
     * Here body, cta, icon and ratingBar2 are plain FrameLayouts, while
     * NativeAdTemplateViewBinding types its body, cta, icon and ratingBar views as TextView,
     * Button, ImageView and RatingBar.
     */
    @NonNull
    public final FrameLayout ratingBar2;

    @NonNull
    public final TextView secondary;

    /**
     * Private so that bind is the only way to build one, which guarantees each argument was looked
     * up and found non-null.
     */
    private NativeAdLoaderViewBinding(@NonNull View rootView, @NonNull TextView adNotificationView,
            @NonNull ConstraintLayout background, @NonNull FrameLayout body,
            @NonNull FrameLayout cta, @NonNull FrameLayout icon,
            @NonNull FixedAspectRatioFrameLayout mediaViewFixedRatio,
            @NonNull ConstraintLayout middle, @NonNull TextView primary,
            @NonNull FrameLayout ratingBar2, @NonNull TextView secondary) {
        this.rootView = rootView;
        this.adNotificationView = adNotificationView;
        this.background = background;
        this.body = body;
        this.cta = cta;
        this.icon = icon;
        this.mediaViewFixedRatio = mediaViewFixedRatio;
        this.middle = middle;
        this.primary = primary;
        this.ratingBar2 = ratingBar2;
        this.secondary = secondary;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NativeAdLoaderViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is not enforced at run time, so a null parent is rejected here before inflation
        // instead of failing later inside bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent; its return value is not
        // used because bind searches parent itself.
        inflater.inflate(R.layout.native_ad_loader_view, parent);
        return bind(parent);
    }

    @NonNull
    public static NativeAdLoaderViewBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so when a break leaves the block it still holds the id that
        // was not found.
        int id;
        // The labeled block is left either by the return after all ten lookups succeed or by a
        // break on the first null; only the break path reaches the throw below.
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
            FrameLayout body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            id = R.id.cta;
            FrameLayout cta = ViewBindings.findChildViewById(rootView, id);
            if (cta == null) {
                break missingId;
            }

            id = R.id.icon;
            FrameLayout icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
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

            id = R.id.primary;
            TextView primary = ViewBindings.findChildViewById(rootView, id);
            if (primary == null) {
                break missingId;
            }

            id = R.id.ratingBar2;
            FrameLayout ratingBar2 = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar2 == null) {
                break missingId;
            }

            id = R.id.secondary;
            TextView secondary = ViewBindings.findChildViewById(rootView, id);
            if (secondary == null) {
                break missingId;
            }

            return new NativeAdLoaderViewBinding(rootView, adNotificationView, background, body, cta,
                    icon, mediaViewFixedRatio, middle, primary, ratingBar2, secondary);
        }
        // Example: if middle is absent, the six earlier lookups succeed, id equals R.id.middle,
        // and the message ends with that id's full resource name as reported by Resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
