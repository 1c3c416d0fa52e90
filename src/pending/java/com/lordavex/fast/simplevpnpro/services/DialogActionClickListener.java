/*
 * Lets one dialog button listener class serve two screens. The selector picks the handler and the
 * stored Function0 is forwarded with the dialog and button index, so the action to run is carried
 * by the listener itself.
 */
package com.lordavex.fast.simplevpnpro.services;

import android.content.DialogInterface;

import com.lordavex.fast.simplevpnpro.ui.paywalls.v3.GetPremiumV3Fragment;

import kotlin.jvm.functions.Function0;

public final class DialogActionClickListener implements DialogInterface.OnClickListener {
    public final Function0 action;
    public final int selector;

    public DialogActionClickListener(Function0 function0, int selector) {
        this.selector = selector;
        this.action = function0;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Selector 0 routes to HelperShowPrivacy.onConfirmDialogOk. Every other value, for example
        // 1 or -1, routes to GetPremiumV3Fragment.onDialogActionClick.
        switch (this.selector) {
            case 0:
                HelperShowPrivacy.onConfirmDialogOk(this.action, dialogInterface, which);
                return;
            default:
                GetPremiumV3Fragment.onDialogActionClick(this.action, dialogInterface, which);
                return;
        }
    }
}
