/*
 * Forwards a click on a dialog view to one of two static handlers, chosen by the type given at
 * construction. Type 0 calls MainActivity.onDismissClick, and any other value calls
 * SupportReportFragment.onCloseDialogClicked, each with the stored AlertDialog and the clicked
 * view.
 */
package com.lordavex.fast.simplevpnpro;

import android.app.AlertDialog;
import android.view.View;

import com.lordavex.fast.simplevpnpro.ui.support.SupportReportFragment;

public final class DialogClickListener implements View.OnClickListener {
    public final int type;
    public final AlertDialog dialog;

    public DialogClickListener(AlertDialog alertDialog, int i) {
        this.type = i;
        this.dialog = alertDialog;
    }

    public final void onClick(View view) {
        int i = this.type;
        AlertDialog alertDialog = this.dialog;
        switch (i) {
            case 0:
                MainActivity.onDismissClick(alertDialog, view);
                return;
            default:
                SupportReportFragment.onCloseDialogClicked(alertDialog, view);
                return;
        }
    }
}
