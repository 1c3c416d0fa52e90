/*
 * Wraps an MBridge splash ad, from load result to display inside a full-screen Dialog. The SDK's
 * load callbacks hand the outcome once to the stored load callback, and the creative id is set
 * before success is reported. showScreen builds a non-cancelable Dialog holding an empty
 * RelativeLayout and shows it. onShow then asks the handler to render into that container, so the
 * view exists before the SDK draws. Show, click and dismiss events go to the listener from
 * getListener(). Failure, dismissal and destroy all close the Dialog and clear the field.
 */
package com.velvovik.adapters.mintegral;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.velvovik.adapters.solrivia.AdUtils;
import com.velvovik.internal.content.nativead.AdContentRequest;
import com.velvovik.mediation.api.ScreenAdListener;
import com.velvovik.mediation.core.AdContent;
import com.velvovik.mediation.core.AdContentBase;
import com.velvovik.mediation.core.LoadCallback;
import com.velvovik.mediation.core.ScreenContent;
import com.velvovik.mediation.core.ScreenLoadCallback;
import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.MBSplashLoadListener;
import com.mbridge.msdk.out.MBSplashShowListener;
import com.mbridge.msdk.out.MBridgeIds;

import unnamed.AdError;

public final class SplashAd extends AdContentBase implements AdContent, ScreenContent, MBSplashLoadListener, MBSplashShowListener, DialogInterface.OnShowListener {

    /**
     * Consumed once: cleared after the first load result, so later SDK load events no longer reach
     * it.
     */
    public ScreenLoadCallback loadCallback;
    public String placementId;
    /**
     * Null after destroy; each method that reads it checks for null first.
     */
    public MBSplashHandler splashHandler;
    /**
     * Empty layout created in showScreen as the Dialog content; onShow renders the splash into it.
     */
    public RelativeLayout container;
    /**
     * The Dialog hosting the splash, or null; cleared on show failure, on dismissal and in
     * destroy.
     */
    public Dialog dialog;

    @Override
    public void isSupportZoomOut(MBridgeIds ids, boolean isSupportZoomOut) {

    }

    @Override
    public void onLoadSuccessed(MBridgeIds ids, int i) {
        // The creative id is read before notifying, so the content already carries it when
        // onLoaded runs; a null handler sets it to null.
        MBSplashHandler handler = splashHandler;
        setCreativeId(handler != null ? handler.getCreativeIdWithUnitId() : null);

        LoadCallback callback = loadCallback;
        if (callback != null) callback.onLoaded(this);
        loadCallback = null;
    }

    @Override
    public void onLoadFailed(MBridgeIds ids, String msg, int i) {
        ScreenLoadCallback callback = loadCallback;
        if (callback != null) {
            ((AdContentRequest) callback).onLoadFailed(AdUtils.mapErrorMessage(msg));
            loadCallback = null;
        } else {
            onShowFailed(ids, msg);
        }
    }

    @Override
    public void onShowSuccessed(MBridgeIds mBridgeIds) {
        ScreenAdListener callback = getListener();
        if (callback != null) callback.onAdShown(this);
    }

    @Override
    public void onShowFailed(MBridgeIds mBridgeIds, String msg) {
        // Closing the Dialog first keeps an empty full-screen window from staying up after the
        // splash fails.
        Dialog dialog = this.dialog;
        if (dialog != null) dialog.dismiss();
        this.dialog = null;
        ScreenAdListener callback = getListener();
        if (callback != null) callback.onShowFailed(AdUtils.mapErrorMessage(msg), this);
    }

    @Override
    public void onAdTick(MBridgeIds mBridgeIds, long l) {

    }

    @Override
    public void onDismiss(MBridgeIds ids, int status) {
        // The SDK's dismissal ends the splash, so the hosting Dialog is closed before the listener
        // hears onAdDismissed; status is not inspected.
        Dialog dialog = this.dialog;
        if (dialog != null) dialog.dismiss();
        this.dialog = null;
        ScreenAdListener callback = getListener();
        if (callback != null) callback.onAdDismissed(this);
    }

    @Override
    public void onZoomOutPlayStart(MBridgeIds mBridgeIds) {

    }

    @Override
    public void onZoomOutPlayFinish(MBridgeIds mBridgeIds) {

    }

    @Override
    public void onAdClicked(MBridgeIds mBridgeIds) {
        ScreenAdListener callback = getListener();
        if (callback != null) callback.onAdClicked(this);
    }

    @Override
    public void showScreen(ScreenAdListener callback) {
        MBSplashHandler splashHandler = this.splashHandler;
        // Readiness is checked for this placementId; a missing handler or an unready ad reports
        // NOT_READY at once.
        if (splashHandler == null || !splashHandler.isReady(placementId)) {
            callback.onShowFailed(AdError.NOT_READY, this);
            return;
        }

        Context activity = callback.getShowContext(this);
        // Without a context no Dialog can be built, so the call returns with nothing shown.
        if (activity == null) return;
        // The show listener is attached here so show, click and dismiss events of this display
        // reach this object.
        splashHandler.setSplashShowListener(this);
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Non-cancelable, so the back key cannot close the splash; only onDismiss, onShowFailed or
        // destroy close it.
        dialog.setCancelable(false);
        // onShow fires once the window is attached, which is when the container can receive the
        // splash view.
        dialog.setOnShowListener(this);
        container = new RelativeLayout(activity.getApplicationContext());
        // MATCH_PARENT in both directions makes the container fill the Dialog window.
        dialog.setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.dialog = dialog;
        dialog.show();
    }

    @Override
    public void onShow(DialogInterface di) {
        // The splash is shown into the container once the dialog is on screen
        MBSplashHandler splashHandler = this.splashHandler;
        RelativeLayout container = this.container;
        try {
            // If destroy ran between show() and this callback, the handler or container is null,
            // so the Dialog is just closed.
            if (splashHandler == null || container == null) {
                if (di != null) di.dismiss();
                return;
            }
            splashHandler.show(container, placementId);
        } catch (Throwable e) {
            onShowFailed(null, e.getLocalizedMessage());
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        container = null;
        MBSplashHandler splashHandler = this.splashHandler;
        // The field is cleared and the show listener detached before onDestroy, so later code sees
        // no handler and the handler holds no reference to this object.
        if (splashHandler != null) {
            this.splashHandler = null;
            splashHandler.setSplashShowListener(null);
            splashHandler.onDestroy();
        }
        Dialog dialog = this.dialog;
        if (dialog != null) dialog.dismiss();
        this.dialog = null;
    }
}
