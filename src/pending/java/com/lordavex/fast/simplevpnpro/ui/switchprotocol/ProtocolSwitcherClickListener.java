/*
 * Handles clicks in the protocol switcher dialog. The kind index set at construction chooses
 * between the dismiss-on-close and dismiss-on-cancel handlers, and the dialog is passed through to
 * whichever one runs.
 */
package com.lordavex.fast.simplevpnpro.ui.switchprotocol;

import android.app.AlertDialog;
import android.view.View;

/** Click listener for the protocol switcher dialog; kind selects which handler runs. */
public final class ProtocolSwitcherClickListener implements View.OnClickListener {
    public final int kind;
    public final AlertDialog dialog;

    /**
     * Parameter order is (dialog, kind), the reverse of the field order.
     */
    public ProtocolSwitcherClickListener(AlertDialog alertDialog, int i) {
        this.kind = i;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only kind 0 takes the close path. Every other value, negatives included, goes to
        // dismissOnCancel.
        switch (this.kind) {
            case 0:
                SwitchProtocolDialog$createProtocolSwitcherOnClickListener$1$1$1.dismissOnClose(this.dialog, view);
                break;
            default:
                SwitchProtocolDialog$createProtocolSwitcherOnClickListener$1$1$1.dismissOnCancel(this.dialog, view);
                break;
        }
    }
}
