/*
 * Replaces the fullscreen native ad's content with a vertical layout. A top info bar shows the
 * host app's icon and label and a close image, and a rounded white frame below it holds a
 * NativeAdView bound to the same ad content. Unlike the base createContentView, no countdown timer
 * is built here, so the inherited countdownTimer stays null and onStop skips its cancel. The close
 * image starts disabled. After closeDelay, a DispatchRunnable2 built from this dialog, the close
 * image and the info bar is posted on CASThreads.scheduler.
 */
package com.velvovik.internal.content.nativead;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvovik.internal.threads.JobHandler;
import com.velvovik.mediation.NativeAdContent;
import com.velvovik.sdk.android.R;
import com.velvovik.sdk.base.CASThreads;
import com.velvovik.sdk.nativead.NativeAdView;

import java.util.Objects;

import unnamed.DispatchRunnable2;
import unnamed.ResultUtils;

public final class AppInfoAdDialog extends FullscreenNativeAdDialog {

    @Override
    public final View createContentView() {
        DisplayMetrics metrics = getContext().getResources()
                .getDisplayMetrics();
        FrameLayout root = new FrameLayout(getContext());
        root.setLayoutParams(new FrameLayout.LayoutParams(
                -1, -1));
        root.setBackgroundColor(0x46_00_00_00);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        layout.setLayoutParams(new FrameLayout.LayoutParams(
                -1, -1));
        // Converts dp to pixels, with the 0.5f rounding to the nearest pixel: 18dp at density 3.0
        // gives (int) 54.5 = 54.
        int radius = (int) (18 * metrics.density + 0.5f);
        int marginTop = (int) (6 * metrics.density + 0.5f);
        // Takes 15% of the screen width, for example 162 px on a 1080 px screen. It serves as the
        // bar's left margin and is subtracted from the bar's width below, so the bar covers the
        // right 918 px.
        int marginEnd = (int) (metrics.widthPixels * .15f);
        GradientDrawable infobarBackground = new GradientDrawable();
        infobarBackground.setColor(0xEB_F5_F5_F5);
        // GradientDrawable reads the radii as x/y pairs for top-left, top-right, bottom-right and
        // bottom-left. Only the left corners are rounded, and the right side stays square against
        // the screen edge.
        infobarBackground.setCornerRadii(new float[]{
                radius, radius, 0, 0, 0, 0, radius, radius
        });
        LinearLayout infobar = new LinearLayout(getContext());
        infobar.setOrientation(LinearLayout.HORIZONTAL);
        infobar.setGravity(Gravity.CENTER_VERTICAL);
        infobar.setBackground(infobarBackground);
        int paddingH = (int) (12 * metrics.density + 0.5f);
        int paddingV = (int) (10 * metrics.density + 0.5f);
        // The right padding is smaller than the left because the close image carries its own
        // margins.
        int paddingRight = (int) (4 * metrics.density + 0.5f);
        infobar.setPadding(paddingH, paddingV, paddingRight, paddingV);
        ApplicationInfo appInfo = getContext().getApplicationInfo();
        // The outer try covers the icon lookup and the inner try covers building the icon view.
        // Either failure leaves the bar without an icon, while the label and close image are still
        // added.
        try {
            Drawable icon = getContext()
                    .getPackageManager()
                    .getApplicationIcon(appInfo);
            try {
                ImageView iconView = new ImageView(getContext());
                iconView.setImageDrawable(icon);
                int iconSize = (int) (22 * metrics.density + 0.5f);
                LinearLayout.LayoutParams iconParams =
                        new LinearLayout.LayoutParams(iconSize, iconSize);
                iconParams.rightMargin =
                        (int) (10 * metrics.density + 0.5f);
                infobar.addView(iconView, iconParams);
            } catch (Throwable ignored) {
            }
        } catch (Throwable ignored) {
        }
        String label;
        try {
            label = getContext()
                    .getPackageManager()
                    .getApplicationLabel(appInfo)
                    .toString();
        } catch (Throwable t) {
            // A failed label lookup falls back to empty text, so the label view is always added.
            label = "";
        }
        TextView labelView = new TextView(getContext());
        labelView.setText(label);
        labelView.setTextColor(0xFF_00_00_00);
        labelView.setTextSize(16);
        labelView.setMaxLines(1);
        // A width of 0 with weight 1 makes the label take whatever space is left between the icon
        // and the close image. setMaxLines(1) keeps it on one line.
        infobar.addView(labelView, new LinearLayout.LayoutParams(
                0, -2, 1.0f));
        ImageView closeBtn = new ImageView(getContext());
        closeBtn.setImageResource(R.drawable.wheel_close);
        closeBtn.setColorFilter(
                0xFF_1A_73_E8, PorterDuff.Mode.SRC_IN);
        // The close image stays disabled until the delayed runnable below runs.
        closeBtn.setEnabled(false);
        int closeSize = (int) (26 * metrics.density + 0.5f);
        // The right margin is 10% of the screen width, for example 108 px on 1080 px.
        int closeMarginEnd = (int) (metrics.widthPixels * .1f);
        LinearLayout.LayoutParams closeParams = new
                LinearLayout.LayoutParams(closeSize, closeSize);
        closeParams.leftMargin = (int) (8 * metrics.density + 0.5f);
        closeParams.rightMargin = closeMarginEnd;
        infobar.addView(closeBtn, closeParams);

        JobHandler jobHandler = CASThreads.jobHandler;
        // closeDelay is a short in the base class, so widening it to long and narrowing it to int
        // keeps the value unchanged.
        int delay = (int) (long) closeDelay;
        DispatchRunnable2 enableClose = new DispatchRunnable2(this, closeBtn, infobar, (byte) 7);
        CASThreads.scheduler.postDelayed(delay, enableClose);

        LinearLayout.LayoutParams infobarParams = new LinearLayout.LayoutParams(
                metrics.widthPixels - marginEnd, -2
        );
        infobarParams.setMargins(marginEnd, 0, 0, marginTop);
        infobar.setLayoutParams(infobarParams);

        GradientDrawable adBackground = new GradientDrawable();
        adBackground.setCornerRadius((int) (14 * metrics.density + 0.5f));
        adBackground.setColor(Color.WHITE);
        FrameLayout adFrame = new FrameLayout(getContext());
        // A height of 0 with weight 1 lets the ad frame fill all vertical space under the info
        // bar.
        adFrame.setLayoutParams(new LinearLayout.LayoutParams(
                -1, 0, 1.0f));
        adFrame.setBackground(adBackground);
        // Clipping to the outline trims the ad view to the background's 14dp rounded corners.
        adFrame.setClipToOutline(true);

        NativeAdView adView =
                new NativeAdView(
                        Objects.requireNonNull(getContext())
                );
        // The template is sized from the full screen in dp, not from the frame: 1080x2400 px at
        // density 2.75 gives 392x872.
        adView.setAdTemplateSize(ResultUtils.adSize(
                (int) (metrics.widthPixels / metrics.density),
                (int) (metrics.heightPixels / metrics.density)));
        adView.getRenderer$com_velvovik_sdk_android_release()
                .bindAd(adView, this.adContent, 0);
        int adOffset = (int) (5 * metrics.density + 0.5f);
        // The 5dp padding keeps ad content off the frame's rounded edges.
        adView.setPadding(adOffset, adOffset, adOffset, adOffset);
        adFrame.addView(adView, new FrameLayout.LayoutParams(
                -1, -1));

        // The info bar is added first, so the vertical layout places it above the ad frame.
        layout.addView(infobar);
        layout.addView(adFrame);
        root.addView(layout);

        return root;
    }

    public AppInfoAdDialog(
            Activity context,
            NativeAdContent adContent,
            long closeDelay,
            int theme
    ) {
        super(context, adContent, closeDelay, theme);
    }
}
