/*
 * Dialog click listener with no state; every click passes the dialog and the button index
 * unchanged to onDismissClicked.
 */
package com.lordavex.fast.simplevpnpro.services.purchases.billing.quasavia;

import android.content.DialogInterface;

public final class ErrorDialogClickListener implements DialogInterface.OnClickListener {
  public ErrorDialogClickListener() {
  }

  @Override
   public void onClick(DialogInterface dialog,int which) {
    BillingQuasavia$showErrorDialog$2$1.onDismissClicked(dialog,which);
  }
}
