/*
 * Forwards clicks to one of three handlers in HomeFragment dialog classes, passing each the stored
 * AlertDialog and the clicked view. Index 0 goes to the premium-enforcement banner dialog, 1 to
 * the static-config-replace dialog, and any other value to the static-info dialog.
 */
package com.lordavex.fast.simplevpnpro.ui.home;

import android.app.AlertDialog;
import android.view.View;

public final class HomeDialogClickListener implements View.OnClickListener {
    public final int index;
    public final AlertDialog dialog;

    public HomeDialogClickListener(AlertDialog alertDialog, int i) {
        this.index = i;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                HomeFragment$showPremEnforceStartedBannerDialog$1$1.dismissDialogOnClick(this.dialog, view);
                return;
            case 1:
                HomeFragment$showStaticConfigReplaceDialog$1$1.dismissDialog(this.dialog, view);
                return;
            default:
                HomeFragment$showStaticInfoDialog$1$1.dismissDialog(this.dialog, view);
                return;
        }
    }
}
