/*
 * Routes a dialog's show event to one of two static handlers, chosen by the kind value given at
 * construction.
 */
package com.lordavex.fast.simplevpnpro.ui.appunlock;

import android.content.DialogInterface;

import com.lordavex.fast.simplevpnpro.ui.popups.StartPopupDialog;

import x4.i;

public final class DialogShowListener implements DialogInterface.OnShowListener {
  public final int kind;

  public final i dialog;

  public DialogShowListener(i dialog, int i) {
    this.kind = i;
    this.dialog = dialog;
  }

  @Override // android.content.DialogInterface.OnShowListener
  public final void onShow(DialogInterface dialogInterface) {
    // Kind 0 treats the stored dialog as an AppUnlockDialog; any other value treats it as a
    // StartPopupDialog. If the kind and the dialog's actual type don't match, showing it throws
    // ClassCastException.
    switch (this.kind) {
      case 0:
        AppUnlockDialog.handleDialogShow((AppUnlockDialog) this.dialog, dialogInterface);
        return;
      default:
        StartPopupDialog.onDialogShow((StartPopupDialog) this.dialog, dialogInterface);
        return;
    }
  }
}
