/*
 * Consumes back-key events for three dialog fragments picked by mode: 0 casts to AppUnlockDialog,
 * 1 to PaywallQuickOfferAllPlansDialog and any other value to RejectBuySubsDialog, so mode and
 * fragment type must agree. Each branch acts only on the back key and returns false for all other
 * keys.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.lordavex.fast.simplevpnpro.ui.RejectBuySubsDialog;
import com.lordavex.fast.simplevpnpro.ui.appunlock.AppUnlockDialog;
import com.lordavex.fast.simplevpnpro.ui.paywalls.quickoffer.PaywallQuickOfferAllPlansDialog;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {

    public final byte mode;
    public final DialogFragment fragment;

    public DialogKeyListener(DialogFragment fragment, byte b) {
        this.mode = b;
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (this.mode) {
            case 0: {
                AppUnlockDialog appUnlockDialog = (AppUnlockDialog) this.fragment;
                // Only the release of back is handled here and its key-down returns false, whereas
                // the other two modes consume both.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // a second back press within the interval closes the activity
                    if (appUnlockDialog.lastBackPressTime + appUnlockDialog.backPressInterval > System.currentTimeMillis()) {
                        Activity activity = appUnlockDialog.getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    } else {
                        Toast.makeText(appUnlockDialog.getContext(), 2132018425, Toast.LENGTH_SHORT).show();
                    }
                    // The timestamp, in milliseconds, is refreshed on both paths. With a 2000 ms
                    // interval, presses at 10000 and 11500 finish the activity, while presses at
                    // 10000 and 12500 show the toast and restart the window from 12500.
                    appUnlockDialog.lastBackPressTime = System.currentTimeMillis();
                    handled = true;
                }
                return handled;
            }
            case 1: {
                PaywallQuickOfferAllPlansDialog quickOfferDialog = (PaywallQuickOfferAllPlansDialog) this.fragment;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // While the view model's isProcessing is true the release is ignored, yet the
                    // key is still consumed below, so back does nothing during processing.
                    if (event.getAction() == KeyEvent.ACTION_UP && !(Boolean) quickOfferDialog.getViewModel().isProcessing.getValue()) {
                        NavigationUtils.findNavController(quickOfferDialog).popBackStack();
                    }
                    handled = true;
                }
                return handled;
            }
            default: {
                RejectBuySubsDialog rejectDialog = (RejectBuySubsDialog) this.fragment;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        LogService logService = rejectDialog.logService;
                        // throwUninitialized reports the unset logService, and the throw null
                        // after it stops the path even if that call returns.
                        if (logService == null) {
                            RuntimeChecks.throwUninitialized("logService");
                            throw null;
                        }
                        // The cancel event is logged with the dialog's eventSource before
                        // navigating back.
                        logService.logEvent(rejectDialog.eventSource, "cancel_switch_user_flow", true);
                        NavigationUtils.findNavController(rejectDialog).popBackStack();
                    }
                    handled = true;
                }
                return handled;
            }
        }
    }
}
