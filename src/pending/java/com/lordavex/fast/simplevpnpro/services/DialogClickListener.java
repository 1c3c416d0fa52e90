/*
 * Serves as one dialog click listener for four separate handlers, chosen by a selector fixed at
 * construction. The listener keeps no other state, and onClick forwards the dialog and the clicked
 * button index unchanged.
 */
package com.lordavex.fast.simplevpnpro.services;

import android.content.DialogInterface;

import com.lordavex.fast.simplevpnpro.ui.locations.LocationFragment;
import com.lordavex.fast.simplevpnpro.ui.paywalls.v3.GetPremiumV3Fragment;
import com.tapjoy.TJSplitWebView;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int selector;

    public DialogClickListener(int selector) {
        this.selector = selector;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Selector 0 goes to HelperShowPrivacy.dismissDialog, 1 goes to
        // LocationFragment.dismissErrorDialog and 2 goes to
        // GetPremiumV3Fragment.onDialogButtonClick. Any other value, such as 3 or 7, reaches the
        // default branch, so adding a new case must come before it.
        switch (this.selector) {
            case 0:
                HelperShowPrivacy.dismissDialog(dialogInterface, which);
                return;
            case 1:
                LocationFragment.dismissErrorDialog(dialogInterface, which);
                return;
            case 2:
                GetPremiumV3Fragment.onDialogButtonClick(dialogInterface, which);
                return;
            default:
                TJSplitWebView.a(dialogInterface, which);
                return;
        }
    }
}
