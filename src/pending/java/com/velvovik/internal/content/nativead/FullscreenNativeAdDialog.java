/*
 * Shows a native ad in a non-cancelable fullscreen dialog whose only close path is a button hidden
 * until a countdown ends. onCreate saves and pins the activity orientation, builds the content
 * through the overridable createContentView, makes the window edge-to-edge, pads the content by
 * window insets and reports onAdShown. onStop undoes this: it restores the saved orientation,
 * cancels any running countdown, reports dismissed and closed, then destroys the ad.
 * savedOrientation is written in onCreate and read in onStop. countdownTimer is set by
 * createContentView and cleared by CountdownTickTimer.onFinish or onStop.
 */
package com.velvovik.internal.content.nativead;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.internal.ErrorLog;
import com.velvovik.internal.WindowSetup;
import com.velvovik.internal.services.AdsService;
import com.velvovik.mediation.NativeAdContent;
import com.velvovik.mediation.api.AdListener;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.sdk.android.R;
import com.velvovik.sdk.nativead.NativeAdView;

import java.util.Objects;
import java.util.WeakHashMap;

import unnamed.BaseDialog;
import unnamed.ResultUtils;
import unnamed.ViewCompatRegistry;
import unnamed.ViewCompatUtils;
import unnamed.WindowHelper;

public class FullscreenNativeAdDialog extends BaseDialog implements View.OnClickListener {

    public final Activity activity;
    public final NativeAdContent adContent;
    /**
     * The delay is narrowed to short, so only values from -32768 to 32767 survive unchanged. The
     * countdown reads it as milliseconds.
     */
    public final short closeDelay;
    public CountDownTimer countdownTimer;
    public int savedOrientation;

    public FullscreenNativeAdDialog(
            Activity context,
            NativeAdContent adContent,
            long closeDelay,
            int theme
    ) {
        super(context, theme);
        activity = context;
        this.adContent = adContent;
        this.closeDelay = (short) (int) closeDelay;
        // The default stays in place if reading the requested orientation fails, and onStop then
        // restores UNSPECIFIED.
        savedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    public View createContentView() {
        DisplayMetrics metrics = getContext().getResources()
                .getDisplayMetrics();

        // Converts the screen size to dp for the template size. For example, 1080 px at density
        // 2.75 gives 392.7, which the cast truncates to 392.
        float xdpi = metrics.widthPixels / metrics.density;
        float ydpi = metrics.heightPixels / metrics.density;
        NativeAdView nativeAdView = new NativeAdView(Objects.requireNonNull(getContext()));
        nativeAdView.setAdTemplateSize(ResultUtils.adSize((int) xdpi, (int) ydpi));
        nativeAdView.getRenderer$com_velvovik_sdk_android_release()
                .bindAd(nativeAdView, adContent, 0);

        GradientDrawable btnAdBackground = new GradientDrawable();
        btnAdBackground.setShape(GradientDrawable.OVAL);
        btnAdBackground.setColor(0x69_00_00_00);

        int svgSize = (int) (30 * metrics.density + 0.5f);
        int svgMargin = (int) (10 * metrics.density + 0.5f);

        FrameLayout closeButtonContainer = new FrameLayout(
                getContext());
        // The 30dp square sits at the top-end corner with a 10dp margin from the top and end
        // edges.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                svgSize,
                svgSize,
                Gravity.END | Gravity.TOP
        );
        lp.setMargins(0, svgMargin, svgMargin, 0);
        closeButtonContainer.setLayoutParams(lp);
        closeButtonContainer.setBackground(btnAdBackground);

        ImageView svgCloseButton = new ImageView(getContext());
        svgCloseButton.setImageResource(R.drawable.wheel_close_x);
        svgCloseButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The close icon starts hidden and CountdownTickTimer.onFinish reveals it. Its click goes
        // to onClick, which dismisses the dialog.
        svgCloseButton.setVisibility(View.GONE);
        svgCloseButton.setOnClickListener(this);
        closeButtonContainer.addView(svgCloseButton);

        TextView countdownText = new TextView(getContext());
        countdownText.setTextSize(18);
        countdownText.setGravity(Gravity.CENTER);
        countdownText.setTextColor(0xFF_FF_FF_FF);
        countdownText.setShadowLayer(2 * metrics.density, 0, 0, 0xFF_00_00_00);
        // The countdown text shares the close button's container, so the number shows where the
        // icon will appear.
        closeButtonContainer.addView(countdownText);

        countdownTimer = new CountdownTickTimer(countdownText,
                svgCloseButton, this, closeDelay);
        // The timer starts here, so each call to createContentView begins a new countdown. onStop
        // cancels whichever one is still referenced.
        countdownTimer.start();
        nativeAdView.addView(closeButtonContainer);
        return nativeAdView;
    }

    @Override
    public final void onClick(View v) {
        dismiss();
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Activity activity = this.activity;
        // The window feature is requested before super.onCreate and setContentView because Android
        // rejects feature requests once content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        AdsService orientationService = AdsService.instance;
        try {
            savedOrientation = activity.getRequestedOrientation();
            // Pins the activity to whichever of landscape or portrait it currently shows. The
            // previous request is kept for onStop.
            activity.setRequestedOrientation(
                    activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                            ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (AssertionError e) {
            // Assertion errors propagate, while any other failure is only logged and showing
            // continues. The same split is used for every guarded step in this class.
            throw e;
        } catch (Throwable e) {
            ErrorLog.report("Request orientation ", e, orientationService, 6);
        }
        View contentView = createContentView();
        // With both cancel paths disabled, back presses and outside touches cannot close the
        // dialog. Only the close button's dismiss can.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(contentView);
        WindowSetup.apply(getWindow());
        AdsService fullscreenService = AdsService.instance;
        try {
            Window window = getWindow();
            // setDecorFitsSystemWindows(false) is called only below API 35. The system-bar
            // background flag is added on every version.
            if (Build.VERSION.SDK_INT < 35) {
                WindowHelper.setDecorFitsSystemWindows(window, false);
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        } catch (AssertionError e) {
            throw e;
        } catch (Throwable e) {
            ErrorLog.report("Set fullscreen failed ", e, fullscreenService, 6);
        }
        InsetsPaddingListener insetsListener = new InsetsPaddingListener();
        // Reads the view registry before the listener is installed.
        WeakHashMap viewRegistry = ViewCompatRegistry.views;
        // The listener pads the content view by the insets it reads, so the close button and ad
        // are not drawn under system bars in the edge-to-edge window.
        ViewCompatUtils.setInsetsListener(contentView, insetsListener);
        MediationAd adContent =
                this.adContent;
        AdListener listener = adContent.getListener();
        if (listener != null) {
            // onAdShown fires only when the ad still has a listener.
            listener.onAdShown(adContent);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        AdsService orientationService = AdsService.instance;
        try {
            // Restores the orientation requested before onCreate pinned it.
            activity.setRequestedOrientation(savedOrientation);
        } catch (AssertionError e) {
            throw e;
        } catch (Throwable e) {
            ErrorLog.report("Restore orientation ", e, orientationService, 6);
        }
        if (countdownTimer != null) {
            // Cancelling prevents onFinish from touching views of a dialog that is already
            // stopped.
            countdownTimer.cancel();
        }
        countdownTimer = null;
        MediationAd adContent = this.adContent;
        AdListener listener = adContent.getListener();
        if (listener != null) {
            // The listener hears onAdDismissed before onAdClosed, and both come before the ad is
            // destroyed.
            listener.onAdDismissed(adContent);
            listener.onAdClosed(adContent);
        }
        AdsService destroyService = AdsService.instance;
        try {
            adContent.destroy();
        } catch (AssertionError e) {
            throw e;
        } catch (Throwable e) {
            ErrorLog.report("On Destroy ad ", e, destroyService, 6);
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Re-applies immersive mode each time the window regains focus.
            AdUtils.enableImmersiveMode(getWindow());
        }
    }
}
